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
    public abstract ValueType getType();

    /**
     * {@link TypeCategory} represents the class/kind of Type
     * 
     * @return The Kind/Class
     */
    public TypeCategory getKind() {
        return getType().getCategory();
    }

    /**
     * {@link Object} represents the wrapped Value in this class
     * 
     * @return The wrapped Object
     */
    public abstract Object getValue();

    @Override
    public abstract String toString();

    public abstract String format(ValueFormatter visitor);

    /**
     * The as methods are plain casts and throw ClassCastException when this is not the named
     * subtype.
     */
    public BooleanValue asBoolean() {
        return (BooleanValue) this;
    }

    @SuppressWarnings("unchecked")
    public ArrayValue<Value> asArray() {
        return (ArrayValue<Value>) this;
    }

    /**
     * Only the raw ListValue class is checked at runtime. The Value type argument is not.
     */
    @SuppressWarnings("unchecked")
    public ListValue<Value> asObject() {
        return (ListValue<Value>) this;
    }

    public StringValue asString() {
        return (StringValue) this;
    }

    public NumberValue asNumber() {
        return (NumberValue) this;
    }

    public IntegerValue asInteger() {
        return (IntegerValue) this;
    }

    public LongValue asLong() {
        return (LongValue) this;
    }

    public ByteTag asByte() {
        return (ByteTag) this;
    }

    public ShortValue asShort() {
        return (ShortValue) this;
    }

    public FloatValue asFloat() {
        return (FloatValue) this;
    }

    public DoubleTag asDouble() {
        return (DoubleTag) this;
    }

    public BigIntegerValue asBigInteger() {
        return (BigIntegerValue) this;
    }

    public BigDecimalValue asBigDecimal() {
        return (BigDecimalValue) this;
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
