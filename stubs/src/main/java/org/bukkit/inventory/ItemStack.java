// Stand-in for Bukkit's ItemStack: an amount of one item type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private final int typeId;
    private int amount;

    public ItemStack(int typeId, int amount) {
        this.typeId = typeId;
        this.amount = amount;
    }

    public int getTypeId() {
        return typeId;
    }

    /** The material of this type id, null for an id the stand-in does not know. */
    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + " x " + (getType() == null ? "#" + typeId : getType().name());
    }
}
