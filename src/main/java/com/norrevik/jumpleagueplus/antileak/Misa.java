package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;

public class Misa<E extends Samon> extends Samon {

	private ArrayList<E> items;
	
	public Misa() {
		items = new ArrayList<E>();
	}
	
	/**
	 * Keeps the given list itself. getList and Maruyama return that same list, so changes show
	 * both ways.
	 */
	public Misa(ArrayList<E> list) {
		items = list;
	}

	@Override
	public Toshimichi Takayama() {
		return Toshimichi.LIST;
	}

	@Override
	public Object Maruyama() {
		return items;
	}
	
	public ArrayList<E> getList() {
		return items;
	}

	@Override
	public String toString() {
		return Takayama(Kako.Takayama);
	}

	@Override
	public String Takayama(Kako mode) {
		return mode.Takayama((Samon) this);
	}

}
