/*
 * Drives the plugin end to end: each test loads it into a temporary plugins folder, runs the
 * changeloot command, clicks and closes the loot editor it opens, and breaks blocks. Results are
 * read from what the host classes record: player messages, the editor's slots, event flags and the
 * world's ground list. Closing the editor saves slots below 52 to config.yml, clicks on slots 52
 * and 53 are cancelled as buttons, and a later break applies the saved loot. JUnit makes a new
 * instance per test, so world and op start empty each time.
 */
package com.solnora.customblockloot;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomBlockLootTest {
    @TempDir
    Path plugins;
    World world = new World();
    Player op = new Player(true, new Location(world));
    JavaPlugin plugin;

    @BeforeEach
    void enable() throws Exception {
        // A new PluginManager drops the listeners of any earlier plugin. Calling this again in the
        // middle of a test reloads the plugin from the same temporary folder, so only what
        // config.yml kept survives.
        plugin = (Bukkit.pluginManager = new PluginManager()).loadPlugin(plugins);
    }

    void changeloot(CommandSender sender, String... args) {
        plugin.getCommand("changeloot").execute(sender, "changeloot", args);
    }

    <T> T fire(T event) throws Exception {
        // Runs each matching handler synchronously, then returns the same event so the test can
        // read the flags the plugin set.
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    // Edits STONE's loot: a click on the given slot, the loot from slot 0; then breaks a STONE.
    BlockBreakEvent breakStone(int click, ItemStack... loot) throws Exception {
        changeloot(op, "stone");
        fire(new InventoryClickEvent(op, click));
        // Writes straight into the editor's slots from 0 upward without click events; a null entry
        // leaves its slot empty.
        for (int slot = 0; slot < loot.length; slot++) op.openInventory.setItem(slot, loot[slot]);
        fire(new InventoryCloseEvent(op, op.openInventory));
        return fire(new BlockBreakEvent(new Block(STONE, op.getLocation()), op));
    }

    @Test
    void enablingCopiesTheDefaultConfig() {
        assertTrue(plugins.resolve("CustomBlockLoot/config.yml").toFile().isFile());
    }

    @Test
    void changelootRefusesTheConsoleGuestsAndNoBlock() {
        StringBuilder console = new StringBuilder();
        Player guest = new Player(false, op.getLocation());
        changeloot(console::append, "stone");
        changeloot(guest, "stone");
        changeloot(op);
        changeloot(op, "diamond");
        changeloot(op, "nothing");
        // The expected order follows the calls: the console, the non-op, a bare command, a
        // non-block item and then an unknown name.
        assertTrue((console + "" + guest.messages + op.messages).matches(".*Only players.*permission.*Usage.*Invalid.*Invalid.*"));
        assertNull(op.openInventory);
    }

    @Test
    void buttonsFlipTheirSettingAndClosingSavesSlotsBelow52() throws Exception {
        changeloot(op, "stone");
        assertFalse(fire(new InventoryClickEvent(op, 0)).cancelled);
        assertTrue(fire(new InventoryClickEvent(op, 52)).cancelled);
        assertTrue(fire(new InventoryClickEvent(op, 53)).cancelled);
        assertEquals("[GREEN_STAINED_GLASS_PANE x 1, HOPPER x 1]", op.openInventory.toString());
        breakStone(53, new ItemStack(DIAMOND, 2), null, new ItemStack(EMERALD));
        assertTrue(op.messages.get(0).contains("saved successfully"));
        enable();
        changeloot(op, "stone");
        assertEquals("[DIAMOND x 2, EMERALD x 1, GREEN_STAINED_GLASS_PANE x 1, BARRIER x 1]", op.openInventory.toString());
    }

    @Test
    void breakingDropsTheLootOfConfiguredBlocksTimesOneFortuneRoll() throws Exception {
        assertTrue(breakStone(0).dropItems);
        ItemStack pickaxe = new ItemStack(DIAMOND_PICKAXE);
        // Storing the meta first makes the next line's enchantment stick, since getItemMeta only
        // returns a fresh object while none is stored.
        pickaxe.setItemMeta(pickaxe.getItemMeta());
        pickaxe.getItemMeta().enchantments.put(Enchantment.FORTUNE, 3);
        op.getInventory().setItem(0, pickaxe);
        assertFalse(breakStone(52, new ItemStack(DIAMOND), new ItemStack(EMERALD, 30)).dropItems);
        for (int i = 0; i < 100; i++) breakStone(0);
        // One diamond times roll r gives r, so 1 to 5 mean that rolls 1 to 5 all occurred. Thirty
        // emeralds give 30 and 60 for rolls 1 and 2, and every larger product shows as 64, one
        // full stack, with no remainder stack.
        assertEquals("[1, 2, 3, 4, 5, 30, 60, 64]",
                world.ground.stream().map(ItemStack::getAmount).distinct().sorted().toList().toString());
    }

    @Test
    void autoPickupFillsTheInventoryAndDropsTheRest() throws Exception {
        // Only slot 0, the empty hand, stays free, so no Fortune applies and just one more stack
        // fits.
        for (int slot = 1; slot < 36; slot++) op.getInventory().setItem(slot, new ItemStack(STONE));
        BlockBreakEvent stoneBreak = breakStone(53, new ItemStack(DIAMOND, 2), new ItemStack(EMERALD));
        assertEquals("DIAMOND x 2", op.getInventory().getItem(0).toString());
        // callEvent runs handlers even for a cancelled event, so an unchanged ground here shows
        // that the plugin skips cancelled breaks: only the first break's leftover emerald lies
        // there.
        stoneBreak.cancelled = true;
        fire(stoneBreak);
        assertEquals("[EMERALD x 1]", world.ground.toString());
    }
}
