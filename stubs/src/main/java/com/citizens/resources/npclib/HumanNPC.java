// Stand-in for Citizens' HumanNPC: a named NPC standing at a location.
package com.citizens.resources.npclib;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public class HumanNPC {

    private final String name;
    private final Location location;

    public HumanNPC(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    /** The name without colour codes. */
    public String getStrippedName() {
        return ChatColor.stripColor(name);
    }

    public Location getLocation() {
        return location;
    }
}
