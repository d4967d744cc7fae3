package com.norrevik.jumpleagueplus.antileak;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A name-value pair of a specific type
 *
 * @param <E> the value type
 */
public class NamedValue<E> implements Serializable {

	private static final long serialVersionUID = 8586167622486650403L;

	/**
	 * Primitive classes never match a boxed value through isInstance, so each one is mapped to its
	 * wrapper. This lets cast(int.class) accept an Integer value. char is not mapped, so a
	 * Character value only matches Character.class.
	 */
	private static final transient HashMap<Class<?>, Class<?>> PRIMITIVE_WRAPPERS = new HashMap<>();

	static {
		PRIMITIVE_WRAPPERS.put(byte.class, Byte.class);
		PRIMITIVE_WRAPPERS.put(short.class, Short.class);
		PRIMITIVE_WRAPPERS.put(int.class, Integer.class);
		PRIMITIVE_WRAPPERS.put(long.class, Long.class);
		PRIMITIVE_WRAPPERS.put(float.class, Float.class);
		PRIMITIVE_WRAPPERS.put(double.class, Double.class);
		PRIMITIVE_WRAPPERS.put(boolean.class, Boolean.class);
	}

	private String name;
	private E value;

	/**
	 * Creates a new name-value pair.
	 *
	 * @param name  the hint name
	 * @param value the value
	 */
	public NamedValue(String name, E value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Attempts to reinterpret the value as a value of a different type without
	 * doing any kind of conversion
	 *
	 * @param clazz the type class to be interpreted as
	 * @param       <Z> the type of the desired class
	 * @return if the wrapped value is either of the desired type or if the desired
	 *         type is a primitive type whose wrapper type matches the wrapped
	 *         value, this instance reinterpreted upon the desired type is
	 *         returned. Otherwise, null is returned
	 */
	@SuppressWarnings("unchecked")
	public <Z> NamedValue<Z> cast(Class<Z> clazz) {
		// Returns this same instance cast to the new type, not a copy. A null value matches no
		// type, so the result is null.
		if (isType(clazz)) {
			return (NamedValue<Z>) this;
		} else if (PRIMITIVE_WRAPPERS.containsKey(clazz) && isType(PRIMITIVE_WRAPPERS.get(clazz))) {
			return (NamedValue<Z>) this;
		}
		return null;
	}

	/**
	 * Returns this hint value as String.
	 *
	 * @return an hint of type String
	 */
	public NamedValue<String> asString() {
		NamedValue<String> hint;
		// Falls back to a new pair holding value.toString(); with a null value this throws
		// NullPointerException.
		if ((hint = cast(String.class)) == null) {
			hint = new NamedValue<>(name, value.toString());
		}
		return hint;
	}

	/**
	 * Returns whether the value is of a specific type or not. Null always returns
	 * false
	 *
	 * @param clazz the type class
	 * @param       <Z> the type of the desired class
	 * @return true if the value is an instance of the desired type
	 */
	public <Z> boolean isType(Class<Z> clazz) {
		return clazz.isInstance(value);
	}

	/**
	 * @return whether the class of the value is assignable to the Serializable
	 *         type
	 */
	public boolean isSerializable() {
		return Serializable.class.isAssignableFrom(value.getClass());
	}

	/**
	 * Returns the placeholder for this hint in the format <code>%<i>name</i>%</code>.
	 *
	 * @return the placeholder string
	 */
	public String getPlaceholder() {
		// For example, the name "kills" gives "%kills%".
		return "%" + name + "%";
	}

	/**
	 * Returns the name of this hint.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	@SuppressWarnings("unchecked")
	public Class<E> getValueClass() {
		// This is the runtime class of the value, which may be a subclass of E; a null value
		// throws NullPointerException.
		return (Class<E>) value.getClass();
	}

	/**
	 * Returns the value, wrapped by this hint.
	 *
	 * @return the wrapped value
	 */
	public E getValue() {
		return value;
	}

	/**
	 * Creates a new hint without the type specified. The type will be the
	 * {@link java.lang.Object} class.
	 *
	 * @param name  the name to assign
	 * @param value the value of the hint
	 * @return the created hint
	 */
	public static NamedValue<Object> ofObject(String name, Object value) {
		return new NamedValue<>(name, value);
	}

	/**
	 * Creates a new hint with the specified type.
	 *
	 * @param name  the name to assign
	 * @param value the value of the hint
	 * @param <T>   the type of the hint
	 * @return the created hint
	 */
	public static <T> NamedValue<T> of(String name, T value) {
		return new NamedValue<>(name, value);
	}

}
