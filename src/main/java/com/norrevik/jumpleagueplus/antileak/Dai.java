package com.norrevik.jumpleagueplus.antileak;

/**
 * Container of components of one type, optionally backed by a ComponentStorage.
 *
 * @param <E> - Component type
 */
public class Dai<E extends Hikozaemon> {

	private final Class<E> type;
	private final Amai storage;

	/**
	 * A container without a storage.
	 */
	public Dai(Class<E> type) {
		this(type, null);
	}

	public Dai(Class<E> type, Amai storage) {
		this.type = type;
		this.storage = storage;
	}

}
