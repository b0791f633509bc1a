// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;

public class Inventory {
    private final ItemStack[] items;

    public Inventory(int size) { items = new ItemStack[size]; }

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public ItemStack getItemInMainHand() { return items[0] != null ? items[0] : new ItemStack(Material.AIR); } // slot 0 is the hand

    /**
     * Only empty slots are filled here; Bukkit first tops up matching stacks.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < added.length; i++) {
            int free = Arrays.asList(items).indexOf(null);
            if (free < 0) leftOver.put(i, added[i]);
            else items[free] = added[i];
        }
        return leftOver;
    }

    @Override
    public String toString() { return Arrays.stream(items).filter(Objects::nonNull).toList().toString(); }
}
