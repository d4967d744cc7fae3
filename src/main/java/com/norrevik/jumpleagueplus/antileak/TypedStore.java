package com.norrevik.jumpleagueplus.antileak;

/**
 * {@link Dai} for a Component type
 * 
 * @see Dai
 *
 * @param <E> - Component type
 */
public class TypedStore<E extends Hikozaemon> extends Dai<E> {

	/**
	 * Passes the element class through and adds no state of its own.
	 */
	public TypedStore(Class<E> clazz) {
		super(clazz);
	}

	public TypedStore(Class<E> clazz, Amai storage) {
		super(clazz, storage);
	}

}
