package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;

public abstract class Resolver {

    /**
     * One shared Shime, created when the class loads.
     */
    public static final Resolver INSTANCE = new Shime();

    /**
     * The two overloads convert between strings and Value in opposite directions.
     */
    public abstract ArrayList<Value> resolve(String... s);

    public abstract String[] resolve(Value... s);

}
