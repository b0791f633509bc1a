// Bukkit stand-in.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    // The host starting the plugin that plugin.yml names.
    public JavaPlugin loadPlugin(Path pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = pluginsFolder.resolve((String) description.get("name"));
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) plugin.commands.put((String) command, new Command());
        // Bukkit's loadPlugin does not enable the plugin; this one does.
        plugin.onEnable();
        return plugin;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        // No priorities or exception wrapping here; handlers run in registration order.
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
            }
        }
    }
}
