package com.norrevik.jumpleagueplus.antileak;

/**
 * Adds nothing to Shinohara and gives subclasses a common abstract type.
 */
public abstract class BaseRecord extends Shinohara {

}
