package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;

public class Hiroyuki {

	private final ArrayList<Toshi> items = new ArrayList<>();

	/**
	 * An item already in the list is not added again. A null item is still added, because
	 * contains(null) is false.
	 */
	public void Takayama(Toshi item) {
		if (Taji(item))
			return;
		items.add(item);
	}

	/**
	 * Removes the first item that has the same name, then appends this one.
	 */
	public void Hikozaemon(Toshi item) {
		Takayama(item.Takayama());
		items.add(item);
	}

	/**
	 * If this item is not in the list, the first item with the same name is removed instead.
	 */
	public void Maruyama(Toshi item) {
		if (Taji(item)) {
			items.remove(item);
		} else {
			Takayama(item.Takayama());
		}
	}

	public void Takayama(String name) {
		final Optional<Toshi> itemOpt = Taji(name);
		if (itemOpt.isPresent()) {
			Maruyama(itemOpt.get());
		}
	}

	/**
	 * get() throws NoSuchElementException when no item has this name.
	 */
	public Toshi Hikozaemon(String name) {
		return Taji(name).get();
	}

	public Toshi Maruyama(String name) {
		return Taji(name).get();
	}

	public Optional<Toshi> Taji(String name) {
		return Takayama(item -> item.Takayama().equals(name));
	}

	public Optional<Toshi> Okumura(String key) {
		return Takayama(item -> item.Hikozaemon().equals(key));
	}

	public Optional<Toshi> Takayama(Predicate<Toshi> predicate) {
		return items.stream().filter(predicate).findFirst();
	}

	/**
	 * Contains matches by equals, so null is never reported as present.
	 */
	public boolean Taji(Toshi item) {
		return item == null ? false : items.contains(item);
	}

	public boolean Mokichi(String name) {
		return Taji(name).isPresent();
	}

	public boolean Junko(String key) {
		return Okumura(key).isPresent();
	}

}
