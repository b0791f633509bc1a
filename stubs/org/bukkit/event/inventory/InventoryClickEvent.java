// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
    private final Player player;
    private final int rawSlot;
    /**
     * Holds only player and raw slot, unlike Bukkit's view-based event.
     */
    public boolean cancelled;

    public InventoryClickEvent(Player player, int rawSlot) {
        this.player = player;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() { return player; }
    public int getRawSlot() { return rawSlot; }
    public Inventory getInventory() { return player.openInventory; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
