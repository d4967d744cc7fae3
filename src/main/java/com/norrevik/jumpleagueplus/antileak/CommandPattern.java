/*
 * Describes a command by a lowercased name, an unmodifiable alias list, and an optional permission
 * and description set through chained setters. matches lowercases a key and checks it against the
 * name, then the aliases, which are kept as given, so only lowercase aliases can match.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class CommandPattern {

	private final String name;
	private final List<String> aliases;

	private String permission;
	private String description;

	public CommandPattern(String name, String... aliases) {
		// The name is lowercased so that matches(String), which lowercases its key, matches it in
		// any case. The alias list cannot be modified.
		this.name = name.toLowerCase();
		this.aliases = ImmutableList.copyOf(ListUtils.toList(aliases));
	}

	public String[] getAliases() {
		return aliases.toArray(new String[0]);
	}

	public String getName() {
		return name;
	}

	public String getPermission() {
		// With no permission set, the name doubles as the permission, so getPermission never
		// returns null even when hasPermission is false.
		return permission == null ? name : permission;
	}

	public CommandPattern setPermission(String permission) {
		this.permission = permission;
		return this;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public CommandPattern setDescription(String description) {
		this.description = description;
		return this;
	}

	public boolean isName(String key) {
		return name.equals(key);
	}

	public boolean isAlias(String key) {
		return aliases.contains(key);
	}

	public boolean matches(String key) {
		key = key.toLowerCase();
		return isName(key) ? true : isAlias(key);
	}

	public boolean hasAliases() {
		return !aliases.isEmpty();
	}

	public boolean hasPermission() {
		return permission != null && !permission.isEmpty();
	}

	public boolean hasDescription() {
		return description != null && !description.isEmpty();
	}

	public CommandPattern withoutAliases(List<String> aliases) {
		List<String> list = new ArrayList<>(this.aliases);
		list.removeAll(aliases);
		// Builds a new pattern rather than changing this one; permission and description carry
		// over unchanged, and every copy of a listed alias is removed.
		return new CommandPattern(name, list.toArray(new String[0])).setPermission(permission).setDescription(description);
	}

	public static CommandPattern of(String name) {
		return new CommandPattern(name);
	}

	public static CommandPattern of(String name, String... aliases) {
		return new CommandPattern(name, aliases);
	}

}
