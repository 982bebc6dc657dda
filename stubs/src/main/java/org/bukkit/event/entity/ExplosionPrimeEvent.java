// Stand-in for Bukkit's ExplosionPrimeEvent: an entity about to explode with a radius.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class ExplosionPrimeEvent extends Event {

    private final Entity entity;
    private final float radius;

    public ExplosionPrimeEvent(Entity entity, float radius) {
        super(Type.EXPLOSION_PRIME);
        this.entity = entity;
        this.radius = radius;
    }

    public Entity getEntity() {
        return entity;
    }

    public float getRadius() {
        return radius;
    }
}
