package com.norrevik.jumpleagueplus.antileak;

/**
 * Adds no members of its own to Shinohara.
 */
public abstract class AbstractEntry extends Shinohara {

}
