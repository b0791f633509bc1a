// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.*;

public class ItemMeta {
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();

    /**
     * Display name and lore are dropped here, unlike Bukkit.
     */
    public void setDisplayName(String displayName) {}
    public void setLore(List<String> lore) {}
}
