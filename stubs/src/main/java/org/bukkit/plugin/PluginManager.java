// Stand-in for Bukkit's PluginManager: the loaded plug-ins by name, and the listeners each event
// type is handed to, Lowest priority first.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Holds plug-ins by name and event listeners kept sorted by priority.
 */
public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Registration> registrations = new ArrayList<Registration>();

    private static class Registration {
        final Event.Type type;
        final Listener listener;
        final Event.Priority priority;

        Registration(Event.Type type, Listener listener, Event.Priority priority) {
            this.type = type;
            this.listener = listener;
            this.priority = priority;
        }
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** The server enables every plug-in it loads, so a loaded plug-in is an enabled one. */
    public boolean isPluginEnabled(String name) {
        // Only checks that the name was added, unlike Bukkit, which also asks whether the plug-in
        // is enabled.
        return plugins.containsKey(name);
    }

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // The plugin argument is ignored here, unlike Bukkit, which ties the listener to that
        // plug-in.
        registrations.add(new Registration(type, listener, priority));
        registrations.sort((a, b) -> a.priority.compareTo(b.priority));
    }

    /** Hands the event to each listener registered for its type. */
    public void callEvent(Event event) {
        for (Registration registration : new ArrayList<Registration>(registrations)) {
            if (registration.type == event.getType()) {
                // A listener's exception reaches the caller here, whereas Bukkit logs it and
                // carries on with the other listeners.
                dispatch(registration.listener, event);
            }
        }
    }

    private static void dispatch(Listener listener, Event event) {
        switch (event.getType()) {
            case PLAYER_INTERACT:
                ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
                break;
            case PLAYER_MOVE:
                ((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event);
                break;
            case PLAYER_JOIN:
                ((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event);
                break;
            case PLAYER_QUIT:
                ((PlayerListener) listener).onPlayerQuit((PlayerQuitEvent) event);
                break;
            case SIGN_CHANGE:
                ((BlockListener) listener).onSignChange((SignChangeEvent) event);
                break;
            case BLOCK_BREAK:
                ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
                break;
            case BLOCK_PHYSICS:
                ((BlockListener) listener).onBlockPhysics((BlockPhysicsEvent) event);
                break;
            case ENTITY_EXPLODE:
                ((EntityListener) listener).onEntityExplode((EntityExplodeEvent) event);
                break;
            case EXPLOSION_PRIME:
                ((EntityListener) listener).onExplosionPrime((ExplosionPrimeEvent) event);
                break;
            case CUSTOM_EVENT:
                ((CustomEventListener) listener).onCustomEvent(event);
                break;
        }
    }
}
