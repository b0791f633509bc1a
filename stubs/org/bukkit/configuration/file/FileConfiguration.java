// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.introspector.*;

public class FileConfiguration {
    private final Path file;
    private final Yaml yaml;
    /**
     * Whole dotted paths are keys of one flat map here, not Bukkit's nested sections; contains
     * still matches a key equal to the path or lying under it.
     */
    private final Map<String, Object> values;

    public FileConfiguration(Path file, InputStream defaults) {
        LoaderOptions options = new LoaderOptions();
        options.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
        yaml = new Yaml(options);
        yaml.setBeanAccess(BeanAccess.FIELD);
        this.file = file;
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(defaults, file);
            }
            values = yaml.load(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean contains(String path) {
        return values.keySet().stream().anyMatch(key -> (key + ".").startsWith(path + "."));
    }

    public List<?> getList(String path) { return values.get(path) instanceof List<?> list ? list : null; }
    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean b ? b : def; }
    public void set(String path, Object value) { values.put(path, value); }

    public void save() {
        try {
            Files.writeString(file, yaml.dump(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
