/*
 * Exercises each job of the plug-in end to end: enabling and loading, references across quest
 * files, creating quest signs, clicking signs and NPCs, replying to markers, objectives and
 * rewards, focus range, player files, autosave timing, sign protection, database setup and Timer.
 * Tests that touch the database write DATABASE as LDQuest.dat, so they need a reachable MySQL
 * server with that schema and user. Most tests begin with startAtSign, so Al already has the quest
 * permissions and the OldMill sign stands at 5 64 5.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.DataHandling.Timer;
import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.Quest.Quest;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.junit.Test;

/**
 * One test for each job of the plug-in, run through the stand-in server.
 */
public class JobsTest extends Host {

    /**
     * Settings in the key=value lines that DBcheck accepts once written to LDQuest.dat.
     * ConnectionsTest reuses this text with a changed password.
     */
    static final String DATABASE = "DatabaseURL=jdbc:mysql://localhost/\nDatabaseName=ldquest_test\n"
            + "Username=ldquest\nPassword=ldquest\n";

    /** Drops the given tables of the test database, then counts the tables left. */
    static int tables(String drop) throws Exception {
        // DBcheck runs before DBConn here, as in every use in these tests. The finally block
        // closes the connection even if a statement throws.
        Connections con = new Connections();
        con.DBcheck();
        Connection conn = con.DBConn();
        try (Statement st = conn.createStatement()) {
            if (drop != null) {
                // drop is pasted straight into the SQL, so a comma-separated list drops several
                // tables in one statement. null skips the drop, and the method only counts.
                st.executeUpdate("DROP TABLE IF EXISTS " + drop);
            }
            // DATABASE() names the schema of the current connection, so only the test database is
            // counted; with every plug-in table present the count is 10.
            ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE()");
            rs.next();
            return rs.getInt(1);
        } finally {
            con.DBClose(conn);
        }
    }

    @Test
    public void enableRegistersListenersBindsReplyAndLoads() throws Exception {
        write("Quests/mill.qst", MILL);
        write("LDQuest.dat", DATABASE);
        // reward is dropped first, so the count of 10 after start can only hold if enabling
        // recreated the missing table.
        tables("reward");
        start("--no-citizens");
        assertEquals(10, tables(null));
        assertTrue(logged.contains("[LDQuest] Enabled Fully"));
        assertTrue(LDQuest.iConomyEnabled);
        assertNotNull(new Cache().getQuest("mill"));
        run("join Al", "npc Al OldMill 0 64 0", "Al /LDReply");
        assertEquals("We are now caching your Quest Data\nPlease put the action you wish to attempt.\n", told("Al"));
        // A second start with iConomy off must clear LDQuest.iConomyEnabled, so the flag is set on
        // each enable rather than kept.
        start("--no-iconomy");
        assertFalse(LDQuest.iConomyEnabled);
    }

    @Test
    public void questFilesResolveReferencesAcrossFiles() throws Exception {
        // Group Town in a.qst names a marker and a group that only b.qst defines. The assertions
        // need the Marker held by the group to be the same object as the quest's marker.
        write("Quests/a.qst", "Groups:\n- {Name: Town, M: [{UUID: b, UID: 1}], G: [Inn]}\n");
        write("Quests/b.qst", "Quest:\n  UUID: b\n  Limit: 2\n  M:\n  - {UID: 1, Topic: Hello}\n"
                + "Groups:\n- {Name: Inn, Opening: Welcome}\n");
        start();
        Group town = new Cache().getGroup("Town");
        Quest quest = new Cache().getQuest("b");
        assertSame(quest.getMarkers().get(0), town.getMarkers().get(0));
        assertEquals("Hello", town.getMarkers().get(0).getTopic());
        assertEquals(2, quest.getLimit());
        assertEquals("Welcome", town.getGroups().get(0).getOpening());
    }

    @Test
    public void questSignNeedsCreatePermission() throws Exception {
        start();
        // Without LD.Quest.Create the sign at 1 64 1 is not placed and the block stays air. After
        // the permission is granted, the same command leaves a sign post.
        run("join Al", "sign Al 1 64 1 #Quest#|Old|Mill|");
        assertEquals(Material.AIR, block(1, 64, 1).getType());
        assertTrue(told("Al").contains("You do not have permissions for this action."));
        run("perm Al LD.Quest.Create", "sign Al 1 64 1 #Quest#|Old|Mill|");
        assertEquals(Material.SIGN_POST, block(1, 64, 1).getType());
    }

    @Test
    public void clickingQuestSignListsOpenMarkers() throws Exception {
        startAtSign(MILL);
        // Holding item 4 gives the wrong-item message, but the click still focuses OldMill. Only
        // marker 0 is listed, because MILL's marker 2 requires marker 1 to be done first.
        run("hold Al 4", "click Al 5 64 5");
        assertEquals("You're using the wrong Item\nYou are now focusing on OldMill\nHello Al, welcome to OldMill.\n"
                + "[0]Ask about the mill\n", told("Al"));
    }

    @Test
    public void clickingNpcListsMarkersOfItsGroup() throws Exception {
        startAtSign(MILL);
        run("npc Al OldMill 3 64 3");
        assertEquals("You are now focusing on OldMill\nHello Al, welcome to OldMill.\n[0]Ask about the mill\n", told("Al"));
    }

    @Test
    public void replyShowsNoteGivesRewardsAndMarksDone() throws Exception {
        // The one ITEM reward has Logic COUNT, Count 2 and two sub-rewards. The expected output
        // shows the 3 gold ingots and the 7 coins, with no item 264.
        startAtSign("Quest:\n  UUID: gift\n  M:\n  - UID: 1\n    Topic: Take a gift\n    End: true\n"
                + "    N: {Standard: Here.}\n    RW:\n    - {Type: ITEM, ItemID: 266, Amount: 3, Logic: COUNT, Count: 2,"
                + " RW: [{Type: MONEY, Amount: 7}, {Type: ITEM, ItemID: 264, Amount: 1}]}\nGroups:\n- {Name: OldMill, M: [{UUID: gift, UID: 1}]}\n");
        run("click Al 5 64 5", "Al /LDReply 0");
        assertTrue(told("Al").endsWith("Here.\n- You have recieved: 3 GOLD_INGOT\n- You have recieved: 7.00 Coins\n"));
        assertEquals("[3 x GOLD_INGOT]", player("Al").getInventory().getContents().toString());
        assertEquals(7.0, balance("Al"), 0);
        assertEquals(1, quester("Al").getTimesComplete(new Cache().getQuest("gift")));
    }

    @Test
    public void confirmationTakesObjectivesOnlyWhenMet() throws Exception {
        startAtSign(MILL);
        // The first reply finishes marker 1. The second click lists marker 2 at index 0, and
        // replying to it shows its Standard note with a No/Yes choice.
        run("click Al 5 64 5", "Al /LDReply 0", "click Al 5 64 5", "Al /LDReply 0");
        assertTrue(told("Al").endsWith("Ready\n[0]No\n[1]Yes\n"));
        run("Al /LDReply 1");
        // Confirming without 5 cobblestone shows the Failure note and completes nothing.
        assertEquals("Not enough.\n", told("Al"));
        // Once given 5 cobblestone (item 4), confirming takes them, so the inventory then holds
        // only the 2 gold ingots from the reward.
        run("give Al 4 5", "click Al 5 64 5", "Al /LDReply 0", "Al /LDReply 1");
        assertTrue(told("Al").endsWith("Thanks!\n- You have recieved: 2 GOLD_INGOT\n- You have recieved: 10.00 Coins\n"));
        assertEquals("[2 x GOLD_INGOT]", player("Al").getInventory().getContents().toString());
        assertEquals(1, quester("Al").getTimesComplete(new Cache().getQuest("mill")));
    }

    @Test
    public void markersNeedTheirRequirementsAndQuestBelowLimit() throws Exception {
        startAtSign(MILL);
        // After marker 1 is done, the list shows the now-open marker 2 first and marker 1 tagged
        // [OLD].
        run("give Al 4 5", "click Al 5 64 5", "Al /LDReply 0", "click Al 5 64 5");
        assertTrue(told("Al").endsWith("[0]Bring the cobblestone\n[1][OLD] Ask about the mill\n"));
        run("Al /LDReply 0", "Al /LDReply 1", "click Al 5 64 5");
        // Completing the End marker completes mill once, and the next click finds nothing to offer
        // in OldMill.
        assertTrue(told("Al").endsWith("You don't find OldMill particularly interesting.\n"));
    }

    @Test
    public void walkingAwayEndsTheFocus() throws Exception {
        startAtSign(MILL);
        // Moving to z 13, 8 blocks from the sign at z 5, keeps the focus. Moving to z 14, 9 blocks
        // away, ends it, so the reply gets the no-focus answer.
        run("click Al 5 64 5", "move Al 5 64 13");
        assertTrue(quester("Al").isFocused());
        run("move Al 5 64 14", "Al /LDReply 0");
        assertTrue(told("Al").endsWith("Stop talking to yourself. See a doctor.\n"));
    }

    @Test
    public void joinLoadsSavedProgress() throws Exception {
        // Al's saved file already marks mill marker 1 as done once, so the first listing shows
        // marker 2 open and marker 1 old.
        write("Players/Al.ply", "Markers:\n- {UUID: mill, UID: 1, Count: 1}\nQuests: []\n");
        startAtSign(MILL);
        run("join Bo");
        // Bo has no saved file, and joining leaves an empty Players/Bo.ply.
        assertEquals("", read("Players/Bo.ply"));
        run("click Al 5 64 5");
        assertTrue(told("Al").endsWith("[0]Bring the cobblestone\n[1][OLD] Ask about the mill\n"));
    }

    @Test
    public void quitSavesProgressKeepsBackupAndDropsPlayer() throws Exception {
        startAtSign(MILL);
        run("click Al 5 64 5", "Al /LDReply 0");
        org.bukkit.entity.Player al = player("Al");
        run("quit Al");
        assertTrue(read("Players/Al.ply").contains("Count: 1"));
        assertTrue(new File("plugins/LDQuest/Players/Backups/Al.old").exists());
        // al is captured before the quit, so the removed Player object can still be looked up in
        // PlayerList.
        assertFalse(Cache.PlayerList.containsKey(al));
    }

    @Test
    public void disableSavesOnlinePlayers() throws Exception {
        startAtSign(MILL);
        run("click Al 5 64 5", "Al /LDReply 0");
        host.stop();
        assertTrue(read("Players/Al.ply").contains("UUID: mill"));
    }

    @Test
    public void autosaveRunsAfter6000TicksThenEvery12000() throws Exception {
        startAtSign(MILL);
        File file = new File("plugins/LDQuest/Players/Al.ply");
        // Nothing is written at tick 5999, and at tick 6000 the first autosave fills Al.ply. After
        // the file is deleted, 11999 more ticks write nothing, and the next tick (12000 after the
        // first save) writes it again.
        run("ticks 5999");
        assertEquals(0, file.length());
        run("ticks 1");
        assertTrue(file.length() > 0);
        file.delete();
        run("ticks 11999");
        assertFalse(file.exists());
        run("ticks 1");
        assertTrue(file.exists());
    }

    @Test
    public void questSignsResistBreakingPhysicsAndExplosions() throws Exception {
        startAtSign(MILL);
        // Bo lacks the destroy permission, so breaking, a physics update, and TNT of radius 3 at 8
        // 64 5 (3 blocks from the sign) all leave the sign standing.
        run("join Bo", "break Bo 5 64 5", "physics 5 64 5", "tnt 8 64 5 3");
        assertTrue(told("Bo").endsWith("You Need Permission For This.\n"));
        assertEquals(Material.SIGN_POST, block(5, 64, 5).getType());
        ArrayList<Block> blocks = new ArrayList<Block>();
        blocks.add(block(5, 64, 5));
        // An explosion event that holds the sign block is fired directly, and it must come back
        // cancelled.
        EntityExplodeEvent explosion = new EntityExplodeEvent(blocks);
        Bukkit.getServer().getPluginManager().callEvent(explosion);
        assertTrue(explosion.isCancelled());
        // Al has LD.Quest.Destroy from startAtSign, so the same break now removes the sign.
        run("break Al 5 64 5");
        assertEquals(Material.AIR, block(5, 64, 5).getType());
    }

    @Test
    public void databaseSettingsAreWrittenCheckedAndTablesCreated() throws Exception {
        new File("plugins").mkdir();
        Connections con = new Connections();
        // With no LDQuest.dat yet, DBcheck writes a template containing DatabaseName=dbname and
        // returns false.
        assertFalse(con.DBcheck());
        assertTrue(read("LDQuest.dat").contains("DatabaseName=dbname"));
        write("LDQuest.dat", DATABASE);
        assertTrue(con.DBcheck());
        // Every plug-in table is dropped, so the count is 0 before DBCreate must build all 10.
        // groups is back-quoted because GROUPS is a reserved word in MySQL.
        assertEquals(0, tables("`groups`, markers, notes, objectives, playermarkers, playerquest, players, quest, requirement, reward"));
        assertTrue(con.DBCreate());
        assertEquals(10, tables(null));
        Connection conn = con.DBConn();
        con.DBClose(conn);
        assertTrue(conn.isClosed());
    }

    @Test
    public void timerCountsFromStartAndRoundsSeconds() throws Exception {
        Timer timer = new Timer();
        try {
            // Reading the time before Start must throw UnsupportedOperationException.
            timer.getTimeMS();
            throw new AssertionError("read before Start");
        } catch (UnsupportedOperationException expected) {
        }
        timer.Start();
        Thread.sleep(1600);
        assertTrue(timer.getTimeMS() >= 1600);
        // After at least 1600 ms, getTimeS must give 2. That means it rounds, since 1.6 s
        // truncated would be 1.
        assertEquals(2, timer.getTimeS());
    }
}
