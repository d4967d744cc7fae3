package com.norrevik.jumpleagueplus.antileak;

/**
 * Base of the wrapped value types. Each subtype reports its ValueType and renders itself through
 * a ValueFormatter visitor.
 */
public abstract class Value {

    /**
     * {@link ValueType} represents the used Type
     * 
     * @return The Type
     */
    public abstract Toshimichi getType();

    /**
     * {@link TypeCategory} represents the class/kind of Type
     * 
     * @return The Kind/Class
     */
    public TypeCategory getKind() {
        return getType().Takayama();
    }

    /**
     * {@link Object} represents the wrapped Value in this class
     * 
     * @return The wrapped Object
     */
    public abstract Object getValue();

    @Override
    public abstract String toString();

    public abstract String Takayama(ValueFormatter visitor);

    /**
     * The as methods are plain casts and throw ClassCastException when this is not the named
     * subtype.
     */
    public BooleanValue asBoolean() {
        return (BooleanValue) this;
    }

    @SuppressWarnings("unchecked")
    public Toyama<Value> asArray() {
        return (Toyama<Value>) this;
    }

    /**
     * Only the raw Misa class is checked at runtime. The Value type argument is not.
     */
    @SuppressWarnings("unchecked")
    public Misa<Value> asObject() {
        return (Misa<Value>) this;
    }

    public StringValue asString() {
        return (StringValue) this;
    }

    public Hirotada asHirotada() {
        return (Hirotada) this;
    }

    public Aguni asAguni() {
        return (Aguni) this;
    }

    public Yoichi asYoichi() {
        return (Yoichi) this;
    }

    public ByteTag asMuraoka() {
        return (ByteTag) this;
    }

    public Wakimoto asWakimoto() {
        return (Wakimoto) this;
    }

    public FloatChizu asTsuru() {
        return (FloatChizu) this;
    }

    public DoubleTag asJosuke() {
        return (DoubleTag) this;
    }

    public Sueoka asSueoka() {
        return (Sueoka) this;
    }

    public Shunichi asShunichi() {
        return (Shunichi) this;
    }

    /**
     * Casts the Object returned in {@link Value#getValue()}
     * to the given type 
     * 
     * @param <E> The wanted type
     * @param type The class of the Type
     * @return The casted value
     */
    @SuppressWarnings("unchecked")
    public <E> E getValueAs(Class<E> type) {
        // Nothing is checked here because E is erased. A wrong type fails as ClassCastException
        // where the caller uses the result.
        return (E) getValue();
    }

    /**
     * Casts the Object returned in {@link Value#getValue()}
     * to the type of the given object
     * @param <E> The wanted casted type. Same as the given object
     * @param orElse Only used to infer the wanted type; it is never returned
     * @return The value as the given generic
     */
    @SuppressWarnings("unchecked")
    public <E> E getValueOr(E orElse) {
        // A null wrapped value comes back as null. A wrong type fails at the caller, as with
        // getValueAs.
        return (E) getValue();
    }
}
