/*
 * Base type for actions run with a given context and arguments.
 */
package com.norrevik.jumpleagueplus.antileak;

public abstract class Action {

    protected abstract void run(Context context, Arguments arguments);

}
