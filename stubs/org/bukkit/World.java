// Bukkit stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.inventory.*;

public class World {
    public final List<ItemStack> ground = new ArrayList<>();

    /**
     * Ignores the location and returns nothing, unlike Bukkit, which spawns an Item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) { ground.add(item); }
}
