/*
 * Base class for the plug-in tests. Before each test it wipes the plugins folder and the static
 * Cache collections, and it captures messages sent to the Minecraft logger into logged. It offers
 * helpers to write and read files under plugins/LDQuest, start the server, feed it command lines,
 * and inspect players, blocks and balances. A test normally writes its files, calls start, drives
 * the server with run, and then checks told, quester or the files.
 */
package LD.Bilko.LDQuest;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.Quester.Quester;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, in a server folder cleared for each test.
 */
public abstract class Host {

    /** The README's example quest: a talk marker, then an End marker asking for 5 cobblestone. */
    static final String MILL = "Quest:\n  UUID: mill\n  Markers:\n  - UID: 1\n    Topic: Ask about the mill\n"
            + "    Notes: {Standard: \"The mill needs stone, %pName%.\"}\n  - UID: 2\n    Topic: Bring the cobblestone\n"
            + "    End: true\n    Requirements:\n    - {Type: AND, Markers: [{UUID: mill, UID: 1}]}\n"
            + "    Objectives:\n    - {Type: ITEM, ItemID: 4, Amount: 5}\n"
            + "    Notes: {Standard: Ready, Success: Thanks!, SaidNo: Come back., Failure: Not enough.}\n"
            + "    Rewards:\n    - {Type: ITEM, ItemID: 266, Amount: 2}\n    - {Type: MONEY, Amount: 10}\n"
            + "Groups:\n- Name: OldMill\n  Opening: \"Hello %pName%, welcome to %gName%.\"\n"
            + "  Markers: [{UUID: mill, UID: 1}, {UUID: mill, UID: 2}]\n";

    /**
     * Replaced by each call to start; run always talks to the server created last. start must be
     * called before run, or host is still null.
     */
    StandInServer host;
    final List<String> logged = new ArrayList<String>();
    /**
     * Keeps only the message text of each log record, so tests can match exact strings such as
     * "[LDQuest] Enabled Fully".
     */
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            logged.add(record.getMessage());
        }
        public void flush() {
        }
        public void close() {
        }
    };

    @Before
    public void clearServerFolder() throws IOException {
        // The plugins folder and the static Cache collections outlive a single test. Without this
        // step, quests, players or groups from an earlier test would still be found.
        delete(new File("plugins"));
        Cache.Quests.clear();
        Cache.PlayerList.clear();
        Cache.GroupMap.clear();
        Cache.tempQuest.clear();
        Cache.tempMarker.clear();
        // Added here and removed in removeLogHandler, so handlers do not pile up on the shared
        // Minecraft logger from one test to the next.
        Logger.getLogger("Minecraft").addHandler(handler);
    }

    @After
    public void removeLogHandler() {
        Logger.getLogger("Minecraft").removeHandler(handler);
    }

    static void write(String path, String text) throws IOException {
        File file = new File("plugins/LDQuest/" + path);
        // Creates missing folders such as Quests or Players, so any relative path can be written
        // directly.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File("plugins/LDQuest/" + path).toPath()), "UTF-8");
    }

    void start(String... options) throws Exception {
        List<String> given = Arrays.asList(options);
        // Each option switches off its hook: --no-citizens makes the first flag false and
        // --no-iconomy the second. With no options, both are true.
        host = new StandInServer(!given.contains("--no-citizens"), !given.contains("--no-iconomy"));
    }

    void run(String... lines) {
        for (String line : lines) {
            host.handle(line);
        }
    }

    /** Starts with these quest files, joins Al with the quest permissions and writes the OldMill sign at 5 64 5. */
    void startAtSign(String... quests) throws Exception {
        // Files are named q0.qst, q1.qst and so on, in argument order.
        for (int i = 0; i < quests.length; i++) {
            write("Quests/q" + i + ".qst", quests[i]);
        }
        start();
        run("join Al", "perm Al LD.Quest.Create", "perm Al LD.Quest.Quest", "perm Al LD.Quest.Destroy", "money Al 0",
                "sign Al 5 64 5 #Quest#|Old|Mill|");
        // Throws away what Al was told during setup, so a test's first told call returns only
        // messages caused by that test.
        told("Al");
    }

    static Player player(String name) {
        return Bukkit.getServer().getPlayer(name);
    }

    static Quester quester(String name) {
        // Looks up the quester of the named online player through a new Cache.
        return new Cache().getQuester(player(name));
    }

    static Block block(int x, int y, int z) {
        return Bukkit.getServer().getWorld().getBlockAt(x, y, z);
    }

    static double balance(String name) {
        return com.iConomy.iConomy.getAccount(name).getHoldings().balance();
    }

    /** What the player was told since the last call, one line each, colour codes and prefix removed. */
    static String told(String name) {
        List<String> messages = player(name).getMessages();
        StringBuilder text = new StringBuilder();
        for (String message : messages) {
            // A coloured "[LDQuest] Ready" becomes "Ready" followed by a newline. The prefix is
            // removed only when it starts the line.
            text.append(ChatColor.stripColor(message).replaceFirst("^\\[LDQuest\\] ", "")).append('\n');
        }
        // Clears the list that getMessages returned, so the next call reports only lines sent
        // after this one.
        messages.clear();
        return text.toString();
    }

    static void delete(File file) {
        // listFiles returns null for plain files and for missing paths. Recursion stops there, and
        // a missing folder is simply skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
