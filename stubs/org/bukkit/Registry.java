// Bukkit stand-in.
package org.bukkit;

import org.bukkit.enchantments.*;

public interface Registry {
    /**
     * An unknown key throws here, where Bukkit's registry returns null.
     */
    Registry ENCHANTMENT = key -> Enchantment.valueOf(key.key().toUpperCase());

    Enchantment get(NamespacedKey key);
}
