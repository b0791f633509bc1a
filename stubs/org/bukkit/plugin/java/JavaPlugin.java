// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
    public Path dataFolder; // set by the PluginManager
    public final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {}
    public Command getCommand(String name) { return commands.get(name); }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    /**
     * Also loads the config here; Bukkit's saveDefaultConfig only copies the file when it is
     * missing.
     */
    public void saveDefaultConfig() { getConfig(); }

    public FileConfiguration getConfig() {
        if (config == null) config = new FileConfiguration(dataFolder.resolve("config.yml"), getClass().getResourceAsStream("/config.yml"));
        return config;
    }

    public void saveConfig() { getConfig().save(); }
}
