/*
 * Nine plain enum constants, each carrying no fields, values or methods.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Function argument flag
 */
public enum ArgumentFlag {

    NO_IN,
    NO_OUT,

    CRITICAL,
    INIT,

    POINTER_ARG,
    BY_VALUE,
    UNICODE,
    SENTINEL,
    CS_OBJECT;

}
