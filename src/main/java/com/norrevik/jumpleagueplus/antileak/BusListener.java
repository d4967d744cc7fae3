package com.norrevik.jumpleagueplus.antileak;

/**
 * Marks an object whose EventHandler methods a Registry registers.
 */
public interface BusListener {

}
