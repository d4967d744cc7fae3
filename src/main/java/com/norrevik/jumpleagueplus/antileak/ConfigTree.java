package com.norrevik.jumpleagueplus.antileak;

import java.util.Map;
import java.util.Set;

/**
 * Tree of values in which nested groups are ConfigTree children stored in values under their own name.
 */
public abstract class ConfigTree {

	protected final SerializableHashMap<String, Object> values = new SerializableHashMap<>();

	private final String name;

	public ConfigTree(String name) {
		this.name = name;
	}

	/**
	 * View this as a map
	 * 
	 * @return the values wrapped in a map view
	 */
	public Map<String, Object> asMap() {
		return values;
	}

	/**
	 * Get all keys
	 * 
	 * @return the keys
	 */
	public Set<String> keys() {
		return values.keySet();
	}

	/**
	 * Get the name
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Check if it should be registered as child node
	 * 
	 * @return if it has a name
	 */
	public boolean hasName() {
		// name must not be null. An empty name means the node is not registered as a child.
		return !name.isEmpty();
	}

	/**
	 * Clears all values
	 */
	public void clear() {
		values.clear();
	}

	/**
	 * Check if a value is contained
	 * 
	 * @param key the key of the value
	 * @return if it's contained
	 */
	public boolean contains(String key) {
		// A key mapped to null counts as absent.
		return get(key) != null;
	}

	/**
	 * Check if it is an instance of a class
	 * 
	 * @param key        the key of the value
	 * @param ref_object the class
	 * @return if it is an instance
	 */
	public <E> boolean isInstance(String key, E ref_object) {
		Object value = get(key);
		if (value == null) {
			return false;
		}
		// Tests whether the stored value's class is the reference's class or a subtype. A stored
		// Integer with an Object reference gives true. The reverse gives false.
		return ref_object == null ? false : ref_object.getClass().isAssignableFrom(value.getClass());
	}

	/**
	 * Check if it is an instance of a class
	 * 
	 * @param key   the key of the value
	 * @param clazz the class
	 * @return if it is an instance
	 */
	public <E> boolean isInstance(String key, Class<E> clazz) {
		Object value = get(key);
		if (value == null) {
			return false;
		}
		return clazz == null ? false : clazz.isAssignableFrom(value.getClass());
	}

	/**
	 * Get or set a value
	 * 
	 * @param key           the key of the value
	 * @param default_value the default value if it's not set
	 * @return the value
	 */
	@SuppressWarnings("unchecked")
	public <E> E getOrSet(String key, E default_value) {
		Object value = get(key);
		if (value != null) {
			// Unchecked cast: a type mismatch surfaces as ClassCastException at the caller.
			return (E) value;
		}
		set(key, default_value);
		return default_value;
	}

	/**
	 * Get a value
	 * 
	 * @param key the key of the value
	 * @return null or the value
	 */
	public Object get(String key) {
		// An empty key yields null. A null key throws.
		if (key.isEmpty()) {
			return null;
		}
		return findValue(DottedPath.split(key));
	}

	/**
	 * Get a value
	 * 
	 * @param key   the key of the value
	 * @param clazz the class of the value
	 * @return null or the value
	 */
	@SuppressWarnings("unchecked")
	public <E> E get(String key, @SuppressWarnings("unused") Class<E> clazz) {
		if (key.isEmpty()) {
			return null;
		}
		return (E) findValue(DottedPath.split(key));
	}

	/**
	 * Get a value
	 * 
	 * @param key     the key of the value
	 * @param ref_obj a reference object of the class of the value
	 * @return null or the value
	 */
	@SuppressWarnings("unchecked")
	public <E> E getTyped(String key, @SuppressWarnings("unused") E ref_obj) {
		if (key.isEmpty()) {
			return null;
		}
		return (E) findValue(DottedPath.split(key));
	}

	/**
	 * Find a existing value
	 * 
	 * @param keys the keys to the value
	 * @return null or the value
	 */
	private Object findValue(String[] keys) {
		if (keys.length == 0 || !values.containsKey(keys[0])) {
			return null;
		}
		// A single key returns whatever is stored, group or not.
		if (keys.length <= 1) {
			return values.get(keys[0]);
		}
		ConfigTree group;
		// Further keys under a non-group value give null.
		if ((group = getGroup(keys[0])) != null) {
			return group.findValue(DottedPath.dropFirst(keys));
		}
		return null;
	}

	/**
	 * Get a group
	 * 
	 * @param key the key of the group
	 * @return null or the group
	 */
	public ConfigTree getGroup(String key) {
		if (key.isEmpty()) {
			return null;
		}
		return findGroup(DottedPath.split(key));
	}

	/**
	 * Find a exisiting group
	 * 
	 * @param keys the keys to the group
	 * @return null or the group
	 */
	private ConfigTree findGroup(String[] keys) {
		if (keys.length == 0 || !values.containsKey(keys[0])) {
			return null;
		}
		Object object;
		if (keys.length > 1) {
			ConfigTree group;
			if ((group = getGroup(keys[0])) != null) {
				return group.findGroup(DottedPath.dropFirst(keys));
			}
		} else if ((object = values.get(keys[0])) instanceof ConfigTree) {
			return (ConfigTree) object;
		}
		return null;
	}

	/**
	 * Get or create a group
	 * 
	 * @param key the key to the group
	 * @return null or the group
	 */
	public ConfigTree createGroup(String key) {
		if (key.isEmpty()) {
			return null;
		}
		return getOrCreateGroup(DottedPath.split(key));
	}

	/**
	 * Get or create a group
	 * 
	 * @param keys the keys to the group
	 * @return null or the group
	 */
	private ConfigTree getOrCreateGroup(String[] keys) {
		if (keys.length == 0) {
			return null;
		}
		if (!values.containsKey(keys[0])) {
			ConfigTree group = add(createChild(keys[0]));
			if (keys.length > 1) {
				return group.getOrCreateGroup(DottedPath.dropFirst(keys));
			}
			return group;
		}
		if (keys.length > 1) {
			ConfigTree group;
			// A non-group value at an intermediate key is replaced by a new empty group.
			if ((group = getGroup(keys[0])) == null) {
				group = add(createChild(keys[0]));
			}
			return group.getOrCreateGroup(DottedPath.dropFirst(keys));
		}
		Object object;
		// A non-group value at the final key is overwritten by a new empty group, and the old
		// value is lost.
		if (!((object = get(keys[0])) instanceof ConfigTree)) {
			object = add(createChild(keys[0]));
		}
		return (ConfigTree) object;
	}

	/**
	 * Add (or override) a node
	 * 
	 * @param node the node to add
	 * @return the added node
	 */
	protected ConfigTree add(ConfigTree node) {
		set(node.getName(), node);
		return node;
	}

	/**
	 * Set a value
	 * 
	 * @param key   the key of the value
	 * @param value the value
	 */
	public void set(String key, Object value) {
		String[] keys = DottedPath.split(key);
		String uniform = DottedPath.last(keys);
		setIn(uniform, DottedPath.dropLast(keys, uniform), value);
	}

	/**
	 * Set a value
	 * 
	 * @param key    the key of the value
	 * @param groups the keys leading up to the value
	 * @param value  the value
	 */
	public void setIn(String key, String[] groups, Object value) {
		// With no groups, the value is stored directly in this node.
		if (groups.length == 0) {
			values.put(key, value);
			return;
		}
		ConfigTree group = findGroup(groups);
		// Missing groups along the path are created on demand.
		if (group == null) {
			group = getOrCreateGroup(groups);
		}
		group.set(key, value);
	}

	/**
	 * Deep copy - all nested trees will be copied within the new map
	 * 
	 * @return the copy of the tree
	 */
	public SerializableHashMap<String, Object> copy() {
		SerializableHashMap<String, Object> map = new SerializableHashMap<>();
		if (values.isEmpty()) {
			return map;
		}
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object object = entry.getValue();
			// Children rejected by isValidChild are put into the copy as the same object, so they
			// are shared, not copied.
			if (object instanceof ConfigTree && isValidChild((ConfigTree) object)) {
				object = ((ConfigTree) object).copy();
			}
			map.put(entry.getKey(), object);
		}
		return map;
	}

	/**
	 * Load values from the provided map into this
	 * 
	 * @param map the map to load from
	 */
	@SuppressWarnings("unchecked")
	public void load(SerializableHashMap<String, Object> map) {
		// Clears first, so loading an empty map empties this node.
		clear();
		Set<Map.Entry<String, Object>> entries = map.entrySet();
		if (entries.isEmpty()) {
			return;
		}
		Object value;
		for (Map.Entry<String, Object> entry : entries) {
			value = entry.getValue();
			if (value instanceof SerializableHashMap) {
				// A nested SerializableHashMap becomes a group, reversing copy(). An empty key makes createGroup
				// return null and this call throw.
				createGroup(entry.getKey()).load((SerializableHashMap<String, Object>) value);
			} else {
				set(entry.getKey(), value);
			}
		}
	}

	protected abstract ConfigTree createChild(String key);

	protected abstract boolean isValidChild(ConfigTree child);

}
