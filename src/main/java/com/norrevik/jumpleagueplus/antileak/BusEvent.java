package com.norrevik.jumpleagueplus.antileak;

/**
 * Base of the events dispatched by a Registry. Handler methods take a subclass of it as their
 * only parameter.
 */
public abstract class BusEvent {

}
