package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's ConfigurationSection: values under dotted paths ("a.b.c"), sections nested. */
public interface ConfigurationSection {

	String getName();

	Set<String> getKeys(boolean deep);

	boolean contains(String path);

	boolean isSet(String path);

	Object get(String path);

	/** A null value removes the path; a Map becomes a section. */
	void set(String path, Object value);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	List<?> getList(String path);

	List<String> getStringList(String path);

	ItemStack getItemStack(String path);

	ConfigurationSection getConfigurationSection(String path);

	boolean isConfigurationSection(String path);

	ConfigurationSection createSection(String path);
}
