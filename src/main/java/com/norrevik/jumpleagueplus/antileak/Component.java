/*
 * Abstract base that keeps one container and one owner, both set through package-private setters,
 * and passes two lookups on to the owner; the three no-argument methods do nothing unless a
 * subclass overrides them.
 */
package com.norrevik.jumpleagueplus.antileak;

public abstract class Component {
	
	private ComponentContainer<?> container;
	private ComponentOwner<?> owner;

	void setContainer(ComponentContainer<?> newContainer) {
		// The first non-null container stays; later calls leave it unchanged.
		if (container == null) {
			container = newContainer;			
		}
	}
	
	/**
	 * The owner is accepted only if its getComponent() returns this very instance.
	 */
	void setOwner(ComponentOwner<?> candidate) {
		if (candidate.getComponent() == this) {
			owner = candidate;
		}
	}
	
	public Inouye Takayama() {
		// Needs an accepted owner; with none, this throws NullPointerException.
		return owner.Takayama();
	}

	public Chiba Hikozaemon() {
		return owner.Okumura();
	}

	public ComponentContainer<?> getContainer() {
		return container;
	}
	
	public void Taji() {}
	
	public void Okumura() {}
	
	public void Mokichi() {}

}
