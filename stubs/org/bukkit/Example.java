// Example: the server's part, through the Bukkit stand-in.
package org.bukkit;

import java.nio.file.*;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;

public class Example {
    public static void main(String[] args) throws ReflectiveOperationException {
        PluginManager server = Bukkit.pluginManager = new PluginManager();
        World world = new World();
        Player player = new Player(true, new Location(world));
        server.loadPlugin(Path.of("plugins")).getCommand("changeloot").execute(player, "changeloot", new String[] {"stone"});
        player.openInventory.setItem(0, new ItemStack(Material.DIAMOND, 2));
        player.openInventory.setItem(1, new ItemStack(Material.EMERALD, 5));
        server.callEvent(new InventoryClickEvent(player, 53));
        server.callEvent(new InventoryCloseEvent(player, player.openInventory));
        server.callEvent(new BlockBreakEvent(new Block(Material.STONE, player.getLocation()), player));
        System.out.println(player.messages + "\nInventory: " + player.getInventory() + "\nOn the ground: " + world.ground);
    }
}
