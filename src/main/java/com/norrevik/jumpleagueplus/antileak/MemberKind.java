package com.norrevik.jumpleagueplus.antileak;

/**
 * Whether a Member stands for a field or a method.
 */
public enum MemberKind {

    FIELD,
    METHOD

}
