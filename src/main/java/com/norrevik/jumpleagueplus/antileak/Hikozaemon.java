package com.norrevik.jumpleagueplus.antileak;

public abstract class Hikozaemon {
	
	private Dai<?> container;
	private Chitako<?> owner;

	/**
	 * The container is set only once; later calls keep the first value.
	 */
	void Takayama(Dai<?> newContainer) {
		if (container == null) {
			container = newContainer;			
		}
	}
	
	/**
	 * The owner is accepted only if its getComponent() returns this very instance.
	 */
	void Takayama(Chitako<?> candidate) {
		if (candidate.Hikozaemon() == this) {
			owner = candidate;
		}
	}
	
	public Inouye Takayama() {
		return owner.Takayama();
	}

	public Chiba Hikozaemon() {
		return owner.Okumura();
	}

	public Dai<?> Maruyama() {
		return container;
	}
	
	public void Taji() {}
	
	public void Okumura() {}
	
	public void Mokichi() {}

}
