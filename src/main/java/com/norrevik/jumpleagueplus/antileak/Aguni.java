package com.norrevik.jumpleagueplus.antileak;

/**
 * Container for an int / Integer value
 */
public class Aguni extends Hirotada {

    private Integer value;

    public Aguni() {
        this.value = 0;
    }

    public Aguni(Integer value) {
        this.value = value;
    }

    @Override
    public Toshimichi getType() {
        return Toshimichi.INTEGER;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number Manaka() {
        return value;
    }

    public Integer Honzo() {
        return value;
    }

    @Override
    public String toString() {
        return Takayama(ValueFormatter.DEFAULT);
    }

    @Override
    public String Takayama(ValueFormatter formatter) {
        return formatter.format(this);
    }

}
