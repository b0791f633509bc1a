// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    private final UUID uniqueId = UUID.randomUUID();
    private final boolean op;
    private final Location location;
    private final Inventory inventory = new Inventory(36);
    // host side
    public final List<String> messages = new ArrayList<>();
    public Inventory openInventory;

    public Player(boolean op, Location location) {
        this.op = op;
        this.location = location;
    }

    public UUID getUniqueId() { return uniqueId; }
    /**
     * True for any permission name exactly when op is set; Bukkit checks the named permission.
     */
    public boolean hasPermission(String name) { return op; }
    public void sendMessage(String message) { messages.add(message); }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
    /**
     * Makes no sound here.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {}
    public Location getLocation() { return location; }
    public Inventory getInventory() { return inventory; }
}
