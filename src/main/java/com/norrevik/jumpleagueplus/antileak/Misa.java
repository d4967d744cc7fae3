package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;

public class Misa<E extends Value> extends Value {

	private ArrayList<E> items;
	
	public Misa() {
		items = new ArrayList<E>();
	}
	
	/**
	 * Keeps the given list itself. getList and getValue return that same list, so changes show
	 * both ways.
	 */
	public Misa(ArrayList<E> list) {
		items = list;
	}

	@Override
	public Toshimichi getType() {
		return Toshimichi.LIST;
	}

	@Override
	public Object getValue() {
		return items;
	}
	
	public ArrayList<E> getList() {
		return items;
	}

	@Override
	public String toString() {
		return Takayama(ValueFormatter.DEFAULT);
	}

	@Override
	public String Takayama(ValueFormatter formatter) {
		return formatter.format(this);
	}

}
