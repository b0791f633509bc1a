// Bukkit stand-in.
package org.bukkit;

public record NamespacedKey(String key) {
    /**
     * No namespace and no key validation here, unlike Bukkit.
     */
    public static NamespacedKey minecraft(String key) { return new NamespacedKey(key); }
}
