package com.norrevik.jumpleagueplus.antileak;

/**
 * Owner of a Hikozaemon component.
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
