// Stand-in for Citizens' NPCRightClickEvent: a player right-clicks an NPC.
package com.citizens.events;

import com.citizens.resources.npclib.HumanNPC;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class NPCRightClickEvent extends Event {

    private final HumanNPC npc;
    private final Player player;

    public NPCRightClickEvent(HumanNPC npc, Player player) {
        super(Type.CUSTOM_EVENT);
        this.npc = npc;
        this.player = player;
    }

    public HumanNPC getNPC() {
        return npc;
    }

    public Player getPlayer() {
        return player;
    }
}
