package com.norrevik.jumpleagueplus.antileak;

/**
 * What a {@link Chitako} owner hands to its component through Hikozaemon.Hikozaemon().
 */
public interface Chiba {
}
