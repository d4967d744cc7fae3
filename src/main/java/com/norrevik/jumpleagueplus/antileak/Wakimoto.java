package com.norrevik.jumpleagueplus.antileak;

public class Wakimoto extends Hirotada {

    private Short value;

    public Wakimoto() {
        this.value = (short) 0;
    }

    /**
     * A null argument is stored as is, so getValue, getNumber and getShortValue then return null.
     */
    public Wakimoto(Short value) {
        this.value = value;
    }

    /** {@inheritDoc} */
    @Override
    public Toshimichi getType() {
        return Toshimichi.SHORT;
    }

    /** {@inheritDoc} */
    @Override
    public Object getValue() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public Number Manaka() {
        return value;
    }

    public Short getShortValue() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Text form comes from ValueFormatter.DEFAULT through format(ValueFormatter), not from the stored Short.
        return Takayama(ValueFormatter.DEFAULT);
    }

    /** {@inheritDoc} */
    @Override
    public String Takayama(ValueFormatter formatter) {
        return formatter.format(this);
    }
    
}
