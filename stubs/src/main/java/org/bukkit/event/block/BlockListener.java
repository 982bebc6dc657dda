// Stand-in for Bukkit's BlockListener: empty handlers a plug-in overrides.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {

    public void onSignChange(SignChangeEvent event) {
    }

    public void onBlockBreak(BlockBreakEvent event) {
    }

    public void onBlockPhysics(BlockPhysicsEvent event) {
    }
}
