/*
 * Holds NamedColor items in insertion order and finds them by id or display name with a linear
 * scan that returns the first match. Add checks duplicates by equals, not by id, so two items may
 * share an id and lookups then see the earlier one.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;

public class NamedColorRegistry {

	private final ArrayList<NamedColor> items = new ArrayList<>();

	/**
	 * An item already in the list is not added again. A null item is still added, because
	 * contains(null) is false.
	 */
	public void add(NamedColor item) {
		if (contains(item))
			return;
		items.add(item);
	}

	public void replace(NamedColor item) {
		// Any item with the same id is dropped first, so the new item ends up last in the list.
		remove(item.getId());
		items.add(item);
	}

	public void remove(NamedColor item) {
		if (contains(item)) {
			items.remove(item);
		} else {
			// When no equal item is stored, the first item with the same id is removed instead.
			remove(item.getId());
		}
	}

	public void remove(String name) {
		final Optional<NamedColor> itemOpt = findById(name);
		if (itemOpt.isPresent()) {
			remove(itemOpt.get());
		}
	}

	public NamedColor get(String name) {
		// Throws NoSuchElementException when no id matches; findById avoids that.
		return findById(name).get();
	}

	public NamedColor getById(String name) {
		return findById(name).get();
	}

	public Optional<NamedColor> findById(String name) {
		return find(item -> item.getId().equals(name));
	}

	public Optional<NamedColor> findByDisplayName(String key) {
		return find(item -> item.getDisplayName().equals(key));
	}

	public Optional<NamedColor> find(Predicate<NamedColor> predicate) {
		return items.stream().filter(predicate).findFirst();
	}

	public boolean contains(NamedColor item) {
		return item == null ? false : items.contains(item);
	}

	public boolean containsId(String name) {
		return findById(name).isPresent();
	}

	public boolean containsDisplayName(String key) {
		return findByDisplayName(key).isPresent();
	}

}
