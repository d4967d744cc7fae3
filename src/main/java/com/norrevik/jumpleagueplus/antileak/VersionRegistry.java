/*
 * Files versions into one list per VersionStatus, and keeps each list sorted by the versions'
 * natural order. The put overloads move a version between lists and keep it in at most one list,
 * with a null status meaning removal; add and remove are shorthands for the default status and for
 * null. resolveStatus reports the list a version is in, or a fallback status for a version in no
 * list.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;

public class VersionRegistry<V extends Version> {

	private final EnumMap<VersionStatus, ArrayList<V>> statusLists;

	/**
	 * All three fallback statuses are NOT_COMPATIBLE, so resolveStatus returns NOT_COMPATIBLE for
	 * every version that is in no list.
	 */
	private final VersionStatus defaultStatus = VersionStatus.NOT_COMPATIBLE, olderStatus = VersionStatus.NOT_COMPATIBLE,
			newerStatus = VersionStatus.NOT_COMPATIBLE;

	public VersionRegistry() {

		statusLists = new EnumMap<>(VersionStatus.class);

		statusLists.put(VersionStatus.SUPPORTED, new ArrayList<>());
		statusLists.put(VersionStatus.NOT_SUPPORTED, new ArrayList<>());
		statusLists.put(VersionStatus.NOT_TESTED, new ArrayList<>());
		statusLists.put(VersionStatus.NOT_COMPATIBLE, new ArrayList<>());

	}

	public VersionRegistry<V> sortAll() {
		for (VersionStatus status : VersionStatus.values())
			sort(status);
		return this;
	}

	public VersionRegistry<V> sort(VersionStatus status) {
		ArrayList<V> list = statusLists.get(status);
		// a null status (used when removing) has no list
		if (list == null || list.isEmpty())
			return this;
		Collections.sort(list);
		return this;
	}

	public VersionRegistry<V> clearAll() {
		for (VersionStatus status : VersionStatus.values())
			clear(status);
		return this;
	}

	public VersionRegistry<V> clear(VersionStatus status) {
		ArrayList<V> list = statusLists.get(status);
		if (list.isEmpty())
			return this;
		list.clear();
		return this;
	}

	/**
	 * Inserts each version without sorting and sorts the target list once at the end.
	 */
	public VersionRegistry<V> put(VersionStatus status, V... versions) {
		for (V version : versions)
			put(status, version, false);
		sort(status);
		return this;
	}

	public VersionRegistry<V> put(VersionStatus status, V version) {
		return put(status, version, true);
	}

	public VersionRegistry<V> put(VersionStatus status, V version, boolean sort) {
		if (status == null) {
			// When the version is in no list, resolveStatus yields NOT_COMPATIBLE, and removing an
			// absent element from that list changes nothing.
			VersionStatus current = resolveStatus(version);
			if (current != null)
				statusLists.get(current).remove(version);
		} else {
			VersionStatus current = statusOf(version);
			// Putting a version into the list it already sits in skips the add, so no duplicate
			// appears.
			if (current != status) {
				if (current != null)
					statusLists.get(current).remove(version);
				statusLists.get(status).add(version);
			}
		}
		// For a removal this calls sort(null), which finds no list and returns.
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

	public boolean contains(VersionStatus status, V version) {
		return statusLists.get(status).contains(version);
	}

	/**
	 * Lists are sorted ascending, so last gives the greatest version by natural order and first
	 * the least; both return null on an empty list.
	 */
	public V last(VersionStatus status) {
		ArrayList<V> list = statusLists.get(status);
		if (list.isEmpty())
			return null;
		return list.get(list.size() - 1);
	}

	public V first(VersionStatus status) {
		ArrayList<V> list = statusLists.get(status);
		if (list.isEmpty())
			return null;
		return list.get(0);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<V> copy(VersionStatus status) {
		// A shallow copy: the caller may reorder or edit it without touching the registry, but the
		// version objects themselves are shared.
		return (ArrayList<V>) statusLists.get(status).clone();
	}

	public VersionStatus statusOf(V version) {
		for (VersionStatus status : VersionStatus.values()) {
			if (contains(status, version))
				return status;
		}
		return null;
	}

	public VersionStatus resolveStatus(V version) {
		for (VersionStatus status : VersionStatus.values()) {
			if (contains(status, version))
				return status;
		}
		Version first = first(VersionStatus.SUPPORTED);
		if (first != null && first.isOlderThan(version))
			return newerStatus;
		Version last = last(VersionStatus.SUPPORTED);
		if (last != null && last.isNewerThan(version))
			return olderStatus;
		return defaultStatus;
	}

	public VersionStatus getOlderStatus() {
		return olderStatus;
	}

	public VersionStatus getNewerStatus() {
		return newerStatus;
	}

}
