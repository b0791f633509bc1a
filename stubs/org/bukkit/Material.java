// Bukkit stand-in.
package org.bukkit;

public enum Material {
    AIR, STONE, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, HOPPER, BARRIER, // blocks
    DIAMOND, EMERALD, DIAMOND_PICKAXE; // items

    public boolean isBlock() { return compareTo(DIAMOND) < 0; }

    /**
     * Needs the exact upper-case name here; Bukkit's matchMaterial also accepts lower case and a
     * minecraft: prefix.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) if (material.name().equals(name)) return material;
        return null;
    }
}
