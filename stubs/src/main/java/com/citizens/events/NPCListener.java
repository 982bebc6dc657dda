// Stand-in for Citizens' NPCListener: takes the custom events the plug-in manager hands it and
// passes an NPC right-click on to onNPCRightClick.
package com.citizens.events;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;

public class NPCListener extends CustomEventListener {

    @Override
    public void onCustomEvent(Event event) {
        if (event instanceof NPCRightClickEvent) {
            onNPCRightClick((NPCRightClickEvent) event);
        }
    }

    public void onNPCRightClick(NPCRightClickEvent event) {
    }
}
