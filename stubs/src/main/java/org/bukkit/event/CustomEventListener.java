// Stand-in for Bukkit's CustomEventListener: is handed the events of type CUSTOM_EVENT that other
// plug-ins raise.
package org.bukkit.event;

public class CustomEventListener implements Listener {

    public void onCustomEvent(Event event) {
    }
}
