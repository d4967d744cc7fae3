package com.norrevik.jumpleagueplus.antileak;

/**
 * Declares no members of its own; all behaviour comes from BasicSection.
 */
public class ExtendedBasicSection extends BasicSection {

}
