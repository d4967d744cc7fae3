package com.norrevik.jumpleagueplus.antileak;

/**
 * What a {@link ComponentOwner} owner hands to its component through Component.Hikozaemon().
 */
public interface Chiba {
}
