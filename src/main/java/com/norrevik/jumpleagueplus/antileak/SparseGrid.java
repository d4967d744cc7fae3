/*
 * Stores values by x, y and z, keeping one GridSlice per x in a list and letting each slice hold
 * the y, z cells. Every lookup goes through find, which returns the first slice whose x matches.
 * The remove and has methods do nothing, or answer false, when no slice has that x.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;

@SuppressWarnings("unchecked")
public class SparseGrid<V> {

	private final GridType kind;
	public GridType getKind() {
		return kind;
	}

	/**
	 * Linear list; lookups scan it in order by getX().
	 */
	private ArrayList<GridSlice<V>> entries = new ArrayList<GridSlice<V>>(1);

	public SparseGrid(GridType kind) {
		this.kind = kind;
	}

	/**
	 * Returns a new array of the current slices, so changing the array does not change the grid,
	 * though the slices themselves are shared.
	 */
	public GridSlice<V>[] getEntries() {
		return entries.toArray(new GridSlice[0]);
	}

	/**
	 * min and max both start at 0, so the span always includes 0: slices at x 3 and 5 give 5, not
	 * 2.
	 */
	public int getWidth() {
		if (entries.isEmpty())
			return 0;
		int max = 0, min = 0, val = 0;
		for (GridSlice<V> entry : entries) {
			val = entry.getX();
			if (val > max) {
				max = val;
			} else if (val < min) {
				min = val;
			}
		}
		return RangeMath.abs(min - max).intValue();

	}

	/**
	 * Measures the spread of the slices' own getHeight values, not of y coordinates, with the same
	 * 0 start as getWidth.
	 */
	public int getHeight() {
		if (entries.isEmpty())
			return 0;
		int max = 0, min = 0, val = 0;
		for (GridSlice<V> element : entries) {
			val = element.getHeight();
			if (val > max) {
				max = val;
			} else if (val < min) {
				min = val;
			}
		}
		return RangeMath.abs(min - max).intValue();
	}

	public int getDepth() {
		if (entries.isEmpty())
			return 0;
		int max = 0, min = 0, val = 0;
		for (GridSlice<V> entry : entries) {
			val = entry.getDepth();
			if (val > max) {
				max = val;
			} else if (val < min) {
				min = val;
			}
		}
		return RangeMath.abs(min - max).intValue();
	}

	/**
	 * Calls clear on each entry before dropping it.
	 */
	public void clear() {
		entries.forEach(entry -> entry.clear());
		entries.clear();
	}

	/**
	 * Puts the value at y 0.
	 */
	public SparseGrid<V> put(int x, int z, V value) {
		return put(x, 0, z, value);
	}

	/**
	 * When kind.isTwoDimensional() is true, every value goes into one entry that keeps the first x given.
	 * Lookups by a different x then find nothing. Otherwise there is one entry per x, created on
	 * first use.
	 */
	public SparseGrid<V> put(int x, int y, int z, V value) {
		GridSlice<V> pos;
		if (kind.isTwoDimensional()) {
			if (entries.isEmpty()) {
				pos = new GridSlice<V>();
				pos.setX(x);
				entries.add(pos);
			} else {
				pos = entries.get(0);
			}
		} else {
			Optional<GridSlice<V>> temp = find(x);
			if (!temp.isPresent()) {
				pos = new GridSlice<V>();
				pos.setX(x);
				entries.add(pos);
			} else {
				pos = temp.get();
			}
		}
		pos.put(y, z, value);
		return this;
	}

	/**
	 * Removes the whole slice for x without calling its clear, unlike clear.
	 */
	public SparseGrid<V> remove(int x) {
		Optional<GridSlice<V>> pos = find(x);
		if (pos.isPresent()) {
			entries.remove(pos.get());
		}
		return this;
	}

	public SparseGrid<V> removeRow(int x, int y) {
		Optional<GridSlice<V>> pos = find(x);
		if (pos.isPresent()) {
			pos.get().removeRow(y);
		}
		return this;
	}

	public SparseGrid<V> remove(int x, int y, int z) {
		Optional<GridSlice<V>> pos = find(x);
		if (pos.isPresent()) {
			pos.get().remove(y, z);
		}
		return this;
	}

	public boolean contains(int x) {
		return find(x).isPresent();
	}

	/**
	 * True when the slice for x has row y, as hasRow reports.
	 */
	public boolean has(int x, int y) {
		Optional<GridSlice<V>> pos = find(x);
		return pos.isPresent() ? pos.get().hasRow(y) : false;
	}

	public boolean has(int x, int y, int z) {
		Optional<GridSlice<V>> pos = find(x);
		return pos.isPresent() ? pos.get().contains(y, z) : false;
	}

	private Optional<GridSlice<V>> find(int x) {
		return entries.stream().filter((pos) -> pos.getX() == x).findFirst();
	}

}
