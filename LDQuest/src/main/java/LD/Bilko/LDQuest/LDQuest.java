package LD.Bilko.LDQuest;

import LD.Bilko.LDQuest.Commands.Reply;
import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.DataHandling.Saving;
import LD.Bilko.LDQuest.DataHandling.Schedule;
import LD.Bilko.LDQuest.Listeners.LDQuestBlockListener;
import LD.Bilko.LDQuest.Listeners.LDQuestEntityListener;
import LD.Bilko.LDQuest.Listeners.LDQuestNPCListener;
import LD.Bilko.LDQuest.Listeners.LDQuestPlayerListener;

import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Quests for Bukkit.
 */
public class LDQuest extends JavaPlugin {

   
    //logger
    static final Logger log = Logger.getLogger("Minecraft");
    /**
     * Each listener is handed the plugin instance when the plugin object is built, before onEnable
     * runs.
     */
    private final LDQuestPlayerListener playerListener = new LDQuestPlayerListener(this);
    private final LDQuestBlockListener blockListener = new LDQuestBlockListener(this);
    private final LDQuestEntityListener entityListener = new LDQuestEntityListener(this);
    public static boolean iConomyEnabled;
    public Connections con = new Connections();

    /**
     * Method for when the plugin is enabled.
     */
    @Override
    public void onEnable() {
        //logger
        log.info("[LDQuest] Enabling");
        //inits pluginmanager
        PluginManager pm = getServer().getPluginManager();
        //begins checking events
        //player
        pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Lowest, this);
        pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener, Event.Priority.Lowest, this);
        //blocks
        pm.registerEvent(Event.Type.SIGN_CHANGE, blockListener, Event.Priority.High, this);
        pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, Event.Priority.Lowest, this);
        //entity
        pm.registerEvent(Event.Type.ENTITY_EXPLODE, entityListener, Event.Priority.Lowest, this);
        pm.registerEvent(Event.Type.EXPLOSION_PRIME, entityListener, Event.Priority.Lowest, this);
        //block physics
        pm.registerEvent(Event.Type.BLOCK_PHYSICS, blockListener, Event.Priority.Lowest, this);
        //player join and quit
        pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Lowest, this);
        pm.registerEvent(Event.Type.PLAYER_QUIT, playerListener, Event.Priority.Lowest, this);
        //tries to find citizens
        Plugin Citizens = pm.getPlugin("Citizens");
        log.info("[LDQuest] #101A Looking to register NPCs");
        // Citizens is optional. Without it NPC custom events are not listened for, and the rest of
        // the plugin still enables.
        if (Citizens == null) {
            log.info("[LDQuest] #101B Couldn't load Citizens.");
        } else {
            log.info("[ldquest] #101C Registering LDQuest NPCs");
            LDQuestNPCListener npclistener = new LDQuestNPCListener(this);
            pm.registerEvent(Event.Type.CUSTOM_EVENT, npclistener, Event.Priority.Lowest, this);
        }
        //iconomy
        if (pm.getPlugin("iConomy") != null) {
            // Static flag, reset on every enable from whether iConomy is loaded at this moment.
            iConomyEnabled = true;
        } else {
            iConomyEnabled = false;
        }
        //binds command execution to methods
        getCommand("LDReply").setExecutor(new Reply());
        //checks the database settings and creates any missing tables
        if (con.DBcheck()) {
            con.DBCreate();
        }
        //Loads data to cache
        Cache cache = new Cache();
        cache.LoadAll();
        //starts the schedule
        Schedule schedule = new Schedule();
        schedule.newSchedule();
        //logs enabled
        log.info("[LDQuest] Enabled Fully");
    }

    /**
     * Method for running when the plugin is disabled.
     */
    public void onDisable() {
        //saves all data before disabling.
        Saving save = new Saving();
        // Data is saved before the disabled message, so that message is logged only after SaveAll
        // returns.
        save.SaveAll();
        //logs disabled
        log.info("[LDQuest] Disabled");
    }
}
