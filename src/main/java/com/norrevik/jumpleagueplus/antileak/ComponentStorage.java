package com.norrevik.jumpleagueplus.antileak;

/**
 * Storage that can back a {@link ComponentContainer} container.
 */
public interface ComponentStorage {
}
