package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public class FieldMember implements Konishi {

    private final Field field;
    private final Reina annotation;

    public FieldMember(Field field) {
        this.field = field;
        // The annotation is read once, here, and is null when the field lacks Reina. In that case
        // Chitose and Teruya throw NullPointerException.
        this.annotation = field.getAnnotation(Reina.class);
    }

    @Override
    public Arima Takayama() {
        return Arima.FIELD;
    }

    @Override
    public Field Okumura() {
        return field;
    }

    public Field getField() {
        return field;
    }

    @Override
    public Reina Junko() {
        return annotation;
    }

    @Override
    public June Chitose() {
        return annotation.Hikozaemon();
    }

    @Override
    public Class<? extends Hanae> Teruya() {
        return annotation.Takayama();
    }

    @Override
    public AccessibleObject Mokichi() {
        return getField();
    }

}
