package LD.Bilko.LDQuest.Quest.Marker;

import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;

public class Requirement {

    private int RequirementID;

    private static enum Type {
        AND,
        OR,
        NAND,
        NOR,
        XOR,
        COUNT,
        NULL
    }

    private Type requirementType;
    private int CountLimit;

    private ArrayList<Requirement> RequiredRequirements = new ArrayList<Requirement>();
    private ArrayList<Quest> RequiredQuests = new ArrayList<Quest>();
    private ArrayList<Marker> RequiredMarkers = new ArrayList<Marker>();
    private ArrayList<Integer> MarkerTimes = new ArrayList<Integer>();
    private ArrayList<Integer> QuestTimes = new ArrayList<Integer>();


    /**
     * Starts as type NULL, so isMet returns true until a type is set.
     */
    public Requirement()
    {
        setType(null);
}

    /**
     * The lists are stored as given and not copied, and the time lists stay empty here. Any marker
     * or quest passed in therefore needs setMarkerTimes or setQuestTimes before isMet is called.
     */
    public Requirement(String type, int limit, ArrayList<Requirement> RequiredRequirements, ArrayList<Quest> RequiredQuests, ArrayList<Marker> RequiredMarkers )
    {
        setType(type);
        CountLimit = limit;
        this.RequiredRequirements = RequiredRequirements;
        this.RequiredQuests = RequiredQuests;
        this.RequiredMarkers = RequiredMarkers;
    }
    //Get methods
    public int getRequirementID()
    {
        return RequirementID;
    }
    public ArrayList<Requirement> getRequiredRequirements(){return RequiredRequirements;}
    public ArrayList<Quest> getRequiredQuests(){return RequiredQuests;}
    public ArrayList<Marker> getRequiredMarkers(){return RequiredMarkers;}
    private Type getType(){return requirementType;}
    private int getCountLimit(){return CountLimit;}
    private ArrayList<Integer> getTimesQuests(){return QuestTimes;}
    private ArrayList<Integer> getTimesMarkers(){return MarkerTimes;}
    //Set methods
    public void setRequirementID(int RequirementID)
    {
        this.RequirementID = RequirementID;
    }
    /**
     * Stores the caller's list itself, so later changes the caller makes to that list affect
     * evaluation.
     */
    public void setRequirements(ArrayList<Requirement> Requirements)
    {
        RequiredRequirements = Requirements;
    }
    public void setMarkers(ArrayList<Marker> Markers)
    {
        RequiredMarkers = Markers;
    }
    public void setQuests(ArrayList<Quest> Quests)
    {
        RequiredQuests = Quests;
    }
    public void setMarkerTimes(ArrayList<Integer> mTimes) {MarkerTimes = mTimes;}
    public void setQuestTimes(ArrayList<Integer> qTimes) {QuestTimes = qTimes;}
    public void addRequiredRequirement(Requirement req)
    {
        RequiredRequirements.add(req);
    }
    public void addRequiredQuest(Quest quest)
    {
        // This adds no time entry, so QuestTimes must be extended to keep the indexes paired.
        RequiredQuests.add(quest);
    }
    public void addRequiredMarker(Marker marker)
    {
        // This adds no time entry, so MarkerTimes must be extended to keep the indexes paired.
        RequiredMarkers.add(marker);
    }
    public void clearRequiredRequirements()
    {
        RequiredRequirements.clear();
    }
    public void clearRequiredQuests()
    {
        // QuestTimes is left as it was, so old time entries stay and pair with whatever quests are
        // added next.
        RequiredQuests.clear();
    }
    /**
     * MarkerTimes is left as it was, so old time entries stay and pair with whatever markers are
     * added next.
     */
    public void clearRequiredMarkerts()
    {
        RequiredMarkers.clear();
    }
    /**
     * A non-null string matching none of the six names leaves the current type unchanged; the
     * match ignores case. Only null selects NULL, which isMet treats as always satisfied.
     */
    public void setType(String type)
    {
        if(type != null) {
            if (type.equalsIgnoreCase("AND")) {
                Type previousType = requirementType;
                requirementType = Type.AND;
                return;
            }
            if (type.equalsIgnoreCase("OR")) {
                Type previousType = requirementType;
                requirementType = Type.OR;
                return;
            }
            if (type.equalsIgnoreCase("NAND")) {
                Type previousType = requirementType;
                requirementType = Type.NAND;
                return;
            }
            if (type.equalsIgnoreCase("NOR")) {
                Type previousType = requirementType;
                requirementType = Type.NOR;
                return;
            }
            if (type.equalsIgnoreCase("XOR")) {
                Type previousType = requirementType;
                requirementType = Type.XOR;
                return;
            }
            if (type.equalsIgnoreCase("COUNT")) {
                Type previousType = requirementType;
                requirementType = Type.COUNT;
                return;
            }
        }
        else {
            Type previousType = requirementType;
            requirementType = Type.NULL;
        }
    }
    public void setCountLimit(int CountLimit) {this.CountLimit = CountLimit;}

    public boolean isMet(Quester quester)
    {
        if(isMet(quester, this))
            return true;
        return false;
    }

    private boolean isMet(Quester quester, Requirement req)
    {
        // A null requirement counts as satisfied.
        if(req == null)
            return true;
        Type type = req.getType();
        switch(type)
        {
            case NULL:
                return true;
            case AND:
                if(checkRequirementAND(quester, req))
                    return true;
                return false;
            case OR:
                if(checkRequirementOR(quester, req))
                    return true;
                return false;
            case NAND:
                if(checkRequirementNAND(quester, req))
                    return true;
                return false;
            case NOR:
                if(checkRequirementNOR(quester, req))
                    return true;
                return false;
            case XOR:
                if(checkRequirementXOR(quester, req))
                    return true;
                return false;
            case COUNT:
                if(checkRequirementCOUNT(quester, req))
                    return true;
                return false;
        }
        return true;
    }
    /**
     * Every marker, quest and sub-requirement must be met, checked in that order, and the first
     * failure stops the walk. With empty lists, the result is true.
     */
    private boolean checkRequirementAND(Quester quester, Requirement req)
    {
        ArrayList<Marker> Markers = req.getRequiredMarkers();
        // mTimes is read by the same index as Markers, so it must hold at least as many entries as
        // the marker list; time i is the count handed to isComplete for marker i.
        ArrayList<Integer> mTimes = req.getTimesMarkers();
        for(int i = 0; i < Markers.size(); i++)
        {
            Marker marker = Markers.get(i);
            Integer times = mTimes.get(i);
            if(!quester.isComplete(marker, times))
            {return false;}
        }
        ArrayList<Quest> Quests = req.getRequiredQuests();
        ArrayList<Integer> qTimes = req.getTimesQuests();
        for(int i = 0; i < Quests.size(); i++)
        {
            Quest quest = Quests.get(i);
            Integer times = qTimes.get(i);
            if(!quester.isComplete(quest, times)) {return false;}
        }
        ArrayList<Requirement> Requirements = req.getRequiredRequirements();
        for(int i = 0; i < Requirements.size(); i++)
        {
            Requirement subrequirement = Requirements.get(i);
            // Each sub-requirement is judged by its own type, so trees of mixed types nest. The
            // nesting must not lead back to a requirement already being checked, or the recursion
            // never ends.
            if (!subrequirement.isMet(quester, subrequirement)) {return false;}
        }
        return true;
    }
    /**
     * The first met item returns true. With empty lists, the result is false.
     */
    private boolean checkRequirementOR(Quester quester, Requirement req)
    {
        ArrayList<Marker> Markers = req.getRequiredMarkers();
        ArrayList<Integer> mTimes = req.getTimesMarkers();
        for(int i = 0; i < Markers.size(); i++)
        {
            Marker marker = Markers.get(i);
            Integer times = mTimes.get(i);
            if(quester.isComplete(marker, times))
            {return true;}
        }
        ArrayList<Quest> Quests = req.getRequiredQuests();
        ArrayList<Integer> qTimes = req.getTimesQuests();
        for(int i = 0; i < Quests.size(); i++)
        {
            Quest quest = Quests.get(i);
            Integer times = qTimes.get(i);
            if(quester.isComplete(quest, times)) {return true;}
        }
        ArrayList<Requirement> Requirements = req.getRequiredRequirements();
        for(int i = 0; i < Requirements.size(); i++)
        {
            Requirement subrequirement = Requirements.get(i);
            if (subrequirement.isMet(quester, subrequirement)) {return true;}
        }
        return false;
    }
    /**
     * True as soon as any item is not met, so it is the negation of AND. With empty lists, the
     * result is false.
     */
    private boolean checkRequirementNAND(Quester quester, Requirement req)
    {
        ArrayList<Marker> Markers = req.getRequiredMarkers();
        ArrayList<Integer> mTimes = req.getTimesMarkers();
        for(int i = 0; i < Markers.size(); i++)
        {
            Marker marker = Markers.get(i);
            Integer times = mTimes.get(i);
            if(!quester.isComplete(marker, times))
            {return true;}
        }
        ArrayList<Quest> Quests = req.getRequiredQuests();
        ArrayList<Integer> qTimes = req.getTimesQuests();
        for(int i = 0; i < Quests.size(); i++)
        {
            Quest quest = Quests.get(i);
            Integer times = qTimes.get(i);
            if(!quester.isComplete(quest, times)) {return true;}
        }
        ArrayList<Requirement> Requirements = req.getRequiredRequirements();
        for(int i = 0; i < Requirements.size(); i++)
        {
            Requirement subrequirement = Requirements.get(i);
            if (!subrequirement.isMet(quester, subrequirement)) {return true;}
        }
        return false;
    }
    /**
     * True only if no item is met. With empty lists, the result is true.
     */
    private boolean checkRequirementNOR(Quester quester, Requirement req)
    {
        ArrayList<Marker> Markers = req.getRequiredMarkers();
        ArrayList<Integer> mTimes = req.getTimesMarkers();
        for(int i = 0; i < Markers.size(); i++)
        {
            Integer times = mTimes.get(i);
            Marker marker = Markers.get(i);
            if(quester.isComplete(marker, times))
            {return false;}
        }
        ArrayList<Quest> Quests = req.getRequiredQuests();
        ArrayList<Integer> qTimes = req.getTimesQuests();
        for(int i = 0; i < Quests.size(); i++)
        {
            Quest quest = Quests.get(i);
            Integer times = qTimes.get(i);
            if(quester.isComplete(quest, times)) {return false;}
        }
        ArrayList<Requirement> Requirements = req.getRequiredRequirements();
        for(int i = 0; i < Requirements.size(); i++)
        {
            Requirement subrequirement = Requirements.get(i);
            if (subrequirement.isMet(quester, subrequirement)) {return false;}
        }
        return true;
    }
    /**
     * Exactly one item must be met. Markers, then quests, then sub-requirements are checked, and
     * the method returns false as soon as a second one is met. With three markers where the first
     * two are complete, it stops at the second. With nothing met, or with empty lists, the result
     * is false.
     */
    private boolean checkRequirementXOR(Quester quester, Requirement req)
    {
        int count = 0;
        ArrayList<Marker> Markers = req.getRequiredMarkers();
        ArrayList<Integer> mTimes = req.getTimesMarkers();
        for(int i = 0; i < Markers.size(); i++)
        {
            Marker marker = Markers.get(i);
            Integer times = mTimes.get(i);
            if(quester.isComplete(marker, times))
            {count++;}
            if(count > 1)
                return false;
        }
        ArrayList<Quest> Quests = req.getRequiredQuests();
        ArrayList<Integer> qTimes = req.getTimesQuests();
        for(int i = 0; i < Quests.size(); i++)
        {
            Quest quest = Quests.get(i);
            Integer times = qTimes.get(i);
            if(quester.isComplete(quest, times)) {count++;}
            if(count > 1)
                return false;
        }
        ArrayList<Requirement> Requirements = req.getRequiredRequirements();
        for(int i = 0; i < Requirements.size(); i++)
        {
            Requirement subrequirement = Requirements.get(i);
            if (subrequirement.isMet(quester, subrequirement)) {count++;}
            if(count > 1)
                return false;
        }
        if(count == 1)
            return true;
        else
            return false;
    }
    /**
     * Exactly CountLimit items must be met, counted in the same order as XOR. With a limit of 2, a
     * third met item returns false at once. With empty lists, the result is true only for a limit
     * of 0. A negative limit can never match.
     */
    private boolean checkRequirementCOUNT(Quester quester, Requirement req)
    {
        int countlimit = req.getCountLimit();
        int count = 0;
        ArrayList<Marker> Markers = req.getRequiredMarkers();
        ArrayList<Integer> mTimes = req.getTimesMarkers();
        for(int i = 0; i < Markers.size(); i++)
        {
            Marker marker = Markers.get(i);
            Integer times = mTimes.get(i);
            if(quester.isComplete(marker, times))
            {count++;}
            if(count > countlimit)
                return false;
        }
        ArrayList<Quest> Quests = req.getRequiredQuests();
        ArrayList<Integer> qTimes = req.getTimesQuests();
        for(int i = 0; i < Quests.size(); i++)
        {
            Quest quest = Quests.get(i);
            Integer times = qTimes.get(i);
            if(quester.isComplete(quest, times)) {count++;}
            if(count > countlimit)
                return false;
        }
        ArrayList<Requirement> Requirements = req.getRequiredRequirements();
        for(int i = 0; i < Requirements.size(); i++)
        {
            Requirement subrequirement = Requirements.get(i);
            if (subrequirement.isMet(quester, subrequirement)) {count++;}
            if(count > countlimit)
                return false;
        }
        if(count == countlimit)
            return true;
        else
            return false;
    }
}
