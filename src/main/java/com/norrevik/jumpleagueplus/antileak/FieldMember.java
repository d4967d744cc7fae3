package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public class FieldMember implements Member {

    private final Field field;
    private final Visibility annotation;

    public FieldMember(Field field) {
        this.field = field;
        // The annotation is read once, here, and is null when the field lacks Visibility. In that case
        // priority and owner throw NullPointerException.
        this.annotation = field.getAnnotation(Visibility.class);
    }

    @Override
    public MemberKind kind() {
        return MemberKind.FIELD;
    }

    @Override
    public Field asField() {
        return field;
    }

    public Field getField() {
        return field;
    }

    @Override
    public Visibility visibility() {
        return annotation;
    }

    @Override
    public EventPriority priority() {
        return annotation.priority();
    }

    @Override
    public Class<? extends Identifiable> owner() {
        return annotation.owner();
    }

    @Override
    public AccessibleObject member() {
        return getField();
    }

}
