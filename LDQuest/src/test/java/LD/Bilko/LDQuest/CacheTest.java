/*
 * Checks how quest and group files under Quests are read into Cache, and how a player's progress
 * is saved to and read back from the Players folder. Each test writes its files first and then
 * calls start, so loading sees them. Later calls to run drive the joins and quits that load and
 * save a quester. References between quests and groups must resolve to the very same objects, even
 * when the target is defined in a later file.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import org.junit.Test;

public class CacheTest extends Host {

    /**
     * A new Cache per test instance. Host clears the static Cache collections before each test, so
     * lookups only find what this test's start loaded.
     */
    private final Cache cache = new Cache();

    @Test
    public void shortKeysWinOverLongOnes() throws Exception {
        // The same marker UID is given with both long keys (Markers, Notes) and short keys (M, N).
        // The assertions expect the short-key values "Short" to win.
        write("Quests/k.qst", "Quest:\n  UUID: k\n  Markers: [{UID: 1, Topic: Long}]\n"
                + "  M: [{UID: 1, Topic: Short, Notes: {Standard: Long}, N: {Standard: Short}}]\n");
        start();
        Marker marker = cache.getQuest("k").getMarkers().get(0);
        assertEquals("Short", marker.getTopic());
        assertEquals("Short", marker.getNote(0));
    }

    @Test
    public void referencesToQuestsAndGroupsReadLaterAreTheSameObjects() throws Exception {
        // Quest a points to quest "later" and group Top points to Sub before either is defined.
        // b.qst adds "later" with Limit 3. The checks use assertSame, so each resolved reference
        // must be the very object stored in the cache.
        write("Quests/a.qst", "Quest:\n  UUID: a\n  M:\n  - {UID: 1, R: [{Type: OR, Q: [{UUID: later}]}]}\n"
                + "Groups:\n- {Name: Top, G: [Sub]}\n- {Name: Sub, Opening: Hi}\n");
        write("Quests/b.qst", "Quest: {UUID: later, Limit: 3}\n");
        start();
        Quest later = cache.getQuest("later");
        assertSame(later, cache.getQuest("a").getMarkers().get(0).getRequirements().get(0).getRequiredQuests().get(0));
        assertEquals(3, later.getLimit());
        Group sub = cache.getGroup("Top").getGroups().get(0);
        assertSame(cache.getGroup("Sub"), sub);
        assertEquals("Hi", sub.getOpening());
    }

    @Test
    public void emptyFilesAndOtherSuffixesAreSkipped() throws Exception {
        // Three cases: an empty .qst file is logged and skipped, a .txt file is ignored, and the
        // upper-case suffix .QST still loads.
        write("Quests/empty.qst", "");
        write("Quests/other.txt", "Quest: {UUID: other}\n");
        write("Quests/mill.QST", MILL);
        start();
        assertTrue(logged.contains("[LDQuest] Empty Quest File:empty.qst"));
        assertNull(cache.getQuest("other"));
        assertNotNull(cache.getQuest("mill"));
    }

    @Test
    public void progressComesBackWithTheSavedCounts() throws Exception {
        write("Quests/mill.qst", MILL);
        start();
        run("join Al");
        Quest mill = cache.getQuest("mill");
        // Marker 0 gets a restored count of 3, and marker 1 and the quest are marked once each.
        // The quest count read back is still 2, because marker 1 is MILL's End marker and
        // completing it also completes the quest.
        quester("Al").setComplete(mill.getMarkers().get(0), 3);
        quester("Al").setComplete(mill.getMarkers().get(1));
        quester("Al").setComplete(mill);
        run("quit Al", "join Al");
        Quester loaded = quester("Al");
        assertEquals(3, loaded.getTimesComplete(mill.getMarkers().get(0)));
        assertEquals(1, loaded.getTimesComplete(mill.getMarkers().get(1)));
        assertEquals(2, loaded.getTimesComplete(mill));
    }

    @Test
    public void savingKeepsThePreviousFileAsBackup() throws Exception {
        write("Quests/mill.qst", MILL);
        start();
        // This join, quit, join sequence writes a first Al.ply. The next quit must move that exact
        // text to Backups/Al.old before writing the new file that mentions mill.
        run("join Al", "quit Al", "join Al");
        String first = read("Players/Al.ply");
        quester("Al").setComplete(cache.getQuest("mill"));
        run("quit Al");
        assertEquals(first, read("Players/Backups/Al.old"));
        assertTrue(read("Players/Al.ply").contains("UUID: mill"));
    }
}
