// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public record InventoryCloseEvent(Player player, Inventory inventory) {
    public Player getPlayer() { return player; }
    public Inventory getInventory() { return inventory; }
}
