/*
 * Lets players with the admin permission define custom drops for each block type through a 54-slot
 * chest editor, stored in the plugin config under "blocks.<MATERIAL>" with the keys items, fortune
 * and pickup. /changeloot opens the editor and records the player's UUID against the block in
 * openEditors. Clicks on the two control slots flip and save a flag at once. Closing the editor
 * saves slots 0-51 as the item list and ends tracking. Breaking a block reads the same keys,
 * replaces vanilla drops with clones of the stored items, and drops them or puts them in the
 * breaker's inventory.
 */
package com.solnora.customblockloot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance serves as both command executor and event listener; onEnable registers it for each
 * role.
 */
public class CustomBlockLoot extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Player UUID to the block type being edited; click and close handlers ignore players with no
     * entry, so other inventories are left alone.
     */
    private final Map<UUID, Material> openEditors = new HashMap<>();
    /**
     * The last two slots of the 54-slot editor hold the buttons; every slot below FORTUNE_SLOT
     * stores loot, so this value is also the loot slot count.
     */
    private final int FORTUNE_SLOT = 52;
    private final int PICKUP_SLOT = 53;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // getCommand returns null when the command is not declared in the plugin descriptor, so
        // enabling fails here with a NullPointerException.
        Objects.requireNonNull(getCommand("changeloot")).setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("CustomBlockLoot (1.21 Setup) has been enabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(translate("#ff3333Only players can use this command."));
            return true;
        }

        if (!player.hasPermission("customblockloot.admin")) {
            player.sendMessage(translate("#ff3333You do not have permission to use this command."));
            return true;
        }

        if (args.length < 1) {
            player.sendMessage(translate("#ff3333Usage: /changeloot <block_type>"));
            return true;
        }

        // isBlock rejects item-only materials: "stone" resolves to STONE and passes, while
        // "diamond" resolves to DIAMOND and is refused.
        Material targetBlock = Material.matchMaterial(args[0].toUpperCase());
        if (targetBlock == null || !targetBlock.isBlock()) {
            player.sendMessage(translate("#ff3333Invalid block type! Make sure it's a solid block."));
            return true;
        }

        openLootEditor(player, targetBlock);
        return true;
    }

    private void openLootEditor(Player player, Material targetBlock) {
        Inventory editor = Bukkit.createInventory(null, 54, translate("&8Editing: #4364F7&l" + targetBlock.name()));
        FileConfiguration config = getConfig();

        // Load existing items (Slots 0-51)
        if (config.contains("blocks." + targetBlock.name() + ".items")) {
            List<?> list = config.getList("blocks." + targetBlock.name() + ".items");
            if (list != null) {
                // slot only advances for ItemStack entries, so other saved objects leave no gap,
                // and the loop stops before slot 52 so a long list never covers the buttons.
                int slot = 0;
                for (Object obj : list) {
                    if (slot >= FORTUNE_SLOT) break;
                    if (obj instanceof ItemStack item) {
                        editor.setItem(slot, item);
                        slot++;
                    }
                }
            }
        }

        // Load and render configuration states from config file
        boolean useFortune = config.getBoolean("blocks." + targetBlock.name() + ".fortune", false);
        boolean autoPickup = config.getBoolean("blocks." + targetBlock.name() + ".pickup", false);

        editor.setItem(FORTUNE_SLOT, createFortuneButton(useFortune));
        editor.setItem(PICKUP_SLOT, createPickupButton(autoPickup));

        // A second /changeloot replaces the entry, so later clicks and the close apply to the new
        // block.
        openEditors.put(player.getUniqueId(), targetBlock);
        player.openInventory(editor);
    }

    private ItemStack createFortuneButton(boolean state) {
        ItemStack pane = new ItemStack(state ? Material.GREEN_STAINED_GLASS_PANE : Material.RED_STAINED_GLASS_PANE);
        ItemMeta meta = pane.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(translate(state ? "&a&lFortune: ENABLED" : "&c&lFortune: DISABLED"));
            List<String> lore = new ArrayList<>();
            lore.add(translate("&7Click to toggle Fortune effect."));
            lore.add(translate("&7If enabled, Fortune enchantment"));
            lore.add(translate("&7will multiply the custom loot drop."));
            meta.setLore(lore);
            pane.setItemMeta(meta);
        }
        return pane;
    }

    private ItemStack createPickupButton(boolean state) {
        ItemStack pane = new ItemStack(state ? Material.HOPPER : Material.BARRIER);
        ItemMeta meta = pane.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(translate(state ? "#38ef7d&lAuto-Pickup: INVENTORY" : "#ff3333&lAuto-Pickup: DROP ON GROUND"));
            List<String> lore = new ArrayList<>();
            lore.add(translate("&7Click to toggle loot destination."));
            lore.add(translate(state ? "&7Loot goes directly to your &ainventory&7." : "&7Loot drops naturally on the &cground&7."));
            meta.setLore(lore);
            pane.setItemMeta(meta);
        }
        return pane;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (!openEditors.containsKey(player.getUniqueId())) return;

        // Raw slots are negative for clicks outside the window; editor slots are 0-53 and the
        // player's own inventory follows, so only the editor's buttons match the checks below.
        if (event.getRawSlot() < 0) return;
        Material targetBlock = openEditors.get(player.getUniqueId());

        // Fortune Toggle Logic
        if (event.getRawSlot() == FORTUNE_SLOT) {
            event.setCancelled(true);
            // The missing key reads as false, so the first click on a new block stores true.
            boolean newState = !getConfig().getBoolean("blocks." + targetBlock.name() + ".fortune", false);
            getConfig().set("blocks." + targetBlock.name() + ".fortune", newState);
            saveConfig();

            // Cancelling keeps the button in place; it is then rebuilt so its colour and text
            // match the saved state.
            event.getInventory().setItem(FORTUNE_SLOT, createFortuneButton(newState));
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0f, 1.0f);
        }

        // Auto Pickup Toggle Logic
        if (event.getRawSlot() == PICKUP_SLOT) {
            event.setCancelled(true);
            boolean newState = !getConfig().getBoolean("blocks." + targetBlock.name() + ".pickup", false);
            getConfig().set("blocks." + targetBlock.name() + ".pickup", newState);
            saveConfig();

            event.getInventory().setItem(PICKUP_SLOT, createPickupButton(newState));
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0f, 1.2f);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        if (!openEditors.containsKey(player.getUniqueId())) return;

        // remove both returns the block and ends tracking before the save.
        Material targetBlock = openEditors.remove(player.getUniqueId());
        Inventory editor = event.getInventory();

        List<ItemStack> lootList = new ArrayList<>();
        // Only grab items from index 0 to 51 to prevent control buttons from saving
        for (int i = 0; i < FORTUNE_SLOT; i++) {
            ItemStack item = editor.getItem(i);
            if (item != null && item.getType() != Material.AIR) {
                lootList.add(item);
            }
        }

        // Replaces the whole list; an emptied editor saves an empty list, which onBlockBreak
        // treats as no custom loot, so vanilla drops return.
        getConfig().set("blocks." + targetBlock.name() + ".items", lootList);
        saveConfig();
        player.sendMessage(translate("#38ef7dLoot settings for &e" + targetBlock.name() + " #38ef7dhave been saved successfully!"));
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        Block block = event.getBlock();
        FileConfiguration config = getConfig();

        // Toggling a flag alone creates this section without items; the empty-list check below
        // then leaves vanilla drops in place.
        if (!config.contains("blocks." + block.getType().name())) return;

        List<?> customLoot = config.getList("blocks." + block.getType().name() + ".items");
        if (customLoot == null || customLoot.isEmpty()) return;
        // Vanilla drops are only suppressed once a non-empty custom list is known to exist.
        event.setDropItems(false);

        boolean useFortune = config.getBoolean("blocks." + block.getType().name() + ".fortune", false);
        boolean autoPickup = config.getBoolean("blocks." + block.getType().name() + ".pickup", false);

        int multiplier = 1;
        int fortuneLevel = 0;

        Player player = event.getPlayer();
        ItemStack tool = player.getInventory().getItemInMainHand();

        // Read the Fortune level of the held tool
        if (tool.hasItemMeta()) {
            Enchantment fortune = Registry.ENCHANTMENT.get(NamespacedKey.minecraft("fortune"));
            if (fortune != null) {
                fortuneLevel = tool.getEnchantmentLevel(fortune);
            }
        }

        if (useFortune && fortuneLevel > 0) {
            // nextInt(fortuneLevel + 2) + 1 picks evenly from 1 to level + 2; Fortune III gives 1
            // to 5.
            multiplier = new Random().nextInt(fortuneLevel + 2) + 1;
        }

        for (Object obj : customLoot) {
            if (!(obj instanceof ItemStack dropItem)) continue;

            ItemStack finalItem = dropItem.clone();
            // With the flag on but no Fortune tool, the multiplier is 1, so amounts are unchanged
            // apart from the clamp.
            if (useFortune) {
                // Capped at the item's stack size: 20 items times 4 gives 80, stored as 64.
                finalItem.setAmount(Math.min(finalItem.getMaxStackSize(), finalItem.getAmount() * multiplier));
            }

            if (autoPickup) {
                // addItem returns whatever did not fit; it is dropped at the block so no loot is
                // lost when the inventory is full.
                HashMap<Integer, ItemStack> leftOver = player.getInventory().addItem(finalItem);
                if (!leftOver.isEmpty()) {
                    for (ItemStack leftItem : leftOver.values()) {
                        block.getWorld().dropItemNaturally(block.getLocation(), leftItem);
                    }
                }
            } else {
                block.getWorld().dropItemNaturally(block.getLocation(), finalItem);
            }
        }
    }

    private String translate(String message) {
        // Each #rrggbb code is replaced by its hex chat colour, and then & codes are converted.
        // replace swaps every copy of the matched code, and the matcher is rebuilt on the changed
        // string; e.g. "#ff3333Hi" becomes the red colour code followed by "Hi".
        Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            String hexCode = message.substring(matcher.start(), matcher.end());
            message = message.replace(hexCode, String.valueOf(ChatColor.of(hexCode)));
            matcher = pattern.matcher(message);
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
