// Stand-in for Bukkit's Inventory: slots of item stacks, up to 64 items in a slot.
package org.bukkit.inventory;

import java.util.ArrayList;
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

    /** True when a slot holds that type in exactly that amount. */
    public boolean contains(ItemStack stack) {
        for (ItemStack slot : slots) {
            if (matches(slot, stack)) {
                return true;
            }
        }
        return false;
    }

    /** Removes every slot holding that type in exactly that amount. */
    public void remove(ItemStack stack) {
        slots.removeIf(slot -> matches(slot, stack));
    }

    public List<ItemStack> getContents() {
        return slots;
    }

    private static boolean matches(ItemStack slot, ItemStack stack) {
        return slot.getTypeId() == stack.getTypeId() && slot.getAmount() == stack.getAmount();
    }
}
