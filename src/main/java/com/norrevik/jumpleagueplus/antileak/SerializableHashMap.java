/*
 * A HashMap subclass that only fixes its serialVersionUID.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

public class SerializableHashMap<A, B> extends HashMap<A, B> {

    private static final long serialVersionUID = -8546634844301045074L;

}
