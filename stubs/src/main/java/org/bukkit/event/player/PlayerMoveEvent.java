// Stand-in for Bukkit's PlayerMoveEvent: a player walks to a new location.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

    private final Location to;

    public PlayerMoveEvent(Player player, Location to) {
        super(Type.PLAYER_MOVE, player);
        this.to = to;
    }

    public Location getTo() {
        return to;
    }
}
