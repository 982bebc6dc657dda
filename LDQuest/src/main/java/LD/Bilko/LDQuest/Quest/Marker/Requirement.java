/*
 * Decides whether a quester meets a tree of conditions built from markers, quests and nested
 * requirements. Each node holds a logic type, chosen by name through setType, and parallel lists
 * that pair each marker or quest with a times value passed to the quester's isComplete check. The
 * public isMet hands the node to a private evaluator that switches on the type and runs one check
 * method. Each check walks markers, then quests, then child requirements, recursing through the
 * evaluator for every child, and stops as soon as the outcome is settled, so later isComplete
 * calls are skipped.
 */
package LD.Bilko.LDQuest.Quest.Marker;

import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;

public class Requirement {
    /**
     * Only stored and returned; no evaluation step reads it.
     */
    private int RequirementID;
    /**
     * Starts as NULL, which the evaluator treats as met, so a freshly built requirement passes for
     * any quester.
     */
    private Type requirementType = Type.NULL;
    /**
     * Threshold read only by the COUNT and MAX checks; the other types ignore it.
     */
    private int CountLimit;
    private static enum Type {
	AND,
	OR,
	NAND,
	NOR,
	XOR,
	COUNT,
	MAX,
	NULL
    }

    /**
     * Children are evaluated recursively, each under its own type, and their results are combined
     * by this node's type like any single marker or quest.
     */
    private ArrayList<Requirement> RequiredRequirements = new ArrayList<Requirement>();
    private ArrayList<Quest> RequiredQuests = new ArrayList<Quest>();
    private ArrayList<Marker> RequiredMarkers = new ArrayList<Marker>();
    /**
     * MarkerTimes.get(i) is the times value for RequiredMarkers.get(i), and QuestTimes pairs with
     * RequiredQuests the same way; for every index a check loop reaches, the times list needs an
     * entry or get throws IndexOutOfBoundsException.
     */
    private ArrayList<Integer> MarkerTimes = new ArrayList<Integer>();
    private ArrayList<Integer> QuestTimes = new ArrayList<Integer>();
    
    
    /**
     * Passing null to setType sets the NULL type, so this requirement is met until a real type is
     * set.
     */
    public Requirement() {
	setType(null);
    }
    
    /**
     * Stores the given lists themselves, and the times lists stay empty, so setMarkerTimes and
     * setQuestTimes must supply matching entries before any marker or quest is evaluated.
     */
    public Requirement(String type, int limit, ArrayList<Requirement> RequiredRequirements, ArrayList<Quest> RequiredQuests, ArrayList<Marker> RequiredMarkers) {
	setType(type);
	this.CountLimit = limit;
	this.RequiredRequirements = RequiredRequirements;
	this.RequiredQuests = RequiredQuests;
	this.RequiredMarkers = RequiredMarkers;
    }
    
    public int getRequirementID() {
	return this.RequirementID;
    }
    
    public ArrayList<Requirement> getRequiredRequirements() {
	return this.RequiredRequirements;
    }
    
    public ArrayList<Quest> getRequiredQuests() {
	return this.RequiredQuests;
    }
    
    public ArrayList<Marker> getRequiredMarkers() {
	return this.RequiredMarkers;
    }
    
    private Type getType() {
	return this.requirementType;
    }
    
    private int getCountLimit() {
	return this.CountLimit;
    }
    
    private ArrayList<Integer> getTimesQuests() {
	return this.QuestTimes;
    }
    
    private ArrayList<Integer> getTimesMarkers() {
	return this.MarkerTimes;
    }
    
    public void setRequirementID(int RequirementID) {
	this.RequirementID = RequirementID;
    }
    
    /**
     * Each list setter keeps the caller's list, so later add and clear calls here change that same
     * list.
     */
    public void setRequirements(ArrayList<Requirement> requirements) {
	this.RequiredRequirements = requirements;
    }
    
    public void setMarkers(ArrayList<Marker> markers) {
	this.RequiredMarkers = markers;
    }
    
    public void setQuests(ArrayList<Quest> quests) {
	this.RequiredQuests = quests;
    }
    
    public void setMarkerTimes(ArrayList<Integer> mTimes) {
	this.MarkerTimes = mTimes;
    }
    
    public void setQuestTimes(ArrayList<Integer> qTimes) {
	this.QuestTimes = qTimes;
    }
    
    public void addRequiredRequirement(Requirement requirement) {
	this.RequiredRequirements.add(requirement);
    }
    
    public void addRequiredQuest(Quest quest) {
	this.RequiredQuests.add(quest);
    }
    
    public void addRequiredMarker(Marker marker) {
	this.RequiredMarkers.add(marker);
    }
    
    public void clearRequiredRequirements() {
	this.RequiredRequirements.clear();
    }
    
    public void clearRequiredQuests() {
	this.RequiredQuests.clear();
    }
    
    public void clearRequiredMarkers() {
	this.RequiredMarkers.clear();
    }
    
    /**
     * Names match ignoring case, so "and" and "And" both give AND, while null resets the type to
     * NULL.
     */
    public void setType(String type) {
	if(type != null) { 
	    if(type.equalsIgnoreCase("AND")) {
		this.requirementType = Type.AND;
		return;
	    } else if (type.equalsIgnoreCase("OR")) {
		this.requirementType = Type.OR;
		return;
	    } else if (type.equalsIgnoreCase("NAND")) {
		this.requirementType = Type.NAND;
		return;
	    } else if (type.equalsIgnoreCase("NOR")) {
		this.requirementType = Type.NOR;
		return;
	    } else if (type.equalsIgnoreCase("XOR")) {
		this.requirementType = Type.XOR;
		return;
	    } else if (type.equalsIgnoreCase("COUNT")) {
		this.requirementType = Type.COUNT;
		return;
	    } else if (type.equalsIgnoreCase("MAX")) {
		this.requirementType = Type.MAX;
		return;
	    }
	    // Unknown type names leave the current type unchanged
	    return;
	}
        this.requirementType = Type.NULL;
    }
    
    public void setCountLimit(int CountLimit) {
	this.CountLimit = CountLimit;
    }
    public boolean isMet(Quester quester) {
	if(isMet(quester, this)) {
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * A null requirement counts as met, as do the NULL type and the default branch; every other
     * type returns its check method's result.
     */
    private boolean isMet (Quester quester, Requirement requirement) {
	if(requirement == null) { return true;	}
	Type type = requirement.getType();
	switch (type) {
	    case NULL:	
		return true;
	    case AND:
		if (checkRequirementAND(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    case OR:
		if (checkRequirementOR(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    case NAND:
		if (checkRequirementNAND(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    case NOR:
		if (checkRequirementNOR(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    case XOR:
		if (checkRequirementXOR(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    case COUNT:
		if (checkRequirementCOUNT(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    case MAX:
		if (checkRequirementMAX(quester, requirement)) {
		    return true;
		} else {
		    return false;
		}
	    default:
		return true;
	}
    }
    
    /**
     * True only when every marker, quest and child passes; the first failure returns false at
     * once, and empty lists give true.
     */
    private boolean checkRequirementAND(Quester quester, Requirement requirement) {
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Marker marker = Markers.get(i);
	    Integer times = mTimes.get(i);
	    if(!quester.isComplete(marker, times)) {
		return false;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(!quester.isComplete(quest, times)) {
		return false;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(!subrequirement.isMet(quester, subrequirement)) {
		return false;
	    }
	}
        return true;
    }
    
    /**
     * The first passing item returns true; when nothing passes, including when all three lists are
     * empty, the result is false.
     */
    private boolean checkRequirementOR(Quester quester, Requirement requirement) {
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Marker marker = Markers.get(i);
	    Integer times = mTimes.get(i);
	    if(quester.isComplete(marker, times)) {
		return true;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(quester.isComplete(quest, times)) {
		return true;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(subrequirement.isMet(quester, subrequirement)) {
		return true;
	    }
	}
        return false;
    }
    
    /**
     * True as soon as any item fails; false only when every item passes, which includes the case
     * where all lists are empty.
     */
    private boolean checkRequirementNAND(Quester quester, Requirement requirement) {
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Marker marker = Markers.get(i);
	    Integer times = mTimes.get(i);
	    if(!quester.isComplete(marker, times)) {
		return true;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(!quester.isComplete(quest, times)) {
		return true;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(!subrequirement.isMet(quester, subrequirement)) {
		return true;
	    }
	}
        return false;
    }
    
    /**
     * False as soon as any item passes; true when none do, including empty lists.
     */
    private boolean checkRequirementNOR(Quester quester, Requirement requirement) {
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Integer times = mTimes.get(i);
	    Marker marker = Markers.get(i);
	    if(quester.isComplete(marker, times)) {
		return false;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(quester.isComplete(quest, times)) {
		return false;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(subrequirement.isMet(quester, subrequirement)) {
		return false;
	    }
	}
        return true;
    }
    
    /**
     * True only when exactly one item across all three lists passes. For example, a passing marker
     * makes count 1 and a passing quest makes it 2, so false returns before any child is
     * evaluated; with no passes count stays 0 and the result is false.
     */
    private boolean checkRequirementXOR(Quester quester, Requirement requirement) {
	int count = 0;
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Marker marker = Markers.get(i);
	    Integer times = mTimes.get(i);
	    if(quester.isComplete(marker, times)) {
		count++;
	    }
	    // Checked after every item, so a second pass ends the walk without calling isComplete on
	    // the remaining items.
	    if(count > 1) {
		return false;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(quester.isComplete(quest, times)) {
		count++;
	    }
	    if(count > 1) {
		return false;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(subrequirement.isMet(quester, subrequirement)) {
		count++;
	    }
	    if(count > 1) {
		return false;
	    }
	}
	if(count == 1) {
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * True when at least countLimit items pass: going past the limit returns true early, and
     * finishing exactly at it returns true. With a limit of 2, passes from one marker and one
     * child give 2 at the end, so true; three passes reach 3 and return true at the third. A limit
     * of 0 with nothing passing also gives true.
     */
    private boolean checkRequirementCOUNT(Quester quester, Requirement requirement) {
	int countlimit = requirement.getCountLimit();
	int count = 0;
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Marker marker = Markers.get(i);
	    Integer times = mTimes.get(i);
	    if(quester.isComplete(marker, times)) {
		count++;
	    }
	    if(count > countlimit) {
		return true;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(quester.isComplete(quest, times)) {
		count++;
	    }
	    if(count > countlimit) {
		return true;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(subrequirement.isMet(quester, subrequirement)) {
		count++;
	    }
	    if(count > countlimit) {
		return true;
	    }
	}
	if(count == countlimit) {
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * True only when exactly countLimit items pass; one pass beyond the limit returns false
     * immediately. With a limit of 1, a single passing marker and nothing else gives true, while
     * zero passes ends at 0 and gives false.
     */
    private boolean checkRequirementMAX(Quester quester, Requirement requirement) {
	int countlimit = requirement.getCountLimit();
	int count = 0;
	ArrayList<Marker> Markers = requirement.getRequiredMarkers();
	ArrayList<Integer> mTimes = requirement.getTimesMarkers();
	for(int i = 0; i < Markers.size(); i++) {
	    Marker marker = Markers.get(i);
	    Integer times = mTimes.get(i);
	    if(quester.isComplete(marker, times)) {
		count++;
	    }
	    if(count > countlimit) {
		return false;
	    }
	}
	ArrayList<Quest> Quests = requirement.getRequiredQuests();
	ArrayList<Integer> qTimes = requirement.getTimesQuests();
	for(int i = 0; i < Quests.size(); i++) {
	    Quest quest = Quests.get(i);
	    Integer times = qTimes.get(i);
	    if(quester.isComplete(quest, times)) {
		count++;
	    }
	    if(count > countlimit) {
		return false;
	    }
	}
	ArrayList<Requirement> Requirements = requirement.getRequiredRequirements();
	for(int i = 0; i < Requirements.size(); i++) {
	    Requirement subrequirement = Requirements.get(i);
	    if(subrequirement.isMet(quester, subrequirement)) {
		count++;
	    }
	    if(count > countlimit) {
		return false;
	    }
	}
	if(count == countlimit) {
	    return true;
	} else {
	    return false;
	}
    }
    
}
