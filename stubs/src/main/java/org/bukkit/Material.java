// Stand-in for Bukkit's Material: air, the sign blocks and item, and the few items the README's
// example uses, each with its id.
package org.bukkit;

public enum Material {
    AIR(0),
    COBBLESTONE(4),
    SIGN_POST(63),
    WALL_SIGN(68),
    DIAMOND(264),
    GOLD_INGOT(266),
    SIGN(323);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The material with this id, or null when there is none. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
