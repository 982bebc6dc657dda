// Stand-in for Bukkit's Inventory: slots of item stacks, up to 64 items in a slot.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Inventory {

    private static final int MAX_STACK = 64;
    private final List<ItemStack> slots = new ArrayList<ItemStack>();

    /** Fills the slots of that type first, then new slots. */
    public void addItem(ItemStack stack) {
        int left = stack.getAmount();
        for (ItemStack slot : slots) {
            if (slot.getTypeId() == stack.getTypeId() && slot.getAmount() < MAX_STACK) {
                int added = Math.min(left, MAX_STACK - slot.getAmount());
                slot.setAmount(slot.getAmount() + added);
                left -= added;
            }
        }
        while (left > 0) {
            int added = Math.min(left, MAX_STACK);
            slots.add(new ItemStack(stack.getTypeId(), added));
            left -= added;
        }
    }

    /** True when the slots of that type hold at least that amount between them. */
    public boolean contains(int typeId, int amount) {
        int held = 0;
        for (ItemStack slot : slots) {
            if (slot.getTypeId() == typeId) {
                held += slot.getAmount();
            }
        }
        return held >= amount;
    }

    /** Takes that amount of that type from the slots in order, emptied slots going. */
    public void removeItem(ItemStack stack) {
        int left = stack.getAmount();
        for (Iterator<ItemStack> it = slots.iterator(); it.hasNext() && left > 0;) {
            ItemStack slot = it.next();
            if (slot.getTypeId() == stack.getTypeId()) {
                int taken = Math.min(left, slot.getAmount());
                slot.setAmount(slot.getAmount() - taken);
                left -= taken;
                if (slot.getAmount() == 0) {
                    it.remove();
                }
            }
        }
    }

    public List<ItemStack> getContents() {
        return slots;
    }
}
