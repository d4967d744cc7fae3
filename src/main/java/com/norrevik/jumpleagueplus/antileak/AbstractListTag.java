/*
 * Implements java.util.List over a protected ArrayList and passes almost every call straight to
 * it, while also acting as an AbstractTypedKey whose raw value is that same list. The index-based
 * List methods get, set, add at an index and remove at an index route through the named methods
 * getAt, replaceAt, insert and removeAt. subList and clone route through the abstract slice and
 * copy, so a subclass changes List behaviour by overriding those.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A List over an ArrayList of AbstractTypedKey. The List methods delegate to items, and subclasses supply
 * copy and slice.
 */
public abstract class AbstractListTag<T extends AbstractTypedKey> extends AbstractTypedKey implements List<T> {

	/**
	 * Live storage shared with backingList and getRawValue; subclasses may write to it directly,
	 * and such writes bypass the named methods.
	 */
	protected ArrayList<T> items;

	public AbstractListTag() {
		items = new ArrayList<>();
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public boolean add(T value) {
		return items.add(value);
	}

	public T getAt(int index) {
		return items.get(index);
	}

	public void insert(int index, T element) {
		items.add(index, element);
	}

	public abstract AbstractListTag<T> copy();

	@Override
	public boolean contains(Object element) {
		return items.contains(element);
	}

	@Override
	public Object[] toArray() {
		return items.toArray();
	}

	@Override
	public <S> S[] toArray(S[] array) {
		return items.toArray(array);
	}

	/**
	 * Removes by equality, not by position: a boxed Integer argument binds here, while a plain int
	 * argument binds to remove(int).
	 */
	@Override
	public boolean remove(Object element) {
		return items.remove(element);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return items.containsAll(collection);
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		return items.addAll(collection);
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> collection) {
		return items.addAll(index, collection);

	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		return items.removeAll(collection);
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		return items.retainAll(collection);
	}

	@Override
	public void clear() {
		items.clear();
	}

	public T replaceAt(int index, T element) {
		return items.set(index, element);
	}

	public T removeAt(int index) {
		return items.remove(index);
	}

	@Override
	public int indexOf(Object element) {
		return items.indexOf(element);
	}

	@Override
	public int lastIndexOf(Object element) {
		return items.lastIndexOf(element);
	}

	@Override
	public ListIterator<T> listIterator() {
		return items.listIterator();
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return items.listIterator(index);
	}

	public abstract AbstractListTag<T> slice(int fromIndex, int toIndex);

	/**
	 * Returns the live list, not a copy, so changes made through it show up in this tag.
	 */
	public List<T> backingList() {
		return items;
	}

	@Override
	public Object getRawValue() {
		return backingList();
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * The result depends on the subclass's slice; unlike ArrayList.subList, it need not be a view
	 * of this list.
	 */
	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		return slice(fromIndex, toIndex);
	}

	@Override
	public T remove(int index) {
		return removeAt(index);
	}

	@Override
	public void add(int index, T element) {
		insert(index, element);
	}

	@Override
	public T set(int index, T element) {
		return replaceAt(index, element);
	}

	@Override
	public T get(int index) {
		return getAt(index);
	}

}
