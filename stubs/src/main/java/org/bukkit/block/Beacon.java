package org.bukkit.block;

/** Stand-in for a Bukkit Beacon state; the plugin only places beacon blocks. */
public interface Beacon extends BlockState {
}
