// Stand-in for Bukkit's Action: what a player did with the mouse.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK,
    RIGHT_CLICK_BLOCK
}
