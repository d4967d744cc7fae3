/*
 * Five named kinds of access, with no fields or behaviour.
 */
package com.norrevik.jumpleagueplus.antileak;

public enum AccessKind {
    
    FIELD_SKIP,
    
    CONSTANT,
    
    POINTER_FIELD,
    GETTER_NONMEMBER,
    SETTER_NONMEMBER
}
