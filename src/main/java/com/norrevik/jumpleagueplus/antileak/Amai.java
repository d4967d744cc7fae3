package com.norrevik.jumpleagueplus.antileak;

/**
 * Storage that can back a {@link Dai} container.
 */
public interface Amai {
}
