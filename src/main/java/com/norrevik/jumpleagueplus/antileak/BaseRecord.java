package com.norrevik.jumpleagueplus.antileak;

/**
 * Adds nothing to BusEvent and gives subclasses a common abstract type.
 */
public abstract class BaseRecord extends BusEvent {

}
