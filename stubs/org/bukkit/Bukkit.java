// Bukkit stand-in.
package org.bukkit;

import org.bukkit.inventory.*;
import org.bukkit.plugin.*;

public final class Bukkit {
    public static PluginManager pluginManager; // the host's

    public static PluginManager getPluginManager() { return pluginManager; }

    /**
     * Holder and title are ignored here, unlike Bukkit, which keeps both.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size); }
}
