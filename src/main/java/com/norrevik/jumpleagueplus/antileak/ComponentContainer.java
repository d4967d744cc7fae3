package com.norrevik.jumpleagueplus.antileak;

/**
 * Container of components of one type, optionally backed by a ComponentStorage.
 *
 * @param <E> - Component type
 */
public class ComponentContainer<E extends Component> {

	private final Class<E> type;
	private final ComponentStorage storage;

	/**
	 * A container without a storage.
	 */
	public ComponentContainer(Class<E> type) {
		this(type, null);
	}

	public ComponentContainer(Class<E> type, ComponentStorage storage) {
		this.type = type;
		this.storage = storage;
	}

}
