/*
 * Loads quest definitions and per-player progress from YAML files into static, shared maps.
 * LoadAll reads every quest file under plugins/LDQuest/Quests/ first and then each online player's
 * file, and that order matters: player progress is matched only against quests and markers already
 * in tempQuest and tempMarker. Quests, markers and groups may be referenced before they are
 * defined. A lookup by UUID, UID or name creates an empty placeholder in the shared map, and a
 * later definition copies its data into that same object so earlier references see it. Many YAML
 * keys have a short alias (M, R, RW, O, N, Q, G) that is parsed after the long form, so the alias
 * wins when both appear.
 */
package LD.Bilko.LDQuest.DataHandling;

import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Marker.Note;
import LD.Bilko.LDQuest.Quest.Marker.Objective;
import LD.Bilko.LDQuest.Quest.Marker.Requirement;
import LD.Bilko.LDQuest.Quest.Marker.Reward;
import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Cache {
	public static ArrayList<Quest> Quests = new ArrayList<Quest>();
	/**
	 * One Quester per loaded player; LoadPlayers(Player) fills it and clearPlayer empties it.
	 */
	public static HashMap<Player, Quester> PlayerList = new HashMap<Player, Quester>();
	/**
	 * Group name to Group. Lookups by name create empty named groups on a miss, so a name
	 * referenced before its definition resolves to the same object that getGroup(Map) later fills.
	 */
	public static HashMap<String, Group> GroupMap = new HashMap<String, Group>();
	
	//tempQuest is mapped so that quests can be referenced by UUID
	public static HashMap<String, Quest> tempQuest = new HashMap<String, Quest>();
	//tempMarker is inner mapped. The outer key is the quest UUID, the inner map holds that quest's markers by UID.
	public static HashMap<String, HashMap<Integer, Marker>> tempMarker = new HashMap<String, HashMap<Integer, Marker>>();
	static final Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Returns null for a player that was never loaded or was cleared.
	 */
	public Quester getQuester(Player player){
		
		Quester quester = PlayerList.get(player);
		
		return quester;
	}
	/**
	 * Never returns null: an unknown name creates, registers and returns a new empty group with
	 * that name.
	 */
	public Group getGroup(String Name){
		if(GroupMap.containsKey(Name)){
			Group group = GroupMap.get(Name);
			return group;
		}else{
			Group group = new Group();
			GroupMap.put(Name, group);
			group.setName(Name);
			return group;
		}
		
	}
	/**
	 * A missing UID in a known quest returns null; an unknown quest UUID leaves map null, so the
	 * second lookup throws NullPointerException.
	 */
	public Marker getMarker(String UUID, int UID){
		HashMap<Integer, Marker> map = tempMarker.get(UUID);
		Marker marker = map.get(UID);
		return marker;
		
	}
	/**
	 * Returns null for an unknown UUID; the result may be a placeholder that only has its UUID
	 * set.
	 */
	public Quest getQuest(String UUID){
		Quest quest = tempQuest.get(UUID);
		return quest;
	}
	
	public void clearPlayer(Player player){
		PlayerList.remove(player);
	}
	
	/**
	 * Quests must be loaded before players, because LoadPlayer only records progress for quests
	 * and markers that are already in the maps.
	 */
	public void LoadAll(){
		log.info("[LDQuest] Loading Quests");
		LoadQuests();
		log.info("[LDQuest] Loading Players");
		LoadPlayers();
		log.info("[LDQuest] Loading Complete");
		
	}
	
	/**
	 * Creates the players folder if it is missing, then loads each player online at call time.
	 */
	public void LoadPlayers(){
		Player[] players = Bukkit.getServer().getOnlinePlayers();
		String path = "plugins/LDQuest/Players/";
		
		File folder = new File(path);
		if(!folder.exists()){
			folder.mkdirs();
		}
		
		for(int i = 0; i < players.length; i++){
			Player player = players[i];
			LoadPlayers(player);
		}
		
	}
	
	/**
	 * The Quester is registered before the file is read, so the player has an entry in PlayerList
	 * even when the file is missing or fails to parse.
	 */
	public  void LoadPlayers(Player player){
		Messaging msg = new Messaging();
		msg.msg(player, "We are now caching your Quest Data");
		Quester quester = new Quester(player);
		PlayerList.put(player, quester);
		String path = "plugins/LDQuest/Players/";
		String name = player.getName();
		File folder = new File(path);
		if(!folder.exists()){
			folder.mkdirs();
		}
		// One file per player name with the .ply extension. A missing file is created empty; on a
		// later load, LoadPlayer finds the empty document and returns without changes.
		File file = new File(path + name + ".ply");
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			LoadPlayer( file, quester);
			
		}
		
	}
	
	
	
	/**
	 * When the folder does not exist it is only created, and no quests load on that call. Only
	 * names ending in exactly .qst or .QST are read, so mixed case such as .Qst is skipped.
	 */
	private void LoadQuests(){
		String path = "plugins/LDQuest/Quests/";
		File folder = new File(path);
		if(!folder.exists()){
			folder.mkdirs();
		}else{
			File[] listOfFiles = folder.listFiles(); 
			for (int i = 0; i < listOfFiles.length; i++) 
			{
				if (listOfFiles[i].isFile()) 
				{
					File file = listOfFiles[i];
					String filename = file.getName();
					if (filename.endsWith(".qst") || filename.endsWith(".QST"))
					{
						LoadQuest(file);
					}
				}
			}
		}
		
	}
	
	
	/**
	 * Parses one quest file. Any exception, such as a parse error or a value of the wrong type for
	 * a cast, is printed and the rest of the file is skipped. Entries already added to the maps
	 * before the failure stay there.
	 */
	private void LoadQuest(File file){
		

		InputStream input = null;
		try {
			 DumperOptions options = new DumperOptions();
		        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			Yaml yaml = new Yaml(options);
			
			input = new FileInputStream(file);
			// An empty file yields null here, which the next check logs as an empty quest file.
			Object object = yaml.load(input);
			Map<String, Object> doc = (Map<String, Object>) object;
			if(doc == null || doc.isEmpty())
			{
				log.info("[LDQuest] Empty Quest File:" + file.getName());
			}
			else
			{
				// A file may contain a Quest section, a Groups section, or both, and each is
				// handled independently.
				if(doc.containsKey("Quest")){
					
					Map<String, Object> quest = (Map<String, Object>) doc.get("Quest");
					getQuest(quest);
					
				}
				if(doc.containsKey("Groups")){
					
					ArrayList<Object> group = (ArrayList<Object>) doc.get("Groups");
					
					getGroups(group);
					
					
				}
				
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			close(input);
		}
	}
	
	/**
	 * Builds or updates the quest keyed by its UUID, merging into any placeholders that earlier
	 * references created. A missing UUID key leaves UUID null, which HashMap accepts as a key.
	 */
	private void getQuest(Map<String, Object> map){
		String UUID = null;
		// Default quest limit when the file gives none.
		int limit = 1;
		ArrayList<Marker> MarkerList = new ArrayList<Marker>();
		if(map.containsKey("UUID")){
			UUID = (String) map.get("UUID");
		}
		if(map.containsKey("Limit")){
			limit = (Integer) map.get("Limit");
		}
		if(map.containsKey("Markers")){
			ArrayList<Object> list = (ArrayList<Object>) map.get("Markers");
			MarkerList = getMarkers(list);
		}
		// The short alias replaces any list parsed from Markers.
		if(map.containsKey("M")){
			ArrayList<Object> list = (ArrayList<Object>) map.get("M");
			MarkerList = getMarkers(list);
		}
		
		// Markers of this quest may already exist as placeholders from requirements or groups
		// parsed earlier. For example, a requirement naming UID 3 of quest B creates
		// tempMarker[B][3] before B is read. When B is parsed, its marker 3 data is copied into
		// that placeholder.
		if(tempMarker.containsKey(UUID)){
			HashMap<Integer, Marker> markerMap = tempMarker.get(UUID);
			for(int i = 0; i < MarkerList.size(); i++){
				Marker listMark = MarkerList.get(i);
				int mUID = listMark.getUID();
				if(markerMap.containsKey(mUID)){
					Marker mapMark = markerMap.get(mUID);
					mapMark.setUUID(UUID);
					mapMark.setTopic(listMark.getTopic());
					mapMark.setGroupIDs(listMark.getGroupIDs());
					mapMark.setLimit(listMark.getLimit());
					mapMark.setNote(listMark.getNote());
					mapMark.setRequirements(listMark.getRequirements());
					mapMark.setRewards(listMark.getRewards());
					mapMark.setUID(listMark.getUID());
					mapMark.setObjectives(listMark.getObjectives());
					mapMark.setIsLast(listMark.isLast());
					// The list entry is swapped for the placeholder, so the quest and every
					// earlier reference share one Marker object.
					MarkerList.set(i, mapMark);
				}else{
					// New UIDs get the owning quest's UUID and are added to the existing inner
					// map.
					listMark.setUUID(UUID);
					markerMap.put(mUID, listMark);
				}
			}
		}else{
			HashMap<Integer, Marker> markers = new HashMap<Integer, Marker>();
			for(int i = 0; i < MarkerList.size(); i++){
				Marker marker  = MarkerList.get(i);
				int mUID = marker.getUID();
				marker.setUUID(UUID);
				markers.put(mUID, marker);
				
			}
			tempMarker.put(UUID, markers);
		}
		// A quest placeholder created by getUUIDQuest is updated in place for the same identity
		// reason.
		if(tempQuest.containsKey(UUID)){
			Quest mapQuest = tempQuest.get(UUID);
			mapQuest.setLimit(limit);
			mapQuest.setUUID(UUID);
			mapQuest.setMarkers(MarkerList);
		}else{
			Quest quest = new Quest(UUID, limit, MarkerList);
			tempQuest.put(UUID, quest);
		}
	}
	
	
	/**
	 * Parses each list entry, which must be a map, into a Marker in the same order.
	 */
	private ArrayList<Marker> getMarkers(ArrayList<Object> list){
		
		ArrayList<Marker> markerList = new ArrayList<Marker>();
		
		for(int i = 0; i<list.size(); i++){
			Map<String,Object> map = (Map<String, Object>) list.get(i);
			Marker marker = getMarker(map);
			markerList.add(marker);
		}
		
		
		return markerList;
	}
	
	/**
	 * Topic and end flag are written again at the end, so a marker without those keys still gets
	 * the default topic and false. UID and limit are written only when present. Each short alias
	 * below is checked after its long key and overrides it.
	 */
	private Marker getMarker(Map<String, Object> map){
		int UID = 0;
		String topic = "No Topic Set - See your Server Owner.";
		int limit = 1;
		Marker marker = new Marker();
		boolean isLast = false;
			
			if(map.containsKey("UID")){
				UID = (Integer) map.get("UID");
				marker.setUID(UID);
			}
			if(map.containsKey("Topic")){
				topic = (String) map.get("Topic");
				marker.setTopic(topic);
			}
			if(map.containsKey("Limit")){
				limit = (Integer) map.get("Limit");
				marker.setLimit(limit);
			}
			if(map.containsKey("End")){
				isLast = (Boolean) map.get("End");
				marker.setIsLast(isLast);
			}
			if(map.containsKey("Notes")){
				Map<String, Object> NotesMap = (Map<String, Object>) map.get("Notes");
				Note note = getNotes(NotesMap);
				marker.setNote(note);
				
			}
			if(map.containsKey("Objectives")){
				ArrayList<Object> ObjectivesList = (ArrayList<Object>) map.get("Objectives");
				ArrayList<Objective> objectives = getObjectives(ObjectivesList);
				marker.setObjectives(objectives);
				
			}
			if(map.containsKey("Rewards")){
				ArrayList<Object> RewardsList = (ArrayList<Object>) map.get("Rewards");
				ArrayList<Reward> rewards = getRewards(RewardsList);
				marker.setRewards(rewards);
				
			}
			if(map.containsKey("Requirements")){
				ArrayList<Object> RequirementList = (ArrayList<Object>) map.get("Requirements");
				ArrayList<Requirement> requirements = getRequirements(RequirementList);
				marker.setRequirements(requirements);
				
			}
			
			
			
			if(map.containsKey("R")){
				ArrayList<Object> RequirementList = (ArrayList<Object>) map.get("R");
				ArrayList<Requirement> requirements = getRequirements(RequirementList);
				marker.setRequirements(requirements);
				
			}
			if(map.containsKey("RW")){
				ArrayList<Object> RewardsList = (ArrayList<Object>) map.get("RW");
				ArrayList<Reward> rewards = getRewards(RewardsList);
				marker.setRewards(rewards);
				
			}
			if(map.containsKey("O")){
				ArrayList<Object> ObjectivesList = (ArrayList<Object>) map.get("O");
				ArrayList<Objective> objectives = getObjectives(ObjectivesList);
				marker.setObjectives(objectives);
				
			}
			if(map.containsKey("N")){
				Map<String, Object> NotesMap = (Map<String, Object>) map.get("N");
				Note note = getNotes(NotesMap);
				marker.setNote(note);
				
			}
			
			
			
			marker.setTopic(topic);
			marker.setIsLast(isLast);
			
		return marker;
	}
	/**
	 * Each entry must be a map describing one group.
	 */
	private void getGroups(ArrayList<Object> list){
		
		for(int i = 0; i<list.size(); i++){
			Map<String,Object> map = (Map<String, Object>) list.get(i);
			getGroup(map);
		}
		
		
	}
	
	/**
	 * Marker entries are maps with UID and UUID resolved through getUIDMarkers, and sub-groups are
	 * plain names resolved through getGroupsByName. When the name is already registered, the
	 * existing object is updated, so groups that listed it earlier see the new data. Opening is
	 * copied even when it is absent (null).
	 */
	private void getGroup(Map<String, Object> map){
		String Name = null;
		String Opening = null;
		Group group = new Group();
		
		if(map.containsKey("Name")){
			Name = (String) map.get("Name");
			group.setName(Name);
		}
		if(map.containsKey("Opening")){
			Opening = (String) map.get("Opening");
			group.setOpening(Opening);
		}
		if(map.containsKey("Markers")){
			ArrayList<Object> markersList = (ArrayList<Object>) map.get("Markers");
			
			ArrayList<Marker> markers = getUIDMarkers(markersList);
			group.setMarkers(markers);
		}
		if(map.containsKey("Groups")){
			ArrayList<Object> groupsList = (ArrayList<Object>) map.get("Groups");
			ArrayList<Group> groups = getGroupsByName(groupsList);
			group.setGroups(groups);
		}
		if(map.containsKey("M")){
			ArrayList<Object> markersList = (ArrayList<Object>) map.get("M");
			
			ArrayList<Marker> markers = getUIDMarkers(markersList);
			group.setMarkers(markers);
		}
		if(map.containsKey("G")){
			ArrayList<Object> groupsList = (ArrayList<Object>) map.get("G");
			ArrayList<Group> groups = getGroupsByName(groupsList);
			group.setGroups(groups);
		}
		if(GroupMap.containsKey(Name)){
			Group mapGroup = GroupMap.get(Name);
			mapGroup.setName(Name);
			mapGroup.setMarkers(group.getMarkers());
			mapGroup.setGroups(group.getGroups());
			mapGroup.setOpening(Opening);
		}else{
			GroupMap.put(Name, group);
		}
		
	}
	/**
	 * Entries are plain group names. Each unknown name gets a new empty group registered under it,
	 * so forward references resolve to the object later filled by getGroup(Map).
	 */
	private ArrayList<Group> getGroupsByName(ArrayList<Object> list){
		
		ArrayList<Group> groups = new ArrayList<Group>();
		
		for(int i = 0; i<list.size(); i++){
			String Name = (String) list.get(i);
			if(GroupMap.containsKey(Name)){
				Group group = GroupMap.get(Name);
				groups.add(group);
			}else{
				Group group = new Group();
				group.setName(Name);
				GroupMap.put(Name, group);
				groups.add(group);
			}
		}
		
		
		return groups;
	}
	/**
	 * Note slots are indexed 0 Standard, 1 Success, 2 SaidNo, 3 Failure. Absent keys leave null in
	 * the array passed to setNotes, and the probability is always set to 100.
	 */
	private Note getNotes(Map<String, Object> map){
		String[] Notes = new String[4];
		int Probability = 100;
		Note note = new Note();
		if(map.containsKey("Standard")){
			Notes[0] = (String) map.get("Standard");
			note.setNote(Notes[0], 0);
		}
		
		if(map.containsKey("Success")){
			Notes[1] = (String) map.get("Success");
			note.setNote(Notes[1], 1);
		}
		if(map.containsKey("SaidNo")){
			Notes[2] = (String) map.get("SaidNo");
			note.setNote(Notes[2], 2);
		}
		if(map.containsKey("Failure")){
			Notes[3] = (String) map.get("Failure");
			note.setNote(Notes[3], 3);
		}
		note.setNotes(Notes);
		note.setProbability(Probability);
		return note;
	}
	
	
	private ArrayList<Objective> getObjectives(ArrayList<Object> list){
		
		ArrayList<Objective> objectivesList = new ArrayList<Objective>();
		
		for(int i = 0; i<list.size(); i++){
			Map<String,Object> map = (Map<String, Object>) list.get(i);
			Objective objective = getObjective(map);
			objectivesList.add(objective);
		}
		
		
		
		return objectivesList;
	}
	
	/**
	 * ItemID writes the modifier and Amount writes the value. Because they are read after Modifier
	 * and Value, they override them: {Value: 5, Amount: 10} gives value 10. Nested objectives
	 * recurse through getObjectives, with O read after Objectives.
	 */
	private Objective getObjective(Map<String, Object> map){
		String Type = null;
		int Value = 0;
		int Modifier = 0;
		
		
		Objective objective = new Objective();
		
		if(map.containsKey("Type")){
			Type = (String) map.get("Type");
			objective.setType(Type);
		}
		if(map.containsKey("Value")){
			Value = (Integer) map.get("Value");
			objective.setValue(Value);
		}
		if(map.containsKey("Modifier")){
			Modifier = (Integer) map.get("Modifier");
			objective.setModifier(Modifier);
		}
		if(map.containsKey("ItemID")){
			Modifier = (Integer) map.get("ItemID");
			objective.setModifier(Modifier);
		}
		if(map.containsKey("Amount")){
			Value = (Integer) map.get("Amount");
			objective.setValue(Value);
		}
		if(map.containsKey("Objectives")){
			ArrayList<Object> list = (ArrayList<Object>) map.get("Objectives");
			ArrayList<Objective> objectives = getObjectives(list);
			objective.setObjectives(objectives);
		}
		if(map.containsKey("O")){
			ArrayList<Object> list = (ArrayList<Object>) map.get("O");
			ArrayList<Objective> objectives = getObjectives(list);
			objective.setObjectives(objectives);
		}
		
		
		
		return objective;
	}

	private ArrayList<Reward> getRewards(ArrayList<Object> list){
		
		ArrayList<Reward> rewardList = new ArrayList<Reward>();
		
		for(int i = 0; i<list.size(); i++){
			Map<String,Object> map = (Map<String, Object>) list.get(i);
			Reward reward = getReward(map);
			rewardList.add(reward);
		}
		
		
		return rewardList;
	}
	
	/**
	 * Fields are set only when present. ItemID writes the value and Probability writes the
	 * modifier, and both are read after Value and Modifier, so {Modifier: 2, Probability: 50}
	 * gives modifier 50. Permission is stored as the string value. RW overrides Rewards.
	 */
	private Reward getReward(Map<String, Object> map){
		String Type = null;
		String Logic = null;
		int Value = 0;
		int Amount = 0;
		int Modifier = 0;
		String sValue = null;
		Reward reward = new Reward();
		
		
		
		if(map.containsKey("Type")){
			Type = (String) map.get("Type");
			reward.setType(Type);
		}
		if(map.containsKey("Logic")){
			Logic = (String) map.get("Logic");
			reward.setLogic(Logic);
		}
		if(map.containsKey("Value")){
			Value = (Integer) map.get("Value");
			reward.setValue(Value);
		}
		if(map.containsKey("Amount")){
			Amount = (Integer) map.get("Amount");
			reward.setAmount(Amount);
		}
		if(map.containsKey("Modifier")){
			Modifier = (Integer) map.get("Modifier");
			reward.setModifier(Modifier);
		}
		if(map.containsKey("Count")){
			reward.setCount((Integer) map.get("Count"));
		}
		if(map.containsKey("Permission")){
			sValue = (String) map.get("Permission");
			reward.setSValue(sValue);
		}
		
		// Nested requirements use the same parser as marker requirements.
		if(map.containsKey("Requirements")){
			ArrayList<Object> requirementsList = (ArrayList<Object>) map.get("Requirements");
			ArrayList<Requirement> requirements = getRequirements(requirementsList);
			reward.setRequirements(requirements);
		}
		if(map.containsKey("ItemID")){
			Value = (Integer) map.get("ItemID");
			reward.setValue(Value);
		}
		if(map.containsKey("Probability")){
			Modifier = (Integer) map.get("Probability");
			reward.setModifier(Modifier);
		}
		if(map.containsKey("Rewards")){
			ArrayList<Object> RewardsList = (ArrayList<Object>) map.get("Rewards");
			ArrayList<Reward> rewards = getRewards(RewardsList);
			reward.setRewards(rewards);
			
		}
		if(map.containsKey("RW")){
			ArrayList<Object> RewardsList = (ArrayList<Object>) map.get("RW");
			ArrayList<Reward> rewards = getRewards(RewardsList);
			reward.setRewards(rewards);
			
		}
		
	
		
		return reward;
	}
	
	private ArrayList<Requirement> getRequirements(ArrayList<Object> list){
		
		ArrayList<Requirement> requirementsList = new ArrayList<Requirement>();
		
		for(int i = 0; i<list.size(); i++){
			Map<String,Object> map = (Map<String, Object>) list.get(i);
			Requirement requirement = getRequirement(map);
			requirementsList.add(requirement);
		}
		
		
		
		return requirementsList;
	}
	
	/**
	 * The type defaults to AND. Logic is read after Type and overrides it, and the final setType
	 * applies whichever value is left, so a map with neither key still gets AND. Count overrides
	 * Limit as the count limit.
	 */
	private Requirement getRequirement(Map<String, Object> map){
		String Type = "AND";
		int Limit = 1;
		
		Requirement requirement = new Requirement();
		
		if(map.containsKey("Type")){
			Type = (String) map.get("Type");
			requirement.setType(Type);
		}
		if(map.containsKey("Limit")){
			Limit = (Integer) map.get("Limit");
			requirement.setCountLimit(Limit);
		}
		if(map.containsKey("Count")){
			Limit = (Integer) map.get("Count");
			requirement.setCountLimit(Limit);
		}
		// Each marker entry is a map with UID, UUID and an optional Count. Markers and times are
		// built from the same list, so the two results line up by index.
		if(map.containsKey("Markers")){
			ArrayList<Object> MarkersList = (ArrayList<Object>) map.get("Markers");
		
			ArrayList<Marker> markers = getUIDMarkers(MarkersList);
			requirement.setMarkers(markers);
			ArrayList<Integer> times = getTimes(MarkersList);
			requirement.setMarkerTimes(times);
		}
		// Quest entries are maps with UUID and an optional Count, resolved to shared Quest objects
		// with a parallel times list.
		if(map.containsKey("Quests")){
			ArrayList<Object> QuestsList = (ArrayList<Object>) map.get("Quests");
			ArrayList<Quest> quests = getUUIDQuests(QuestsList);
			requirement.setQuests(quests);
			ArrayList<Integer> times = getTimes(QuestsList);
			requirement.setQuestTimes(times);
		}
		
		if(map.containsKey("Requirements")){
			ArrayList<Object> RequirementList = (ArrayList<Object>) map.get("Requirements");
			ArrayList<Requirement> requirements = getRequirements(RequirementList);
			requirement.setRequirements(requirements);
			
		}
		if(map.containsKey("Logic")){
			Type = (String) map.get("Logic");
			requirement.setType(Type);
		}
		// Short aliases M, Q and R replace whatever the long keys produced.
		if(map.containsKey("M")){
			ArrayList<Object> MarkersList = (ArrayList<Object>) map.get("M");
		
			ArrayList<Marker> markers = getUIDMarkers(MarkersList);
			requirement.setMarkers(markers);
			ArrayList<Integer> times = getTimes(MarkersList);
			requirement.setMarkerTimes(times);
		}
		if(map.containsKey("Q")){
			ArrayList<Object> QuestsList = (ArrayList<Object>) map.get("Q");
			ArrayList<Quest> quests = getUUIDQuests(QuestsList);
			requirement.setQuests(quests);
			ArrayList<Integer> times = getTimes(QuestsList);
			requirement.setQuestTimes(times);
		}
		if(map.containsKey("R")){
			ArrayList<Object> RequirementList = (ArrayList<Object>) map.get("R");
			ArrayList<Requirement> requirements = getRequirements(RequirementList);
			requirement.setRequirements(requirements);
			
		}
		requirement.setType(Type);
		
		
		return requirement;
	}
	
	private ArrayList<Marker> getUIDMarkers(ArrayList<Object> list) {
		ArrayList<Marker> markers = new ArrayList<Marker>();
		for(int i = 0; i < list.size(); i++){
			Map<String, Object> map= (Map<String, Object>) list.get(i);
			Marker marker = getUIDMarker(map);
			markers.add(marker);
			
			
		}
		return markers;
	}
	/**
	 * Returns the shared marker for a UUID and UID pair, creating a placeholder if needed. Missing
	 * keys default to UID 0 and a null UUID. A placeholder gets only its UID; its UUID and other
	 * fields are filled when getQuest parses the owning quest.
	 */
	private Marker getUIDMarker(Map<String, Object> map){
		int UID = 0;
		String UUID = null;
		if(map.containsKey("UID")){
			UID = (Integer) map.get("UID");
			
			
		}
		if(map.containsKey("UUID")){
			UUID = (String) map.get("UUID");
			
			
		}
		if(tempMarker.containsKey(UUID)){
			HashMap<Integer, Marker> markers = tempMarker.get(UUID);
			
			if(markers.containsKey(UID)){
				Marker marker = markers.get(UID);
			
				return marker;
			}else{
				Marker marker = new Marker();
				marker.setUID(UID);
				markers.put(UID, marker);
				return marker;
				
			}
			
		}else{
			Marker marker = new Marker();
			marker.setUID(UID);
			HashMap <Integer, Marker> markers = new HashMap<Integer, Marker>();
			markers.put(UID, marker);
			tempMarker.put(UUID, markers);
			return marker;
		}
		
		
	}
	
	private ArrayList<Quest> getUUIDQuests(ArrayList<Object> list) {
		ArrayList<Quest> quests = new ArrayList<Quest>();
		for(int i = 0; i < list.size(); i++){
			Map<String, Object> map= (Map<String, Object>) list.get(i);
			Quest quest = getUUIDQuest(map);
			quests.add(quest);
			
			
		}
		return quests;
	}
	
	/**
	 * Returns the shared quest for the UUID, or registers a placeholder that carries only the UUID
	 * until getQuest fills it.
	 */
	private Quest getUUIDQuest(Map<String, Object> map){
		String UUID = null;
		if(map.containsKey("UUID")){
			UUID = (String) map.get("UUID");
		}
		
			
		
		if(tempQuest.containsKey(UUID)){
			Quest quest = tempQuest.get(UUID);
			return quest;
		}else{
			Quest quest = new Quest();
			quest.setUUID(UUID);
			tempQuest.put(UUID, quest);
			return quest;
			
		}
		
	}
	
	/**
	 * One entry per input map, in order, so the result stays index-aligned with the marker or
	 * quest list built from the same input.
	 */
	private ArrayList<Integer> getTimes(ArrayList<Object> list) {
		ArrayList<Integer> times = new ArrayList<Integer>();
		for(int i = 0; i < list.size(); i++){
			Map<String, Object> map= (Map<String, Object>) list.get(i);
			Integer count = getTime(map);
			times.add(count);
			
			
		}
		
		return times;
	}
	/**
	 * An entry without Count yields 0.
	 */
	private Integer getTime(Map<String, Object> map) {
		int Count = 0;
		if(map.containsKey("Count")){
			Count = (Integer) map.get("Count");
			
			
		}
		return Count;
	}
	
	
	
	
/**
 * Applies saved completions to the quester. Entries whose quest UUID or marker UID are not already
 * loaded are ignored, so quests must be loaded first. Parse or cast errors are printed and leave
 * whatever completions were already applied.
 */
private void LoadPlayer(File file, Quester quester){
		InputStream input = null;
		try {
			DumperOptions options = new DumperOptions();
	        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Yaml yaml = new Yaml(options);
        input = new FileInputStream(file);
        Object object = yaml.load(input);
        Map<String, Object> doc = (Map<String, Object>) object;
        if(doc == null || doc.isEmpty())
		    {
		      return;
		    }
		    else
		    {
		    	if(doc.containsKey("Quests")){
		    		ArrayList<Object> quest = (ArrayList<Object>) doc.get("Quests");
		    		getpUUIDQuests(quest, quester);
		    	}
		    	if(doc.containsKey("Markers")){
		    		
		    		ArrayList<Object> markers = (ArrayList<Object>) doc.get("Markers");
		    		getpUIDMarkers(markers, quester);
		    	}
		    	
		    }

		} catch (Exception ex) {
		ex.printStackTrace();
		} finally {
			close(input);
			}
}

/**
 * input is null when opening the stream failed, so the null check avoids a second exception in the
 * finally blocks.
 */
private void close(InputStream input){
	try {
		if(input != null){
			input.close();
		}
	} catch (IOException e) {
		e.printStackTrace();
	}
}
private void getpUIDMarkers(ArrayList<Object> list, Quester quester){
	for(int i = 0; i < list.size(); i++){
		HashMap<String, Object> markersMap = (HashMap<String, Object>) list.get(i);
		getpUIDMarker(markersMap, quester);
		
	}
}

/**
 * Count defaults to 0 when absent. Nothing is recorded unless both the quest UUID and the marker
 * UID are already in tempMarker.
 */
private void getpUIDMarker(HashMap<String, Object> map, Quester quester){
	int UID = 0;
	String UUID = null;
	int count = 0;
	
	if(map.containsKey("UID")){
		UID = (Integer) map.get("UID");
	}
	if(map.containsKey("UUID")){
		UUID = (String) map.get("UUID");
	}
	
	if(map.containsKey("Count")){
		count = (Integer) map.get("Count");
	}
	
	
	if(tempMarker.containsKey(UUID)){
		HashMap<Integer, Marker> markers = tempMarker.get(UUID);
		if(markers.containsKey(UID)){
			Marker marker = markers.get(UID);
			quester.setComplete(marker, count);
		}
		
	}
	
	
}
private void getpUUIDQuests(ArrayList<Object> list, Quester quester){
	for(int i = 0; i < list.size(); i++){
		HashMap<String, Object> questMap = (HashMap<String, Object>) list.get(i);
		getpUUIDQuest(questMap, quester);
		
		
	}
}
/**
 * Unlike markers, a quest completion without Count defaults to 1. An unknown UUID is ignored.
 */
private void getpUUIDQuest(HashMap<String, Object> map, Quester quester){
	String UUID = null;
	Integer count = 1;
	

	if(map.containsKey("UUID")){
		UUID = (String) map.get("UUID");
		
	}
	if(map.containsKey("Count")){
		count = (Integer) map.get("Count");
	}
	
	if(tempQuest.containsKey(UUID)){
		Quest quest = tempQuest.get(UUID);
		quester.setComplete(quest, count);
	}
	
}

}
