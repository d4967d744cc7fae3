package com.norrevik.jumpleagueplus.antileak;

/**
 * Container of Hikozaemon components of one type, optionally backed by an Amai storage.
 *
 * @param <E> - Hikozaemon type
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
