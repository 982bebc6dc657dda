// Stand-in for Bukkit's Block: one spot of a world with its material and, for a sign, its lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    /** Makes this block a sign post with these four lines. */
    public void setSign(String[] lines) {
        this.type = Material.SIGN_POST;
        this.lines = lines.clone();
    }

    /** A snapshot of the block: a Sign with its lines for a sign block. */
    public BlockState getState() {
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            return new Sign(type, lines.clone());
        }
        return new BlockState(type);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
