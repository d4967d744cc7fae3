package com.norrevik.jumpleagueplus.antileak;

/**
 * Owner of a Component.
 *
 * @param <T> - the owned component type
 */
public interface ComponentOwner<T extends Component> {

	Inouye Takayama();

	/**
	 * @return the owned component
	 */
	T getComponent();

	Chiba Okumura();

}
