package com.norrevik.jumpleagueplus.antileak;

/**
 * Default Section implementation of {@link BasicSection}
 */
public class DefaultSection extends BasicSection {
}
