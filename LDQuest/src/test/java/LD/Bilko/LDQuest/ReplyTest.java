/*
 * Drives the /LDReply command as player Al, who starts at the mill sign, and checks what told
 * returns and whether Al stays focused. It covers replies before a choice is open, a group with no
 * markers, the console as sender, and a yes/no question answered with 0 or an out-of-range number.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.DataHandling.Cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ReplyTest extends Host {

    @Before
    public void startAtMillSign() throws Exception {
        startAtSign(MILL);
    }

    @Test
    public void answersBeforeAMarkerIsPicked() {
        run("Al /LDReply 0");
        assertEquals("Stop talking to yourself. See a doctor.\n", told("Al"));
        run("click Al 5 64 5");
        // The click's text is read off here, so the assertion below sees only what the three
        // replies print.
        told("Al");
        // No number, a word and 1 together are expected to give just these two lines, and none of
        // them ends the talk.
        run("Al /LDReply", "Al /LDReply x", "Al /LDReply 1");
        assertEquals("Please put the action you wish to attempt.\n[*] You must select a valid option [*]\n", told("Al"));
        assertTrue(quester("Al").isFocused());
    }

    @Test
    public void aGroupWithoutMarkersHasNothingToDo() {
        run("sign Al 6 64 6 #Quest#|Nobody||", "click Al 6 64 6");
        assertTrue(told("Al").endsWith("You don't find Nobody particularly interesting.\n"));
        run("Al /LDReply 0");
        assertEquals("[*] There are no actions you can take here. [*]\n[*] You must select a valid option [*]\n", told("Al"));
    }

    @Test
    public void theConsoleIsToldToBeAPlayerAndShownTheUsage() {
        List<String> said = new ArrayList<String>();
        // A lambda has no Player behind it, so the command refuses it; the usage line comes from
        // PluginCommand.execute, which sends it after onCommand returns false.
        host.getServer().getPluginCommand("LDReply").execute(said::add, "LDReply", new String[] {"0"});
        assertEquals(Arrays.asList("This command must be run by a player.", "/LDReply <number>"), said);
    }

    @Test
    public void confirmationAnsweredNoOrOutOfRangeEndsTheTalk() {
        // These steps bring Al to the mill's yes/no question, and their text is read off below.
        run("click Al 5 64 5", "Al /LDReply 0", "give Al 4 5", "click Al 5 64 5", "Al /LDReply 0");
        told("Al");
        // Answering 0 to the question prints Come back. and ends the talk.
        run("Al /LDReply 0");
        assertEquals("Come back.\n", told("Al"));
        assertFalse(quester("Al").isFocused());
        // The options list only [1]Yes, so 2 is out of range and also ends the talk; neither
        // answer completes the mill quest.
        run("click Al 5 64 5", "Al /LDReply 0", "Al /LDReply 2");
        assertTrue(told("Al").endsWith("[1]Yes\n[*]You must select a valid option[*]\n"));
        assertFalse(quester("Al").isFocused());
        assertEquals(0, quester("Al").getTimesComplete(new Cache().getQuest("mill")));
    }
}
