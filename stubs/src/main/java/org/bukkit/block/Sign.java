// Stand-in for Bukkit's Sign: the state of a sign block with its four lines.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign extends BlockState {

    private final String[] lines;

    public Sign(Material type, String[] lines) {
        super(type);
        this.lines = lines;
    }

    public String[] getLines() {
        return lines;
    }
}
