/* Stand-in for Bukkit's API (the real one is not served here): 36 slots, slot 0 in the main hand, and the off hand. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand;

    /** Never null: AIR when the hand is empty. */
    public ItemStack getItemInMainHand() {
        return orAir(slots[0]);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }

    /** Never null: AIR when the hand is empty. */
    public ItemStack getItemInOffHand() {
        return orAir(offHand);
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = orNull(item);
    }

    /** A stack of AIR, or of 0 or fewer items, empties the slot. */
    public void setItem(int slot, ItemStack item) {
        slots[slot] = orNull(item);
    }

    /** Null for a stack of AIR, or of 0 or fewer items, as an empty slot or hand holds. */
    private static ItemStack orNull(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    /** A stack of AIR for an empty slot or hand. */
    private static ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    /** The first empty slot, or -1 when the inventory is full. */
    public int firstEmpty() {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Puts each stack in the first empty slot; gives back, by argument index, those that found none. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = firstEmpty();
            if (slot == -1) {
                leftover.put(i, items[i]);
            } else {
                setItem(slot, items[i]);
            }
        }
        return leftover;
    }

    /** Takes each stack's amount of its material out of the slots; gives back, by argument index, what was not there. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (slots[slot] != null && slots[slot].getType() == items[i].getType()) {
                    int taken = Math.min(amount, slots[slot].getAmount());
                    amount -= taken;
                    slots[slot].amount -= taken;
                    setItem(slot, slots[slot]);
                }
            }
            if (amount > 0) {
                leftover.put(i, new ItemStack(items[i].getType(), amount));
            }
        }
        return leftover;
    }

    /** A copy of the slots, null where a slot is empty. */
    public ItemStack[] getContents() {
        return slots.clone();
    }
}
