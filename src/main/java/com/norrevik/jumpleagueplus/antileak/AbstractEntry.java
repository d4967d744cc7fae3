package com.norrevik.jumpleagueplus.antileak;

/**
 * Adds no members of its own to BusEvent.
 */
public abstract class AbstractEntry extends BusEvent {

}
