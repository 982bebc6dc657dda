// Stand-in for Bukkit's Event: its type, which picks the listeners it is handed to, and whether a
// listener cancelled it.
package org.bukkit.event;

public abstract class Event {

    public enum Type {
        PLAYER_INTERACT,
        PLAYER_MOVE,
        PLAYER_JOIN,
        PLAYER_QUIT,
        SIGN_CHANGE,
        BLOCK_BREAK,
        BLOCK_PHYSICS,
        ENTITY_EXPLODE,
        EXPLOSION_PRIME,
        CUSTOM_EVENT
    }

    /** Listeners are called in this order, Lowest first. */
    public enum Priority {
        Lowest,
        High
    }

    private final Type type;
    private boolean cancelled;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
