/*
 * Holds NamedValue entries in insertion order and converts them to and from a CompoundTag. Names
 * stay unique because every insert goes through put or add. put replaces an entry with the same
 * name, while add keeps the first one and ignores later ones. replaceAll builds on clear and put,
 * addAll and load build on add, and removeAll builds on remove.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Optional;

/**
 * Ordered list of tags keyed by NamedValue.getName(). Every lookup is a linear scan, and ids are compared with
 * equals.
 */
public abstract class TagSet implements TagHandler<AbstractTypedKey>{

	private final ArrayList<NamedValue<?>> tags = new ArrayList<>();
	
	public void replaceAll(final NamedValue<?>... tags) {
		this.clear();
		for(NamedValue<?> tag : tags) {
			this.put(tag);
		}
	}

	public void put(final NamedValue<?> tag) {
		NamedValue<?> toRemove;
		// The old entry is removed before the new one is appended, so put also changes the order.
		// For example, with [a, b], putting a new a gives [b, a].
		if((toRemove = this.get(tag.getName())) != null) {
			this.tags.remove(toRemove);
		}
		this.tags.add(tag);
	}
	
	public void addAll(final NamedValue<?>... tags) {
		for(NamedValue<?> tag : tags) {
			this.add(tag);
		}
	}
	
	public void add(final NamedValue<?> tag) {
		// An entry whose name is already present is dropped, so the earlier value wins.
		if(!this.contains(tag.getName())) {
			this.tags.add(tag);
		}
	}
	
	public void removeAll(final String... ids) {
		for(String id : ids) {
			this.remove(id);
		}
	}
	
	public boolean remove(final String id) {
		if (this.tags.isEmpty()) {
			return false;
		}
		Optional<NamedValue<?>> optional;
		if ((optional = this.tags.stream().filter(y -> y.getName().equals(id)).findFirst()).isPresent()) {
			return this.tags.remove(optional.get());
		}
		return false;
	}
	
	public NamedValue<?> get(final String id) {
		if (this.tags.isEmpty()) {
			return null;
		}
		Optional<NamedValue<?>> optional = this.tags.stream().filter(y -> y.getName().equals(id)).findFirst();
        return optional.isPresent() ? optional.get() : null;
	}
	
	/**
	 * Ids with no entry are skipped, so the result can be shorter than ids and follows the order
	 * of ids rather than the stored order.
	 */
	public ArrayList<NamedValue<?>> getAll(final String... ids) {
		ArrayList<NamedValue<?>> tags = new ArrayList<>();
		NamedValue<?> tag;
		for(String id : ids) {
			if((tag = this.get(id)) != null) {
				tags.add(tag);
			}
		}
		return tags;
	}
	
	public void clear() {
		this.tags.clear();
	}
	
	public boolean contains(final String id) {
		return this.tags.stream().anyMatch(y -> y.getName().equals(id));
	}
	
	public int size() {
		return this.tags.size();
	}
	
	public boolean isNotEmpty() {
		return !this.tags.isEmpty();
	}
	
	/**
	 * The returned array is new, but it holds the same NamedValue objects as the set.
	 */
	public NamedValue<?>[] toArray() {
		return this.tags.toArray(new NamedValue[0]);
	}
	
	public CompoundTag toCompound() {
        CompoundTag compound = new CompoundTag();
        if (tags.isEmpty()) {
            return compound;
        }
        for (NamedValue<?> tag : tags) {
            String name = tag.getName();
            Object content = tag.getValue();
            // Each value is written by the first type check that matches, in this order; a tag
            // matching none of them is left out of the compound.
            if (tag.isType(Boolean.class)) {
                compound.put(name, (boolean) content);
            } else if (tag.isType(Byte.class)) {
                compound.put(name, (byte) content);
            } else if (tag.isType(Short.class)) {
                compound.put(name, (short) content);
            } else if (tag.isType(Integer.class)) {
                compound.put(name, (int) content);
            } else if (tag.isType(Long.class)) {
                compound.put(name, (long) content);
            } else if (tag.isType(Float.class)) {
                compound.put(name, (float) content);
            } else if (tag.isType(Double.class)) {
                compound.put(name, (double) content);
            } else if (tag.isType(BigInteger.class)) {
                compound.put(name, (BigInteger) content);
            } else if (tag.isType(BigDecimal.class)) {
                compound.put(name, (BigDecimal) content);
            } else if (tag.isType(String.class)) {
                compound.put(name, (String) content);
            } else if (tag.isType(byte[].class)) {
                compound.put(name, (byte[]) content);
            } else if (tag.isType(int[].class)) {
                compound.put(name, (int[]) content);
            } else if (tag.isType(long[].class)) {
                compound.put(name, (long[]) content);
            }
        }
        return compound;
    }
	
	public void load(CompoundTag compound) {
        // Nothing is loaded when compound.isEmpty() is true.
        if (compound.isEmpty()) {
        	return;
        }
        for (String id : compound.keySet()) {
        	// Entries go through add and nothing is cleared first, unlike Section.load. An id
        	// already in the set therefore keeps its current value instead of the loaded one.
        	add(NamedValue.of(id, compound.getTag(id).getRawValue()));
        }
    }

	@Override
	public void accept(AbstractTypedKey tag) {
		// The tag must be a CompoundTag; any other type makes the cast throw ClassCastException.
		load((CompoundTag) tag);
	}

	@Override
	public AbstractTypedKey get() {
		return toCompound();
	}

}
