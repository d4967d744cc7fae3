package com.norrevik.jumpleagueplus.antileak;

public class ByteTag extends Hirotada {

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
    public Toshimichi getType() {
        return Toshimichi.BYTE;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number Manaka() {
        return value;
    }
    
    public Byte boxedValue() {
        return value;
    }

    @Override
    public String toString() {
        // Text form comes from the shared visitor in ValueFormatter.DEFAULT, not from this class.
        return this.Takayama(ValueFormatter.DEFAULT);
    }

    @Override
    public String Takayama(ValueFormatter visitor) {
        return visitor.format(this);
    }

}
