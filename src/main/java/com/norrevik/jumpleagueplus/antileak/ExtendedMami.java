package com.norrevik.jumpleagueplus.antileak;

/**
 * Declares no members of its own; all behaviour comes from Mami.
 */
public class ExtendedMami extends Mami {

}
