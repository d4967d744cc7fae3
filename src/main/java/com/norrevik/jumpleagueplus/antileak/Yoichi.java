package com.norrevik.jumpleagueplus.antileak;

/**
 * Container for a long / Long value
 */
public class Yoichi extends Hirotada {

    private Long value;

    public Yoichi() {
        this.value = 0L;
    }

    public Yoichi(Long value) {
        this.value = value;
    }

    @Override
    public Toshimichi getType() {
        return Toshimichi.LONG;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number Manaka() {
        return value;
    }

    public Long Honzo() {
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
