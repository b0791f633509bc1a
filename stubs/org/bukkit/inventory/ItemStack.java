// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private Material type;
    private int amount;
    private ItemMeta meta;

    private ItemStack() {} // for config.yml

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * 64 for every material here.
     */
    public int getMaxStackSize() { return 64; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Hands back the stored meta itself, where Bukkit gives a copy.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public int getEnchantmentLevel(Enchantment enchantment) { return getItemMeta().enchantments.getOrDefault(enchantment, 0); }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta;
        return copy;
    }

    @Override
    public String toString() { return type + " x " + amount; }
}
