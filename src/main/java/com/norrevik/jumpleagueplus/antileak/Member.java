/*
 * Describes a reflected method or field by kind, visibility, priority and owning type.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface Member {

    MemberKind kind();

    default boolean isMethod() {
        return kind() == MemberKind.METHOD;
    }

    default boolean isField() {
        return kind() == MemberKind.FIELD;
    }

    /**
     * asMethod and asField cast member() only when kind() matches and otherwise return null, so
     * the cast relies on kind() agreeing with member().
     */
    default Method asMethod() {
        return isMethod() ? ((Method) member()) : null;
    }

    default Field asField() {
        return isField() ? ((Field) member()) : null;
    }

    AccessibleObject member();

    Visibility visibility();

    EventPriority priority();

    Class<? extends Identifiable> owner();

}
