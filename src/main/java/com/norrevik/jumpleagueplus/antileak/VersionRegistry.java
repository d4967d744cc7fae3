package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;

/**
 * Each registered version sits in at most one status list, because put takes it out of its old
 * list before adding it to the new one.
 */
public class VersionRegistry<V extends Version> {

	/**
	 * Only the four statuses filled in the constructor have lists. clear, contains, first, last
	 * and copy expect the given status to have one.
	 */
	private final EnumMap<Daigo, ArrayList<V>> statusLists;

	private final Daigo defaultStatus = Daigo.NOT_COMPATIBLE, olderStatus = Daigo.NOT_COMPATIBLE,
			newerStatus = Daigo.NOT_COMPATIBLE;

	public VersionRegistry() {

		statusLists = new EnumMap<>(Daigo.class);

		statusLists.put(Daigo.SUPPORTED, new ArrayList<>());
		statusLists.put(Daigo.NOT_SUPPORTED, new ArrayList<>());
		statusLists.put(Daigo.NOT_TESTED, new ArrayList<>());
		statusLists.put(Daigo.NOT_COMPATIBLE, new ArrayList<>());

	}

	public VersionRegistry<V> sortAll() {
		for (Daigo status : Daigo.values())
			sort(status);
		return this;
	}

	public VersionRegistry<V> sort(Daigo status) {
		ArrayList<V> list = statusLists.get(status);
		// a null status (used when removing) has no list
		if (list == null || list.isEmpty())
			return this;
		Collections.sort(list);
		return this;
	}

	public VersionRegistry<V> clearAll() {
		for (Daigo status : Daigo.values())
			clear(status);
		return this;
	}

	public VersionRegistry<V> clear(Daigo status) {
		ArrayList<V> list = statusLists.get(status);
		if (list.isEmpty())
			return this;
		list.clear();
		return this;
	}

	/**
	 * The versions are added unsorted and the target list is sorted once at the end, so n versions
	 * cost one sort instead of n.
	 */
	public VersionRegistry<V> put(Daigo status, V... versions) {
		for (V version : versions)
			put(status, version, false);
		sort(status);
		return this;
	}

	public VersionRegistry<V> put(Daigo status, V version) {
		return put(status, version, true);
	}

	/**
	 * A null status removes the version from whichever list holds it. Otherwise the version moves
	 * to status, and nothing changes if it is already there.
	 */
	public VersionRegistry<V> put(Daigo status, V version, boolean sort) {
		if (status == null) {
			Daigo current = resolveStatus(version);
			if (current != null)
				statusLists.get(current).remove(version);
		} else {
			Daigo current = statusOf(version);
			if (current != status) {
				if (current != null)
					statusLists.get(current).remove(version);
				statusLists.get(status).add(version);
			}
		}
		if (sort)
			sort(status);
		return this;
	}

	public VersionRegistry<V> add(V... versions) {
		return put(defaultStatus, versions);
	}

	public VersionRegistry<V> add(V version) {
		return put(defaultStatus, version);
	}

	public VersionRegistry<V> remove(V... versions) {
		return put(null, versions);
	}

	public VersionRegistry<V> remove(V version) {
		return put(null, version);
	}

	public boolean contains(V version) {
		return statusOf(version) != null;
	}

	public boolean contains(Daigo status, V version) {
		return statusLists.get(status).contains(version);
	}

	public V last(Daigo status) {
		ArrayList<V> list = statusLists.get(status);
		if (list.isEmpty())
			return null;
		return list.get(list.size() - 1);
	}

	public V first(Daigo status) {
		ArrayList<V> list = statusLists.get(status);
		if (list.isEmpty())
			return null;
		return list.get(0);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<V> copy(Daigo status) {
		// The list is new, but it holds the same version objects as the registry.
		return (ArrayList<V>) statusLists.get(status).clone();
	}

	public Daigo statusOf(V version) {
		for (Daigo status : Daigo.values()) {
			if (contains(status, version))
				return status;
		}
		return null;
	}

	/**
	 * Like statusOf, but an unregistered version gets a fallback status. All three fallbacks are
	 * NOT_COMPATIBLE, so an unregistered version always resolves to NOT_COMPATIBLE.
	 */
	public Daigo resolveStatus(V version) {
		for (Daigo status : Daigo.values()) {
			if (contains(status, version))
				return status;
		}
		// first and last mean oldest and newest only while the SUPPORTED list is sorted ascending.
		Version first = first(Daigo.SUPPORTED);
		if (first != null && first.isOlderThan(version))
			return newerStatus;
		Version last = last(Daigo.SUPPORTED);
		if (last != null && last.isNewerThan(version))
			return olderStatus;
		return defaultStatus;
	}

	public Daigo getOlderStatus() {
		return olderStatus;
	}

	public Daigo getNewerStatus() {
		return newerStatus;
	}

}
