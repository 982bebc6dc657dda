/*
 * Groups a quest's markers under a UUID and a limit, and leaves completion to the Quester and
 * eligibility to a single Requirement.
 */
package LD.Bilko.LDQuest.Quest;

import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Marker.Requirement;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;

public class Quest {
	
	private int QuestID;
	private String UUID;
	private int Limit;
	private ArrayList<Marker> Markers = new ArrayList<Marker>();
	private Requirement Requirement = new Requirement();
	
	public Quest(){
		
	}
	
	/**
	 * Stores the given list itself, so addMarker and clearMarkers also change the caller's list;
	 * QuestID stays 0 and the default Requirement is kept.
	 */
	public Quest(String UUID, int Limit, ArrayList<Marker> Markers){
		this.UUID = UUID;
		this.Limit = Limit;
		this.Markers = Markers;
	}
	
	public int getQuestID(){
		return QuestID;
	}
	public String getUUID() {
		return UUID;
	}
	public int getLimit(){
		return Limit;
	}
	public ArrayList<Marker> getMarkers(){
		return Markers;
	}
	public Requirement getRequirement(){
		return Requirement;
	}
	public void setMarkers(ArrayList<Marker> mark){
		Markers = mark;
	}
	public void setUUID(String UUID){
		this.UUID = UUID;
	}
	public void setLimit(int Limit){
		this.Limit = Limit;
	}
	public void addMarker(Marker marker){
		Markers.add(marker);
	}
	public void clearMarkers(){
		Markers.clear();
	}

	
	/**
	 * Completion is tracked by the Quester, not worked out here from the markers.
	 */
	public boolean isComplete(Quester quester) {
		if(quester.isComplete(this)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * A quest starts with a requirement of type NULL, which is always met.
	 */
	public boolean isRequirementMet(Quester quester){
		Requirement req = getRequirement();
		if(req.isMet(quester)){
			return true;
		}else{
			return false;
		}
	}
}
