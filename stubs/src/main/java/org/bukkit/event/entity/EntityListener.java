// Stand-in for Bukkit's EntityListener: empty handlers a plug-in overrides.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {

    public void onEntityExplode(EntityExplodeEvent event) {
    }

    public void onExplosionPrime(ExplosionPrimeEvent event) {
    }
}
