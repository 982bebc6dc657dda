// Stand-in for Bukkit's Listener: anything registered for events.
package org.bukkit.event;

public interface Listener {
}
