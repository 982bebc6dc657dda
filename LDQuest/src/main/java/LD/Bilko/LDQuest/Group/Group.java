package LD.Bilko.LDQuest.Group;

import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;

/**
 * A named set of markers plus child groups. getPossible looks at this group and its direct
 * children only.
 */
public class Group {
	/**
	 * <b>GroupID</b>
	 * <p>GroupID is a unique identification.</p>
	 *
	 */
	private int GroupID;
	/**
	 * <b>Name</b>
	 * <em>The unique name, it may also be known as the <b>string name</b></em>.
	 *
	 */
	private String Name;
	/**
	 * <b>Opening</b>
	 * <dd>is the opening message the player will see when they focus on the group.</dd>
	 *
	 */
	private String Opening;
	
	
	
	private ArrayList<Marker> Markers = new ArrayList<Marker>();
	private ArrayList<Group> Groups = new ArrayList<Group>();
	
	/**
	 * <b>Group</b>
	 * 
	 * <p>Creates a new instance of a Group</p>
	 *
	 */
	public Group(){
		
	}
	
	public Group(String Name, String Opening, ArrayList<Group> GroupList, ArrayList<Marker> MarkerList)
	{
		this.Name = Name;
		this.Opening = Opening;
		
		// The given lists are kept as they are, so later changes by the caller show up in this
		// group.
		this.Groups = GroupList;
		this.Markers = MarkerList;
		
	}
	/**
	 * <b>getGroupID</b>
	 * 
	 * <p>gets the unique GroupID</p>
	 * @return int
	 *
	 */
	
	public int getGroupID() {
		return GroupID;
	}
	/**
	 * <b>getName</b>
	 * 
	 * <p>gets the name</p>
	 * @return String
	 *
	 */
	public String getName() {
		return Name;
	}
	/**
	 * <b>getOpening</b>
	 * 
	 * <p>gets the OpeningMessage, If no message has been set, This will return the default message.</p>
	 * @return String
	 *
	 */
	public String getOpening() {
		if( Opening == null )
		{
			// The default is stored, so later calls return it. %gName% is a placeholder the
			// listeners pass through msg.replace.
			Opening = "This is %gName%";
		}
		return Opening;
	}
	
	public ArrayList<Marker> getMarkers() {
		return Markers;
	}
	
	public ArrayList<Group> getGroups() {
		return Groups;
	}
	
	/**
	 * Adds to the quester each marker whose requirements are met, whose quest has not reached its
	 * limit and which the quester does not already hold. Nothing is cleared here, so callers clear
	 * the possible list first.
	 */
	public void getPossible( Quester quester )
	{
		ArrayList<Group> groups = getGroups();
		
		ArrayList<Marker> markers = getMarkers();
		for(int j = 0; j < markers.size(); j++)
		{
			Marker marker = markers.get(j);
			if( marker.areRequirementsMet(quester) )
			{	
				/*
				 *  The player has met the requirements but now we need to check the limit the quest says
				 *  that this marker relates to.
				 *  
				 *  Thus we would do the following.
				 */
				
				if( ! quester.isReachedLimit(marker.getQuest()) )
				{
					//Quester not contains marker, is not complete & hasn't reach limit
					//-this will catch the repeat marker.
					if( ! quester.contains(marker) )
					{
						quester.addPossible(marker);
					}
				}
			}
		}
		// Child groups are scanned one level deep; their own Groups lists are not visited.
		for(int i = 0; i < groups.size();i++)
		{
			Group group = groups.get(i);
			markers = group.getMarkers();
			for(int j = 0; j < markers.size(); j++)
			{
				Marker marker = markers.get(j);
				if( marker.areRequirementsMet(quester) )
				{	
					/*
					 *  The player has met the requirements but now we need to check the limit the quest says
					 *  that this marker relates to.
					 *  
					 *  Thus we would do the following.
					 */
					
					if( ! quester.isReachedLimit(marker.getQuest()) )
					{
						//Quester not contains marker, is not complete & hasn't reach limit
						//-this will catch the repeat marker.
						if( ! quester.contains(marker) )
						{
							quester.addPossible(marker);
						}
					}
				}
			}
		}
	}
	
	public void setGroupID(int GroupID){
		this.GroupID = GroupID;
	}
	public void setName(String Name){
		this.Name = Name;
	}
	public void setOpening(String Opening){
		this.Opening = Opening;
	}
	/**
	 * setMarkers and setGroups append to the current list instead of replacing it.
	 */
	public void setMarkers(ArrayList<Marker> markers){
		Markers.addAll(markers);
	}
	public void setGroups(ArrayList<Group> groups){
		Groups.addAll(groups);
	}
	public void addGroup(Group group){
		
		Groups.add(group);
		
	}
	public void addMarker(Marker marker){
		
		Markers.add(marker);
		
	}
	/**
	 * Child groups are left untouched.
	 */
	public void clearMarkers(){
		
		Markers.clear();
		
	}
	
}
