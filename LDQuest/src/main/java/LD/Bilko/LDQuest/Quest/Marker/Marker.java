/*
 * Holds one step of a quest: requirements that gate it, a note of text lines, objectives the
 * player must meet, rewards, and group IDs. The checks loop over the lists and stop at the first
 * failure, while completeObjective and giveReward apply every entry to the Quester in list order.
 * The owning quest is found by UUID through a Cache rather than through a stored reference.
 */
package LD.Bilko.LDQuest.Quest.Marker;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;

public class Marker {
	private int UID;
	private String UUID;
	private int Limit;
	private String Topic;
	private boolean isLast;
	private Quest quest;
	private ArrayList<Requirement> Requirements = new ArrayList<Requirement>();
	private Note Note;
	private ArrayList<Objective> Objectives = new ArrayList<Objective>();
	private ArrayList<Reward> Rewards = new ArrayList<Reward>();
	private ArrayList<Integer> GroupIDs = new ArrayList<Integer>();

	public Marker(){
		isLast = false;
	}
	
	/**
	 * Stores the given lists themselves, replacing the empty defaults, while GroupIDs keeps its
	 * fresh empty list; a null list passed here makes the later loops throw NullPointerException.
	 */
	public Marker(int uid, String UUID, boolean isLast, int limit, String topic, ArrayList<Requirement> requirement, Note note, ArrayList<Objective> objective, ArrayList<Reward> rewards){
		this.UID = uid;
		this.UUID = UUID;
		this.Limit = limit;
		this.Topic = topic;
		this.Requirements = requirement;
		this.Note = note;
		this.Objectives = objective;
		this.Rewards = rewards;
		this.isLast = isLast;
	}
	
	public int getUID(){
		return UID;
	}
	public String getUUID(){
		return UUID;
	}
	public int getLimit(){
		return Limit;
	}
	public String getTopic(){
		return Topic;
	}
	public ArrayList<Requirement> getRequirements(){
		return Requirements;
	}
	/**
	 * Without a note, each call returns a new placeholder with four fixed lines and probability
	 * 100, so text set on that placeholder is not kept.
	 */
	public Note getNote(){
		if(Note == null){
			String[] notes = new String[4];
			notes[0] = "Note000";
			notes[1] = "Note001";
			notes[2] = "Note002";
			notes[3] = "Note003";
			Note placeholder = new Note(notes, 100);
			return placeholder;
		}
		return Note;
	}
	/**
	 * The index must fall within the note's array, 0 to 3 for the placeholder, or
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public String getNote(int index){
		Note note = getNote();
		String[] lines = note.getNote();
		String msg = lines[index];
		return msg;
	}
	public ArrayList<Objective> getObjectives(){
		return Objectives;
	}
	public ArrayList<Reward> getRewards(){
		return Rewards;
	}
	public ArrayList<Integer> getGroupIDs(){
		return GroupIDs;
	}
	public Quest getQuest(){
		Cache cache = new Cache();
		return cache.getQuest(UUID);
	}
	public void setUID(int UID){
		this.UID = UID;
	}
	public void setUUID(String UUID){
		this.UUID = UUID;
	}
	public void setLimit(int Limit){
		this.Limit = Limit;
	}
	public void setRequirements(ArrayList<Requirement> requirements){
		Requirements = requirements;
	}
	public void setNote(Note note){
		Note = note;
	}
	public void setRewards(ArrayList<Reward> rewards){
		Rewards = rewards;
	}
	public void setGroupIDs(ArrayList<Integer> groups){
		GroupIDs = groups;
	}
	public void setObjectives(ArrayList<Objective> objectives){
		Objectives = objectives;
	}
	public void addReward(Reward reward){
		Rewards.add(reward);
	}
	public void addGroupID(int GroupID){
		GroupIDs.add(GroupID);
	}
	public void setTopic(String topic){
		Topic = topic;
	}
	public void setIsLast(boolean isLast){
		this.isLast = isLast;
	}
	
	public boolean isComplete(Quester quester) {
		if(quester.isComplete(this)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * An empty list counts as met; otherwise requirements are asked in order and the first unmet
	 * one returns false, so with three requirements where the second fails, the third is never
	 * checked.
	 */
	public boolean areRequirementsMet(Quester quester){
		ArrayList<Requirement> reqArray = getRequirements();
		Requirement req;
		for(int i = 0; i < reqArray.size(); i++){
			req = reqArray.get(i);
			if(!req.isMet(quester)){
				return false;
			}
		}
		return true;
	}
	public boolean areObjectivesMet(Quester quester){
		ArrayList<Objective> objArray = getObjectives();
		Objective obj;
		for(int i = 0; i < objArray.size(); i++){
			obj = objArray.get(i);
			if(!obj.isMet(quester)){
				return false;
			}
		}
		return true;
	}
	/**
	 * A marker counts as a confirmation step exactly when it has at least one objective.
	 */
	public boolean isConfirmation() {
		ArrayList<Objective> array = getObjectives();
		if(array.isEmpty()){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Calls complete on every objective without consulting areObjectivesMet, so checking first is
	 * left to the caller.
	 */
	public void completeObjective(Quester quester) {
		ArrayList<Objective> objArray = getObjectives();
		Objective obj;
		for(int i = 0; i < objArray.size(); i++){
			obj = objArray.get(i);
			obj.complete(quester);
		}
	}
	public void giveReward(Quester quester) {
		ArrayList<Reward> rewArray = getRewards();
		Reward rew;
		for(int i = 0; i < rewArray.size(); i++){
			rew = rewArray.get(i);
			rew.giveRewards(quester);
		}
	}

	public boolean isLast() {
		return isLast;
	}
	
}
