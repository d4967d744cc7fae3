/*
 * Base for actions whose subclasses process one object through handle.
 */
package com.norrevik.jumpleagueplus.antileak;

public abstract class ObjectAction {

    protected abstract void handle(Object dObj);

}
