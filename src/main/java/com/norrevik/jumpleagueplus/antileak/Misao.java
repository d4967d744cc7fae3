package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;

@SuppressWarnings("unchecked")
public class Misao<V> {

	private final GridType kind;
	public GridType getKind() {
		return kind;
	}

	/**
	 * Linear list; lookups scan it in order by getX().
	 */
	private ArrayList<Hidetoshi<V>> entries = new ArrayList<Hidetoshi<V>>(1);

	public Misao(GridType kind) {
		this.kind = kind;
	}

	public Hidetoshi<V>[] getEntries() {
		return entries.toArray(new Hidetoshi[0]);
	}

	/**
	 * min and max start at 0, so the range always includes 0. Example: values 3 and 5 give min -
	 * max = 0 - 5 = -5.
	 */
	public int getWidth() {
		if (entries.isEmpty())
			return 0;
		int max = 0, min = 0, val = 0;
		for (Hidetoshi<V> entry : entries) {
			val = entry.Hikozaemon();
			if (val > max) {
				max = val;
			} else if (val < min) {
				min = val;
			}
		}
		return Okazaki.Takayama(min - max).intValue();

	}

	public int getHeight() {
		if (entries.isEmpty())
			return 0;
		int max = 0, min = 0, val = 0;
		for (Hidetoshi<V> element : entries) {
			val = element.Maruyama();
			if (val > max) {
				max = val;
			} else if (val < min) {
				min = val;
			}
		}
		return Okazaki.Takayama(min - max).intValue();
	}

	public int getDepth() {
		if (entries.isEmpty())
			return 0;
		int max = 0, min = 0, val = 0;
		for (Hidetoshi<V> entry : entries) {
			val = entry.Taji();
			if (val > max) {
				max = val;
			} else if (val < min) {
				min = val;
			}
		}
		return Okazaki.Takayama(min - max).intValue();
	}

	/**
	 * Calls clear on each entry before dropping it.
	 */
	public void clear() {
		entries.forEach(entry -> entry.Okumura());
		entries.clear();
	}

	public Misao<V> put(int x, int z, V value) {
		return put(x, 0, z, value);
	}

	/**
	 * When kind.isTwoDimensional() is true, every value goes into one entry that keeps the first x given.
	 * Lookups by a different x then find nothing. Otherwise there is one entry per x, created on
	 * first use.
	 */
	public Misao<V> put(int x, int y, int z, V value) {
		Hidetoshi<V> pos;
		if (kind.isTwoDimensional()) {
			if (entries.isEmpty()) {
				pos = new Hidetoshi<V>();
				pos.Takayama(x);
				entries.add(pos);
			} else {
				pos = entries.get(0);
			}
		} else {
			Optional<Hidetoshi<V>> temp = find(x);
			if (!temp.isPresent()) {
				pos = new Hidetoshi<V>();
				pos.Takayama(x);
				entries.add(pos);
			} else {
				pos = temp.get();
			}
		}
		pos.Takayama(y, z, value);
		return this;
	}

	/**
	 * These lookups do nothing, or return false, when x has no entry.
	 */
	public Misao<V> remove(int x) {
		Optional<Hidetoshi<V>> pos = find(x);
		if (pos.isPresent()) {
			entries.remove(pos.get());
		}
		return this;
	}

	public Misao<V> setValue(int x, int y) {
		Optional<Hidetoshi<V>> pos = find(x);
		if (pos.isPresent()) {
			pos.get().Hikozaemon(y);
		}
		return this;
	}

	public Misao<V> setValue(int x, int y, int z) {
		Optional<Hidetoshi<V>> pos = find(x);
		if (pos.isPresent()) {
			pos.get().Takayama(y, z);
		}
		return this;
	}

	public boolean contains(int x) {
		return find(x).isPresent();
	}

	public boolean has(int x, int y) {
		Optional<Hidetoshi<V>> pos = find(x);
		return pos.isPresent() ? pos.get().Maruyama(y) : false;
	}

	public boolean has(int x, int y, int z) {
		Optional<Hidetoshi<V>> pos = find(x);
		return pos.isPresent() ? pos.get().Hikozaemon(y, z) : false;
	}

	private Optional<Hidetoshi<V>> find(int x) {
		return entries.stream().filter((pos) -> pos.Hikozaemon() == x).findFirst();
	}

}
