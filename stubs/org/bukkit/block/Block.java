// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public record Block(Material type, Location location) {
    public Material getType() { return type; }
    public World getWorld() { return location.world(); }
    public Location getLocation() { return location; }
}
