package com.norrevik.jumpleagueplus.antileak;

/**
 * Default Section implementation of {@link Mami}
 */
public class DefaultSection extends Mami {
}
