package com.norrevik.jumpleagueplus.antileak;

public class ByteTag extends NumberValue {

    private Byte value;
    
    public ByteTag() {
        this.value = 0;
    }

    /**
     * The value may be null here; getValue, getNumber and boxedValue then return null.
     */
    public ByteTag(Byte value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.BYTE;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number getNumber() {
        return value;
    }
    
    public Byte boxedValue() {
        return value;
    }

    @Override
    public String toString() {
        // Text form comes from the shared visitor in ValueFormatter.DEFAULT, not from this class.
        return this.format(ValueFormatter.DEFAULT);
    }

    @Override
    public String format(ValueFormatter visitor) {
        return visitor.format(this);
    }

}
