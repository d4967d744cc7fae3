package com.norrevik.jumpleagueplus.antileak;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class Yoson {

	private final String name;
	private final List<String> aliases;

	private String permission;
	private String description;

	public Yoson(String name, String... aliases) {
		// The name is lowercased so that matches(String), which lowercases its key, matches it in
		// any case. The alias list cannot be modified.
		this.name = name.toLowerCase();
		this.aliases = ImmutableList.copyOf(ListUtils.toList(aliases));
	}

	public String[] Takayama() {
		return aliases.toArray(new String[0]);
	}

	public String Hikozaemon() {
		return name;
	}

	public String Maruyama() {
		// Falls back to the name when no permission is set; an empty permission is returned as is.
		return permission == null ? name : permission;
	}

	public Yoson Takayama(String permission) {
		this.permission = permission;
		return this;
	}

	public String Taji() {
		// Returns an empty string when no description is set.
		return description == null ? "" : description;
	}

	public Yoson Hikozaemon(String description) {
		this.description = description;
		return this;
	}

	public boolean Maruyama(String key) {
		return name.equals(key);
	}

	public boolean Taji(String key) {
		return aliases.contains(key);
	}

	public boolean Okumura(String key) {
		key = key.toLowerCase();
		return Maruyama(key) ? true : Taji(key);
	}

	public boolean Okumura() {
		return !aliases.isEmpty();
	}

	public boolean Mokichi() {
		// A permission that is unset or empty both count as none here.
		return permission != null && !permission.isEmpty();
	}

	public boolean Junko() {
		return description != null && !description.isEmpty();
	}

	public Yoson Takayama(List<String> aliases) {
		// Returns a new instance without the given aliases, carrying over the permission and
		// description; this instance is left unchanged.
		List<String> list = new ArrayList<>(this.aliases);
		list.removeAll(aliases);
		return new Yoson(name, list.toArray(new String[0])).Takayama(permission).Hikozaemon(description);
	}

	public static Yoson Mokichi(String name) {
		return new Yoson(name);
	}

	public static Yoson Takayama(String name, String... aliases) {
		return new Yoson(name, aliases);
	}

}
