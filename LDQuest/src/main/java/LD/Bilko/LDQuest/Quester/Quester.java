/*
 * Tracks one player's quest progress: how many times each quest and each marker was completed, the
 * markers currently offered, a pending confirmation marker, and a focus on a group at a location.
 * Completing a marker raises its count, and completing a last marker also raises its quest's
 * count. A marker is judged complete only when its own count exceeds its quest's count, so each
 * finished run of a quest makes its markers fresh again. outputPossible reorders the offered
 * markers, stores that order and prints each with its index.
 */
package LD.Bilko.LDQuest.Quester;

import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.Quest.Marker.Counter.BlockDestroyCounter;
import LD.Bilko.LDQuest.Quest.Marker.Counter.BlockPlaceCounter;
import LD.Bilko.LDQuest.Quest.Marker.Counter.DamageCounter;
import LD.Bilko.LDQuest.Quest.Marker.Counter.KillCounter;
import LD.Bilko.LDQuest.Quest.Marker.Counter.MovementCounter;
import LD.Bilko.LDQuest.Quest.Marker.Counter.PlayerDamageCounter;
import LD.Bilko.LDQuest.Quest.Marker.Counter.PlayerKillCounter;
import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Quest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Quester {
	
	/**
	 * Stays 0 until setQuesterID is called.
	 */
	private int QuesterID;
	
	/**
	 * The order of this list is the order the indices printed by outputPossible refer to.
	 */
	private ArrayList<Marker> Possible = new ArrayList<Marker>();
	
	private boolean Confirmation;
	
	private Marker ConfirmationMarker;
	
	private boolean isfocused;
	
	private Group focusGroup;
	
	private Location focusLocation;
	
	/**
	 * A quest with no key here has never been completed and reads as count 0.
	 */
	private HashMap<Quest, Integer> Quests = new HashMap<Quest, Integer>();
	
	private HashMap<Marker, Integer> Markers = new HashMap<Marker, Integer>();
	
	private HashMap<PlayerKillCounter, Integer> PlayerKillCounter = new HashMap<PlayerKillCounter, Integer>();
	
	private HashMap<PlayerDamageCounter, Integer> PlayerDamageCounter = new HashMap<PlayerDamageCounter, Integer>();
	
	private HashMap<KillCounter, Integer> KillCounter = new HashMap<KillCounter, Integer>();
	
	private HashMap<DamageCounter, Integer> DamageCounter = new HashMap<DamageCounter, Integer>();
	
	private HashMap<BlockDestroyCounter, Integer> BlockDestroyCounter = new HashMap<BlockDestroyCounter, Integer>();
	
	private HashMap<BlockPlaceCounter, Integer> BlockPlaceCounter = new HashMap<BlockPlaceCounter, Integer>();
	
	private HashMap<MovementCounter, Integer> MovementCounter = new HashMap<MovementCounter, Integer>();

	private Player player;
	
	/**
	 * Leaves player null until setPlayer is called.
	 */
	public Quester(){
	}
	
	public Quester(Player player) {
		this.player = player;
	}
	
	public int getQuesterID(){
		return QuesterID;
	}

	public Player getPlayer(){
		return player;
	}

	public int getTimesComplete(Quest quest){
		if (Quests.containsKey(quest)){
			return Quests.get(quest);
		}
		return 0;
	}
	
	public int getTimesComplete(Marker marker){
		if (Markers.containsKey(marker)){
			return Markers.get(marker);
		}
		return 0;
	}
	
	public ArrayList<Marker> getPossible(){
		return Possible;
	}
	
	public Group getFocusGroup(){
		return focusGroup;
	}
	
	public Marker getConfirmationMarker(){
		return ConfirmationMarker;
	}
	
	/**
	 * Returns the internal map itself, so a caller's edits change this quester's counts.
	 */
	public HashMap<Marker, Integer> getMarkers(){
		return Markers;
	}
	
	public HashMap<Quest, Integer> getQuests(){
		return Quests;
	}

	public void addPossible(Marker marker){
		Possible.add(marker);
	}
	
	public void setPossible(ArrayList<Marker> markers){
		Possible = markers;
	}
	
	public void clearPossible(){
		Possible.clear();
	}
	
	public void setQuesterID(int QuesterID){
		this.QuesterID = QuesterID;
	}
	
	public void setPlayer(Player player){
		this.player = player;
	}
	
	public void setComplete(Marker marker, int count){
		Markers.put(marker, count);
	}
	
	public void setComplete(Quest quest, int count){
		Quests.put(quest, count);
	}
	
	/**
	 * Adds one to the stored count; a first completion stores 1.
	 */
	public void setComplete(Quest quest){
		if (Quests.containsKey(quest)){
			int count = Quests.get(quest);
			count++;
			setComplete(quest, count);
		}
		else {
			int count = 1;
			setComplete(quest, count);
		}
	}
	
	/**
	 * Completing a last marker also completes its quest once more.
	 */
	public void setComplete(Marker marker){
		// Example: first run, quest count 0; completing marker A gives A=1, and 1 > 0 makes A
		// complete. Completing last marker B gives B=1 and quest=1, so neither A nor B (1 > 1 is
		// false) is complete any more and the quest can be run again.
		if (marker.isLast()){
			setComplete(marker.getQuest());
		}
		if (Markers.containsKey(marker)){
			int count = Markers.get(marker);
			count++;
			setComplete(marker, count);
		}
		else {
			int count = 1;
			setComplete(marker, count);
		}
	}
	
	public void setFocus(Group group, Location location){
		setFocused();
		setFocusGroup(group);
		setFocusLocation(location);
	}
	
	public void setFocused(){
		isfocused = true;
	}
	
	public void setFocusGroup(Group group){
		focusGroup = group;
	}
	
	public void setFocusLocation(Location location){
		focusLocation = location;
	}
	
	/**
	 * Resets all three focus fields together, so isFocused stays consistent with the group and
	 * location.
	 */
	public void clearfocus(){
		isfocused = false;
		focusGroup = null;
		focusLocation = null;
	}
	
	public void setConfirmation(boolean bool){
		Confirmation = bool;
	}
	
	public void setConfirmationMarker(Marker marker){
		ConfirmationMarker = marker;
	}
	
	public void setQuests(HashMap<Quest, Integer> quests){
		Quests = quests;
	}
	
	public void setMarkers(HashMap<Marker, Integer> markers){
		Markers = markers;
	}
	
	public boolean contains(Marker marker){
		if (Possible.contains(marker)){
			return true;
		}
		return false;
	}

	/**
	 * True for any key present, even one stored as 0 through setComplete(quest, 0).
	 */
	public boolean isComplete(Quest quest){
		if (Quests.containsKey(quest)){
			return true;
		}
		return false;
	}

	/**
	 * Strictly greater: with times 2, the quest must have been completed 3 times.
	 */
	public boolean isComplete(Quest quest, Integer times){
		int timesComplete = getTimesComplete(quest);
		if (timesComplete > times){
			return true;
		}
		return false;
	}
	
	public boolean isComplete(Marker marker, Integer times){
		int timesComplete = getTimesComplete(marker);
		if (timesComplete > times){
			return true;
		}
		return false;
	}
	
	public boolean isComplete(Marker marker){
		Quest quest = marker.getQuest();
		int questTimesComplete = getTimesComplete(quest);
		return isComplete(marker, questTimesComplete);
	}
	
	/**
	 * Reached once the count equals or passes the limit; a limit of 0 counts as reached at once.
	 */
	public boolean isReachedLimit(Quest quest) {
		if (getTimesComplete(quest) < quest.getLimit()){
			return false;
		}
		return true;
	}

	public boolean isReachedLimit(Marker marker){
		if (getTimesComplete(marker)< marker.getLimit()) {
			return false;
		}
		return true;
	}
	
	public boolean isFocused(){
		return isfocused;
	}
	
	public boolean isConfirming(){
		return Confirmation;
	}
	
	/**
	 * Expects a focus location set by setFocus or setFocusLocation; a player exactly 8.0 blocks
	 * away still counts as in focus.
	 */
	public boolean checkfocus(Location location){
		double distance = location.distance(focusLocation);
		if (distance > 8.0){
			return false;
		}
		return true;
	}
	
	public void outputPossible() {
		ArrayList<Marker> possible = getPossible();
		// Printing the group name needs a focus group; after this message, the loops below run
		// zero times on the empty list.
		if (possible.isEmpty()){
			Messaging msg = new Messaging();
			msg.msg(this, ChatColor.GRAY + "You don't find " + getFocusGroup().getName() + " particularly interesting.");
		}
		// Markers not yet completed go to the front, completed ones to the back
		LinkedList<Marker> ordered = new LinkedList<Marker>();
		// addFirst reverses the incomplete markers: for [A, B, C] with A and C incomplete and B
		// complete, the result is [C, A, B].
		for (int i = 0; i < possible.size(); i++){
			Marker marker = possible.get(i);
			if (isComplete(marker)){
				ordered.addLast(marker);
			}
			else{
				ordered.addFirst(marker);
			}
		}
		
		
		// Copies the linked list into a new ArrayList so Possible can be replaced with the
		// reordered markers.
		Iterator<Marker> iterator = ordered.iterator();
		ArrayList<Marker> newPossible = new ArrayList<Marker>();
		while (iterator.hasNext()){
			Marker marker = iterator.next();
			newPossible.add(marker);
		}
		setPossible(newPossible);
		// The printed index i equals the marker's position in the stored Possible list.
		for (int i = 0; i < newPossible.size(); i++){
			Messaging msg = new Messaging();
			Marker marker = newPossible.get(i);
			String message = "";
			String topic = marker.getTopic();
			if (isComplete(marker)){
				message = message + "[OLD] ";
			}
			message = message + topic;
			// The text is passed through msg.replace with this player and the focus group.
			message = msg.replace(message, getPlayer(), getFocusGroup());
			msg.msg(this, ChatColor.YELLOW + "[" + i + "]" + ChatColor.GRAY + message);
		}
	}

}
