// Stand-in for Bukkit's BlockPhysicsEvent: a physics update of a block; cancelled, nothing changes.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPhysicsEvent extends BlockEvent {

    public BlockPhysicsEvent(Block block) {
        super(Type.BLOCK_PHYSICS, block);
    }
}
