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

/**
 * The cache holds the plugin's in-memory state in static fields, so every instance shares the same
 * maps. tempQuest maps a quest UUID to its Quest. tempMarker maps a quest UUID to a map from
 * marker UID to Marker.
 */
public class Cache {
	public static ArrayList<Quest> Quests = new ArrayList<Quest>();
	public static HashMap<Player, Quester> PlayerList = new HashMap<Player, Quester>();
	public static HashMap<String, Group> GroupMap = new HashMap<String, Group>();
	public static HashMap<String, Quest> tempQuest = new HashMap<String, Quest>();
	public static HashMap<String, HashMap<Integer, Marker>> tempMarker = new HashMap<String, HashMap<Integer, Marker>>();
	static final Logger log = Logger.getLogger("Minecraft");

	public Quester getQuester(Player player) {
		Quester quester = Cache.PlayerList.get(player);
		return quester;
	}

	/**
	 * This never returns null. An unknown name creates an empty group and registers it under that
	 * name.
	 */
	public Group getGroup(String Name) {
		if (GroupMap.containsKey(Name)) {
			Group group = GroupMap.get(Name);
			return group;
		}
		Group group = new Group();
		Cache.GroupMap.put(Name, group);
		group.setName(Name);
		return group;
	}

	/**
	 * The UUID must already be in tempMarker, otherwise map is null and the lookup throws. An
	 * unknown UID returns null.
	 */
	public Marker getMarker(String UUID, int UID) {
		HashMap<Integer, Marker> map = Cache.tempMarker.get(UUID);
		Marker marker = map.get(UID);
		return marker;
	}

	public Quest getQuest(String UUID) {
		Quest quest = Cache.tempQuest.get(UUID);
		return quest;
	}

	public void clearPlayer(Player player) {
		Cache.tempMarker.remove(player.getName());
	}

	/**
	 * Quests must load before players, because LoadPlayer only resolves UUIDs and UIDs already
	 * present in tempQuest and tempMarker. Unknown entries are skipped.
	 */
	public void LoadAll() {
		log.info("[LDQuest] Loading Quests");
		LoadQuests();
		log.info("[LDQuest] Loading Players");
		LoadPlayers();
		log.info("[LDQuest] Loading Complete");
	}

	public void LoadPlayers() {
		Player[] players = Bukkit.getServer().getOnlinePlayers();
		int i = 0;
		String path = "plugins/LDQuest/Players/";
		File folder = new File(path);
		if (!folder.exists()) {
			Boolean.valueOf(folder.mkdirs());
		}
		while (i < players.length) {
			Player player = players[i];
			LoadPlayers(player);
			i++;
		}
	}

	@SuppressWarnings("unused")
	public void LoadPlayers(Player player) {
		Messaging msg = new Messaging();
		msg.msg(player, "We are now caching your Quest Data");
		// The Quester is registered before the file is read, so a player with no file or an
		// unreadable one still gets an empty Quester.
		Quester quester = new Quester(player);
		PlayerList.put(player, quester);

		String path = "plugins/LDQuest/Players/";
		String name = player.getName();
		File folder = new File(path);
		if (!folder.exists()) {
			Boolean.valueOf(folder.mkdirs());
		}
		File file = new File(path + name + ".ply");
		// A first-time player gets an empty file and has nothing to load.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}
		LoadPlayer(file, quester);

	}

	private void LoadQuests() {
		String path = "plugins/LDQuest/Quests/";
		File folder = new File(path);
		// A new folder holds no quests, so loading stops here.
		if (!folder.exists()) {
			folder.mkdirs();
			return;
		}
		File[] listOfFiles = folder.listFiles();
		for (int i = 0; i < listOfFiles.length; i++) {
			if (!listOfFiles[i].isFile()) {
				continue;
			}
			File file = listOfFiles[i];
			String filename = file.getName();
			// Only regular files with the exact suffix .qst or .QST are read. Mixed-case suffixes
			// are skipped.
			if (!filename.endsWith(".qst") && !filename.endsWith(".QST")) {
				continue;
			}
			LoadQuest(file);
		}

	}

	@SuppressWarnings("unchecked")
	private void LoadQuest(File file) {
		InputStream input = null;
		try {
			DumperOptions options = new DumperOptions();
			options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			Yaml yaml = new Yaml(options);
			input = new FileInputStream(file);
			Map<String, Object> doc = (Map<String, Object>) yaml.load(input);
			if (!doc.isEmpty()) {
				// Quest is read before Groups, so marker references in this file's groups find the
				// markers just loaded instead of creating placeholders.
				if (doc.containsKey("Quest")) {
					Map<String, Object> quest = (Map<String, Object>) doc
							.get("Quest");
					getQuest(quest);
				}
				if (doc.containsKey("Groups")) {
					ArrayList<Object> group = (ArrayList<Object>) doc
							.get("Groups");
					getGroups(group);
				}
			} else {
				log.info("[LDQuest] Empty Quest File:" + file.getName());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private void getQuest(Map<String, Object> map) {
		String UUID = null;
		// A quest without "Limit" gets a limit of 1. A missing UUID is stored under the null key.
		int limit = 1;
		ArrayList<Marker> MarkerList = new ArrayList<Marker>();
		if (map.containsKey("UUID")) {
			UUID = (String) map.get("UUID");
		}
		if (map.containsKey("Limit")) {
			limit = (Integer) map.get("Limit");
		}
		if (map.containsKey("Markers")) {
			ArrayList<Object> list = (ArrayList<Object>) map.get("Markers");
			MarkerList = getMarkers(list);
		}
		// "M" is the short form of "Markers" and wins if both are present.
		if (map.containsKey("M")) {
			ArrayList<Object> list = (ArrayList<Object>) map.get("M");
			MarkerList = getMarkers(list);
		}
		// Marker UIDs are only unique within one quest, so markers are stored per quest UUID.
		// Requirements or groups read earlier may already have put placeholder markers here, so
		// existing objects are filled in place rather than replaced. Anything already holding a
		// reference then sees the loaded data.
		if (tempMarker.containsKey(UUID)) {
			HashMap<Integer, Marker> markerMap = tempMarker.get(UUID);
			for (int i = 0; i < MarkerList.size(); i++) {
				Marker listMark = MarkerList.get(i);
				int mUID = listMark.getUID();
				if (markerMap.containsKey(mUID)) {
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
					// The list keeps the shared map instance, so the Quest and tempMarker hold the
					// same object for each UID.
					MarkerList.set(i, mapMark);
				} else {
					listMark.setUUID(UUID);
					markerMap.put(mUID, listMark);
				}
			}

		} else {
			HashMap<Integer, Marker> markers = new HashMap<Integer, Marker>();
			for (int i = 0; i < MarkerList.size(); i++) {
				Marker marker = MarkerList.get(i);
				int mUID = marker.getUID();
				marker.setUUID(UUID);
				markers.put(mUID, marker);
			}
			tempMarker.put(UUID, markers);
		}
		// getUUIDQuest may have registered an empty placeholder Quest for this UUID. It is updated
		// in place so requirements that already point to it stay valid.
		if (tempQuest.containsKey(UUID)) {
			Quest mapQuest = tempQuest.get(UUID);
			mapQuest.setLimit(limit);
			mapQuest.setUUID(UUID);
			mapQuest.setMarkers(MarkerList);
		} else {
			Quest quest = new Quest(UUID, limit, MarkerList);
			tempQuest.put(UUID, quest);
		}
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Marker> getMarkers(ArrayList<Object> list) {
		ArrayList<Marker> markerList = new ArrayList<Marker>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			Marker marker = getMarker(map);
			markerList.add(marker);
		}
		return markerList;
	}

	@SuppressWarnings("unchecked")
	private Marker getMarker(Map<String, Object> map) {
		int UID = 0;
		String topic = "No Topic Set - See your Server Owner.";
		int limit = 1;
		Marker marker = new Marker();
		boolean isLast = false;
		if (map.containsKey("UID")) {
			UID = (Integer) map.get("UID");
			marker.setUID(UID);
		}
		if (map.containsKey("Topic")) {
			topic = (String) map.get("Topic");
			marker.setTopic(topic);
		}
		if (map.containsKey("Limit")) {
			limit = (Integer) map.get("Limit");
			marker.setLimit(limit);
		}
		if (map.containsKey("End")) {
			isLast = (Boolean) map.get("End");
			marker.setIsLast(isLast);
		}
		if (map.containsKey("Notes")) {
			Map<String, Object> NotesMap = (Map<String, Object>) map
					.get("Notes");
			Note note = getNotes(NotesMap);
			marker.setNote(note);
		}
		if (map.containsKey("Objectives")) {
			ArrayList<Object> ObjectivesList = (ArrayList<Object>) map
					.get("Objectives");
			ArrayList<Objective> objectives = getObjectives(ObjectivesList);
			marker.setObjectives(objectives);
		}
		if (map.containsKey("Rewards")) {
			ArrayList<Object> RewardsList = (ArrayList<Object>) map
					.get("Rewards");
			ArrayList<Reward> rewards = getRewards(RewardsList);
			marker.setRewards(rewards);
		}
		if (map.containsKey("Requirements")) {
			ArrayList<Object> RequirementList = (ArrayList<Object>) map
					.get("Requirements");
			ArrayList<Requirement> requirements = getRequirements(RequirementList);
			marker.setRequirements(requirements);
		}
		// The short keys R, RW, O and N are checked after the long ones, so when both forms are
		// present the short one wins.
		if (map.containsKey("R")) {
			ArrayList<Object> RequirementList = (ArrayList<Object>) map
					.get("R");
			ArrayList<Requirement> requirements = getRequirements(RequirementList);
			marker.setRequirements(requirements);
		}
		if (map.containsKey("RW")) {
			ArrayList<Object> RewardsList = (ArrayList<Object>) map.get("RW");
			ArrayList<Reward> rewards = getRewards(RewardsList);
			marker.setRewards(rewards);
		}
		if (map.containsKey("O")) {
			ArrayList<Object> ObjectivesList = (ArrayList<Object>) map.get("O");
			ArrayList<Objective> objectives = getObjectives(ObjectivesList);
			marker.setObjectives(objectives);
		}
		if (map.containsKey("N")) {
			Map<String, Object> NotesMap = (Map<String, Object>) map.get("N");
			Note note = getNotes(NotesMap);
			marker.setNote(note);
		}
		// Topic and isLast are set again so their defaults apply when the keys are absent. UID and
		// Limit keep whatever Marker's constructor sets when their keys are missing.
		marker.setTopic(topic);
		marker.setIsLast(isLast);
		return marker;
	}

	@SuppressWarnings("unchecked")
	private Note getNotes(Map<String, Object> map) {
		// The slots are 0 Standard, 1 Success, 2 SaidNo and 3 Failure. Keys that are absent leave
		// their slot null.
		String Notes[] = new String[4];
		int Probability = 100;
		Note note = new Note();
		if (map.containsKey("Standard")) {
			Notes[0] = (String) map.get("Standard");
			String Note1 = Notes[0];
			note.setNote(Note1, 0);
		}
		if (map.containsKey("Success")) {
			Notes[1] = (String) map.get("Success");
			String Note1 = Notes[1];
			note.setNote(Note1, 1);
		}
		if (map.containsKey("SaidNo")) {
			Notes[2] = (String) map.get("SaidNo");
			String Note1 = Notes[2];
			note.setNote(Note1, 2);
		}

		if (map.containsKey("Failure")) {
			Notes[3] = (String) map.get("Failure");
			String Note1 = Notes[3];
			note.setNote(Note1, 3);
		}
		note.setNotes(Notes);
		// Probability is always 100 here, because no key is read for it.
		note.setProbability(Probability);
		return note;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private ArrayList<Objective> getObjectives(ArrayList<Object> list) {
		ArrayList<Objective> objectivesList = new ArrayList<Objective>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			Objective objective = getObjective(map);
			objectivesList.add(objective);
		}
		return objectivesList;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private Objective getObjective(Map<String, Object> map) {
		String Type = null;
		int Value = 0;
		int Modifier = 0;
		Objective objective = new Objective();
		if (map.containsKey("Type")) {
			Type = (String) map.get("Type");
			objective.setType(Type);
		}
		if (map.containsKey("Value")) {
			Value = (Integer) map.get("Value");
			objective.setValue(Value);
		}
		if (map.containsKey("Modifier")) {
			Modifier = (Integer) map.get("Modifier");
			objective.setModifier(Modifier);
		}
		// ItemID is stored in the modifier and overrides Modifier. Amount likewise overrides
		// Value.
		if (map.containsKey("ItemID")) {
			Modifier = (Integer) map.get("ItemID");
			objective.setModifier(Modifier);
		}
		if (map.containsKey("Amount")) {
			Value = (Integer) map.get("Amount");
			objective.setValue(Value);
		}
		if (map.containsKey("Objectives")) {
			ArrayList<Object> list = (ArrayList<Object>) map.get("Objectives");
			ArrayList<Objective> objectives = getObjectives(list);
			objective.setObjectives(objectives);
		}
		if (map.containsKey("O")) {
			ArrayList<Object> list = (ArrayList<Object>) map.get("O");
			ArrayList<Objective> objectives = getObjectives(list);
			objective.setObjectives(objectives);
		}
		return objective;
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Reward> getRewards(ArrayList<Object> list) {
		ArrayList<Reward> rewardList = new ArrayList<Reward>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			Reward reward = getReward(map);
			rewardList.add(reward);
		}
		return rewardList;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private Reward getReward(Map<String, Object> map) {
		String Type = null;
		String Logic = null;
		int Value = 0;
		int Amount = 0;
		int Modifier = 0;
		String sValue = null;
		Reward reward = new Reward();
		if (map.containsKey("Type")) {
			Type = (String) map.get("Type");
			reward.setType(Type);
		}
		if (map.containsKey("Logic")) {
			Logic = (String) map.get("Logic");
			reward.setLogic(Logic);
		}
		if (map.containsKey("Value")) {
			Value = (Integer) map.get("Value");
			reward.setValue(Value);
		}
		if (map.containsKey("Amount")) {
			Amount = (Integer) map.get("Amount");
			reward.setAmount(Amount);
		}
		if (map.containsKey("Modifier")) {
			Modifier = (Integer) map.get("Modifier");
			reward.setModifier(Modifier);
		}
		// The permission string is kept as the reward's string value.
		if (map.containsKey("Permission")) {
			sValue = (String) map.get("Permission");
			reward.setSValue(sValue);
		}
		if (map.containsKey("Requirements")) {

			ArrayList<Requirement> requirements = new ArrayList<Requirement>();
			ArrayList<Object> requirementsList = new ArrayList<Object>();
			requirementsList = (ArrayList<Object>) map.get("Requirements");
			requirements = getRequirements(requirementsList);
			reward.setRequirements(requirements);
		}
		// ItemID overrides Value, and Probability overrides Modifier, because they are applied
		// later.
		if (map.containsKey("ItemID")) {
			Value = (Integer) map.get("ItemID");
			reward.setValue(Value);
		}
		if (map.containsKey("Probability")) {
			Modifier = (Integer) map.get("Probability");
			reward.setModifier(Modifier);
		}
		if (map.containsKey("Rewards")) {
			ArrayList<Object> RewardsList = (ArrayList<Object>) map
					.get("Rewards");
			ArrayList<Reward> rewards = getRewards(RewardsList);
			reward.setRewards(rewards);
		}
		if (map.containsKey("RW")) {
			ArrayList<Object> RewardsList = (ArrayList<Object>) map.get("RW");
			ArrayList<Reward> rewards = getRewards(RewardsList);
			reward.setRewards(rewards);
		}
		return reward;
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Requirement> getRequirements(ArrayList<Object> list) {
		ArrayList<Requirement> requirementsList = new ArrayList<Requirement>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> requirementMap = (Map<String, Object>) list
					.get(i);
			Requirement requirement = getRequirement(requirementMap);
			requirementsList.add(requirement);
		}

		return requirementsList;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private Requirement getRequirement(Map<String, Object> map) {
		String Type = "AND";
		int Limit = 1;
		Requirement requirement = new Requirement();
		if (map.containsKey("Type")) {
			Type = (String) map.get("Type");
			requirement.setType(Type);
		}
		if (map.containsKey("Limit")) {
			Limit = (Integer) map.get("Limit");
			requirement.setCountLimit(Limit);
		}
		// "Count" overrides "Limit" for the same count limit.
		if (map.containsKey("Count")) {
			Limit = (Integer) map.get("Count");
			requirement.setCountLimit(Limit);
		}
		if (map.containsKey("Markers")) {
			ArrayList<Object> MarkersList = (ArrayList<Object>) map
					.get("Markers");
			ArrayList<Marker> markers = getUIDMarkers(MarkersList);
			requirement.setMarkers(markers);
			// Times run parallel to the marker list, one entry per map, index for index.
			ArrayList<Integer> times = getTimes(MarkersList);
			requirement.setMarkerTimes(times);
		}

		if (map.containsKey("Quests")) {
			ArrayList<Object> QuestsList = (ArrayList<Object>) map.get("Quests");
			ArrayList<Quest> quests = getUUIDQuests(QuestsList);
			requirement.setQuests(quests);
			ArrayList<Integer> times = getTimes(QuestsList);
			requirement.setQuestTimes(times);
		}
		if (map.containsKey("Requirements")) {
			ArrayList<Object> RequirementList = (ArrayList<Object>) map
					.get("Requirements");
			ArrayList<Requirement> requirements = getRequirements(RequirementList);
			requirement.setRequirements(requirements);
		}
		// "Logic" overrides "Type". The final setType below applies the "AND" default when neither
		// key is given.
		if (map.containsKey("Logic")) {
			Type = (String) map.get("Logic");
			requirement.setType(Type);
		}
		if (map.containsKey("M")) {
			ArrayList<Object> MarkersList = (ArrayList<Object>) map.get("M");
			ArrayList<Marker> markers = getUIDMarkers(MarkersList);
			requirement.setMarkers(markers);
			ArrayList<Integer> times = getTimes(MarkersList);
			requirement.setMarkerTimes(times);
		}

		if (map.containsKey("Q")) {
			ArrayList<Object> QuestsList = (ArrayList<Object>) map.get("Q");
			ArrayList<Quest> quests = getUUIDQuests(QuestsList);
			requirement.setQuests(quests);
			ArrayList<Integer> times = getTimes(QuestsList);
			requirement.setQuestTimes(times);
		}
		if (map.containsKey("R")) {
			ArrayList<Object> RequirementList = (ArrayList<Object>) map
					.get("R");
			ArrayList<Requirement> requirements = getRequirements(RequirementList);
			requirement.setRequirements(requirements);
		}
		requirement.setType(Type);
		return requirement;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private ArrayList<Marker> getUIDMarkers(ArrayList<Object> list) {
		ArrayList<Marker> markers = new ArrayList<Marker>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			Marker marker = getUIDMarker(map);
			markers.add(marker);
		}
		return markers;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private Marker getUIDMarker(Map<String, Object> map) {
		int UID = 0;
		String UUID = null;
		int Count = 1;
		if (map.containsKey("UID")) {
			UID = (Integer) map.get("UID");
		}
		if (map.containsKey("UUID")) {
			UUID = (String) map.get("UUID");
		}
		if (tempMarker.containsKey(UUID)) {
			HashMap<Integer, Marker> markers = tempMarker.get(UUID);
			if (markers.containsKey(UID)) {
				Marker marker = markers.get(UID);
				return marker;
			} else {
				// This is a forward reference to a marker whose quest file has not been read yet.
				// The placeholder is registered so that getQuest later fills this same object. A
				// missing UUID becomes a null key, which HashMap accepts, and a missing UID
				// becomes 0.
				Marker marker = new Marker();
				marker.setUID(UID);
				markers.put(UID, marker);
				return marker;
			}

		} else {
			Marker marker = new Marker();
			marker.setUID(UID);
			HashMap<Integer, Marker> markers = new HashMap<Integer, Marker>();
			markers.put(UID, marker);
			tempMarker.put(UUID, markers);
			return marker;
		}

	}

	@SuppressWarnings({ "unused", "unchecked" })
	private ArrayList<Quest> getUUIDQuests(ArrayList<Object> list) {
		ArrayList<Quest> quests = new ArrayList<Quest>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			Quest quest = getUUIDQuest(map);
			quests.add(quest);
		}
		return quests;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private Quest getUUIDQuest(Map<String, Object> map) {
		String UUID = null;

		if (map.containsKey("UUID")) {
			UUID = (String) map.get("UUID");
		}
		if (tempQuest.containsKey(UUID)) {
			Quest quest = tempQuest.get(UUID);
			return quest;
		} else {
			// This placeholder carries only the UUID until its own quest file is loaded.
			Quest quest = new Quest();
			quest.setUUID(UUID);
			tempQuest.put(UUID, quest);
			return quest;
		}

	}

	@SuppressWarnings("unchecked")
	private ArrayList<Integer> getTimes(ArrayList<Object> list) {
		ArrayList<Integer> times = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			Integer count = getTime(map);
			times.add(count);
		}
		return times;
	}

	/**
	 * A missing Count gives 0.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private Integer getTime(Map<String, Object> map) {
		int Count = 0;
		if (map.containsKey("Count")) {
			Count = (Integer) map.get("Count");
		}
		return Count;
	}

	@SuppressWarnings("unchecked")
	private void getGroups(ArrayList<Object> list) {
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) list.get(i);
			getGroup(map);
		}
	}

	@SuppressWarnings({ "unchecked", "unused" })
	private void getGroup(Map<String, Object> map) {
		String Name = null;
		String Opening = null;
		Group group = new Group();
		if (map.containsKey("Name")) {
			Name = (String) map.get("Name");
			group.setName(Name);
		}
		if (map.containsKey("Opening")) {
			Opening = (String) map.get("Opening");
			group.setOpening(Opening);
		}
		if (map.containsKey("Markers")) {
			ArrayList<Object> markersList = (ArrayList<Object>) map
					.get("Markers");
			ArrayList<Marker> markers = getUIDMarkers(markersList);
			group.setMarkers(markers);
		}
		if (map.containsKey("Groups")) {
			ArrayList<Object> groupsList = (ArrayList<Object>) map
					.get("Groups");
			ArrayList<Group> groups = getGroupsByName(groupsList);
			group.setGroups(groups);
		}
		if (map.containsKey("M")) {
			ArrayList<Object> markersList = (ArrayList<Object>) map.get("M");
			ArrayList<Marker> markers = getUIDMarkers(markersList);
			group.setMarkers(markers);
		}
		if (map.containsKey("G")) {
			ArrayList<Object> groupsList = (ArrayList<Object>) map.get("G");
			ArrayList<Group> groups = getGroupsByName(groupsList);
			group.setGroups(groups);
		}
		// getGroupsByName may already have created this group as a placeholder, so an existing
		// entry is updated rather than replaced. Opening is copied even when absent, leaving it
		// null.
		if (GroupMap.containsKey(Name)) {
			Group mapGroup = GroupMap.get(Name);
			mapGroup.setName(Name);
			mapGroup.setMarkers(group.getMarkers());
			mapGroup.setGroups(group.getGroups());
			mapGroup.setOpening(Opening);
		} else {
			GroupMap.put(Name, group);
		}
	}

	private ArrayList<Group> getGroupsByName(ArrayList<Object> list) {
		ArrayList<Group> groups = new ArrayList<Group>();
		for (int i = 0; i < list.size(); i++) {
			// Group references are plain name strings, not maps. An unknown name creates and
			// registers an empty group.
			String Name = (String) list.get(i);
			if (GroupMap.containsKey(Name)) {
				Group group = GroupMap.get(Name);
				groups.add(group);
			} else {
				Group group = new Group();
				group.setName(Name);
				GroupMap.put(Name, group);
				groups.add(group);
			}
		}
		return groups;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private void LoadPlayer(File file, Quester quester) {
		InputStream input = null;
		try {
			DumperOptions options = new DumperOptions();
			options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			Yaml yaml = new Yaml(options);
			input = new FileInputStream(file);
			Map<String, Object> doc = (Map<String, Object>) yaml.load(input);
			if (!doc.isEmpty()) {
				if (doc.containsKey("Quests")) {
					ArrayList<Object> quest = (ArrayList<Object>) doc
							.get("Quests");
					getpUUIDQuests(quest, quester);
				}
				if (doc.containsKey("Markers")) {
					ArrayList<Object> markers = (ArrayList<Object>) doc
							.get("Markers");
					getpUIDMarkers(markers, quester);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getpUIDMarkers(ArrayList<Object> list, Quester quester) {
		for (int i = 0; i < list.size(); i++) {
			// The cast to HashMap holds because SnakeYAML builds mappings as LinkedHashMap.
			HashMap<String, Object> markersMap = (HashMap<String, Object>) list
					.get(i);
			getpUIDMarker(markersMap, quester);
		}
	}

	@SuppressWarnings("unchecked")
	private void getpUIDMarker(HashMap<String, Object> map, Quester quester) {
		int UID = 0;
		String UUID = null;
		int count = 0;
		if (map.containsKey("UID")) {
			UID = (Integer) map.get("UID");
		}
		if (map.containsKey("UUID")) {
			UUID = (String) map.get("UUID");
		}
		if (map.containsKey("Count")) {
			count = (Integer) map.get("Count");
		}
		// Progress that names a quest or marker that is not loaded is dropped without notice.
		if (tempMarker.containsKey(UUID)) {
			HashMap<Integer, Marker> markers = tempMarker.get(UUID);
			if (markers.containsKey(UID)) {
				Marker marker = markers.get(UID);
				quester.setComplete(marker);
			}
		}
	}

	private void getpUUIDQuests(ArrayList<Object> list, Quester quester) {
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, Object> questMap = (HashMap<String, Object>) list
					.get(i);
			getpUUIDQuest(questMap, quester);
		}
	}

	@SuppressWarnings("unchecked")
	private void getpUUIDQuest(HashMap<String, Object> map, Quester quester) {
		String UUID = null;
		Integer count = 1;
		if (map.containsKey("UUID")) {
			UUID = (String) map.get("UUID");
		}
		if (map.containsKey("Count")) {
			count = (Integer) map.get("Count");
		}
		// Count is read but not passed on; only completion is recorded.
		if (tempQuest.containsKey(UUID)) {
			Quest quest = tempQuest.get(UUID);
			quester.setComplete(quest);
		}
	}

}
