package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;

public abstract class Resolver {

    /**
     * One shared DefaultResolver, created when the class loads.
     */
    public static final Resolver INSTANCE = new DefaultResolver();

    /**
     * The two overloads convert between strings and Value in opposite directions.
     */
    public abstract ArrayList<Value> resolve(String... s);

    public abstract String[] resolve(Value... s);

}
