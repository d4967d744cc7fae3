package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;

public class ListValue<E extends Value> extends Value {

	private ArrayList<E> items;
	
	public ListValue() {
		items = new ArrayList<E>();
	}
	
	/**
	 * Keeps the given list itself. getList and getValue return that same list, so changes show
	 * both ways.
	 */
	public ListValue(ArrayList<E> list) {
		items = list;
	}

	@Override
	public ValueType getType() {
		return ValueType.LIST;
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
		return format(ValueFormatter.DEFAULT);
	}

	@Override
	public String format(ValueFormatter formatter) {
		return formatter.format(this);
	}

}
