package com.norrevik.jumpleagueplus.antileak;

/**
 * {@link ComponentContainer} for a Component type
 * 
 * @see ComponentContainer
 *
 * @param <E> - Component type
 */
public class TypedStore<E extends Component> extends ComponentContainer<E> {

	/**
	 * Passes the element class through and adds no state of its own.
	 */
	public TypedStore(Class<E> clazz) {
		super(clazz);
	}

	public TypedStore(Class<E> clazz, ComponentStorage storage) {
		super(clazz, storage);
	}

}
