// Bukkit stand-in.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BLOCK_PLING, BLOCK_NOTE_BLOCK_CHIME }
