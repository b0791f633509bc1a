// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.*;

public class BlockBreakEvent {
    private final Block block;
    private final Player player;
    public boolean dropItems = true;
    /**
     * No setCancelled here, unlike Bukkit; the field is set directly.
     */
    public boolean cancelled;

    public BlockBreakEvent(Block block, Player player) {
        this.block = block;
        this.player = player;
    }

    public Block getBlock() { return block; }
    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setDropItems(boolean dropItems) { this.dropItems = dropItems; }
}
