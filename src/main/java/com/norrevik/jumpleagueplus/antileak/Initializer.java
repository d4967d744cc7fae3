package com.norrevik.jumpleagueplus.antileak;

/**
 * Marks a native method (through NativeMethod) as the one that fills in its class's constants.
 */
public enum Initializer {

    CONSTANT_INITIALIZER

}
