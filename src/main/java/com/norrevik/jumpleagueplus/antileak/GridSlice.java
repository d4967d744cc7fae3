package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

/**
 * One x position of a SparseGrid grid: its rows by y, each holding the values by z.
 *
 * @param <V> The type of value.
 */
public final class GridSlice<V> {

	private final HashMap<Integer, HashMap<Integer, V>> rows = new HashMap<>();
	private int x;

	public GridSlice() {}

	public void setX(int x) {
		this.x = x;
	}

	public int getX() {
		return x;
	}

	/**
	 * Puts the value at (y, z), creating row y on first use.
	 */
	public void put(int y, int z, V value) {
		rows.computeIfAbsent(y, key -> new HashMap<>()).put(z, value);
	}

	/**
	 * The extent of the rows along y. As in SparseGrid, min and max start at 0, so 0 always counts.
	 */
	public int getHeight() {
		int max = 0, min = 0;
		for (int y : rows.keySet()) {
			if (y > max) {
				max = y;
			} else if (y < min) {
				min = y;
			}
		}
		return RangeMath.abs(min - max).intValue();
	}

	/**
	 * The extent of all rows along z, counted the same way.
	 */
	public int getDepth() {
		int max = 0, min = 0;
		for (HashMap<Integer, V> row : rows.values()) {
			for (int z : row.keySet()) {
				if (z > max) {
					max = z;
				} else if (z < min) {
					min = z;
				}
			}
		}
		return RangeMath.abs(min - max).intValue();
	}

	public void clear() {
		rows.clear();
	}

	/**
	 * Removes row y with all its values.
	 */
	public void removeRow(int y) {
		rows.remove(y);
	}

	/**
	 * Removes the value at (y, z); the row stays, even when empty.
	 */
	public void remove(int y, int z) {
		HashMap<Integer, V> row = rows.get(y);
		if (row != null) {
			row.remove(z);
		}
	}

	public boolean hasRow(int y) {
		return rows.containsKey(y);
	}

	public boolean contains(int y, int z) {
		HashMap<Integer, V> row = rows.get(y);
		return row != null && row.containsKey(z);
	}

}
