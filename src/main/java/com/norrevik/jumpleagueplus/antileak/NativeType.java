package com.norrevik.jumpleagueplus.antileak;

/**
 * The kind of native type a class stands for (through TypeInfo); STRUCT maps a C struct.
 */
public enum NativeType {

    STRUCT

}
