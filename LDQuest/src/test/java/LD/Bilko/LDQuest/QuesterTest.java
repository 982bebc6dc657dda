/*
 * Checks Quester bookkeeping on quest q, which has Limit 2 and two markers, First and the End
 * marker Last, both in group G. The tests cover how marker counts compare with the quest count,
 * when an End marker completes its quest, when the limit is reached, and how open and done markers
 * are listed.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import org.junit.Before;
import org.junit.Test;

public class QuesterTest extends Host {

    private Quester quester;
    private Quest quest;
    private Marker first;
    private Marker last;

    @Before
    public void startWithTwoMarkerQuest() throws Exception {
        write("Quests/q.qst", "Quest:\n  UUID: q\n  Limit: 2\n  M:\n  - {UID: 1, Topic: First}\n"
                + "  - {UID: 2, Topic: Last, End: true}\nGroups:\n- {Name: G, M: [{UUID: q, UID: 1}, {UUID: q, UID: 2}]}\n");
        start();
        run("join Al");
        told("Al");
        quester = quester("Al");
        quest = new Cache().getQuest("q");
        first = quest.getMarkers().get(0);
        last = quest.getMarkers().get(1);
    }

    @Test
    public void markerIsDoneOnlyWhileDoneMoreOftenThanItsQuest() {
        // First counts as done only while its count (1) exceeds the quest's (0). Completing the
        // quest makes both counts 1, so First is open again.
        quester.setComplete(first);
        assertTrue(quester.isComplete(first));
        quester.setComplete(quest);
        assertFalse(quester.isComplete(first));
    }

    @Test
    public void endMarkerCompletesItsQuestButARestoredCountDoesNot() {
        quester.setComplete(last);
        assertEquals(1, quester.getTimesComplete(quest));
        // The two-argument form sets Last's count to 5 as a restored count, and q is not completed
        // a second time.
        quester.setComplete(last, 5);
        assertEquals(1, quester.getTimesComplete(quest));
    }

    @Test
    public void questLimitIsReachedAtItsCount() {
        quester.setComplete(quest);
        assertFalse(quester.isReachedLimit(quest));
        // With Limit 2, the limit is reached on the second completion, not the first.
        quester.setComplete(quest);
        assertTrue(quester.isReachedLimit(quest));
    }

    @Test
    public void openMarkersAreListedFirstAndDoneOnesMarkedOld() {
        quester.setComplete(first);
        quester.setFocusGroup(new Cache().getGroup("G"));
        // getPossible is called before outputPossible. The expected output lists the open Last at
        // [0] and the done First as [1][OLD].
        new Cache().getGroup("G").getPossible(quester);
        quester.outputPossible();
        assertEquals("[0]Last\n[1][OLD] First\n", told("Al"));
    }
}
