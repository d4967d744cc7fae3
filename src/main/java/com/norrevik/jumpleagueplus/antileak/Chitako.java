package com.norrevik.jumpleagueplus.antileak;

/**
 * Owner of a Component.
 *
 * @param <T> - the owned component type
 */
public interface Chitako<T extends Hikozaemon> {

	Inouye Takayama();

	/**
	 * @return the owned component
	 */
	T Hikozaemon();

	Chiba Okumura();

}
