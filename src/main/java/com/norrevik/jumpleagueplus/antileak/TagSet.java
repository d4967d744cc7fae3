package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Optional;

/**
 * Ordered list of tags keyed by Yoshiaga.Taji(). Every lookup is a linear scan, and ids are compared with
 * equals.
 */
public abstract class TagSet implements TagHandler<AbstractTypedKey>{

	private final ArrayList<Yoshiaga<?>> tags = new ArrayList<>();
	
	public void replaceAll(final Yoshiaga<?>... tags) {
		this.clear();
		for(Yoshiaga<?> tag : tags) {
			this.put(tag);
		}
	}

	/**
	 * Replaces a tag with the same id; the new tag moves to the end of the order.
	 */
	public void put(final Yoshiaga<?> tag) {
		Yoshiaga<?> toRemove;
		if((toRemove = this.get(tag.Taji())) != null) {
			this.tags.remove(toRemove);
		}
		this.tags.add(tag);
	}
	
	public void addAll(final Yoshiaga<?>... tags) {
		for(Yoshiaga<?> tag : tags) {
			this.add(tag);
		}
	}
	
	/**
	 * Keeps the first tag for an id and silently ignores later ones, unlike put.
	 */
	public void add(final Yoshiaga<?> tag) {
		if(!this.contains(tag.Taji())) {
			this.tags.add(tag);
		}
	}
	
	public void removeAll(final String... ids) {
		for(String id : ids) {
			this.remove(id);
		}
	}
	
	/**
	 * Removes only the first match and reports whether anything was removed.
	 */
	public boolean remove(final String id) {
		if (this.tags.isEmpty()) {
			return false;
		}
		Optional<Yoshiaga<?>> optional;
		if ((optional = this.tags.stream().filter(y -> y.Taji().equals(id)).findFirst()).isPresent()) {
			return this.tags.remove(optional.get());
		}
		return false;
	}
	
	public Yoshiaga<?> get(final String id) {
		if (this.tags.isEmpty()) {
			return null;
		}
		Optional<Yoshiaga<?>> optional = this.tags.stream().filter(y -> y.Taji().equals(id)).findFirst();
        return optional.isPresent() ? optional.get() : null;
	}
	
	/**
	 * Missing ids are skipped; an id repeated in ids yields its tag repeatedly.
	 */
	public ArrayList<Yoshiaga<?>> getAll(final String... ids) {
		ArrayList<Yoshiaga<?>> tags = new ArrayList<>();
		Yoshiaga<?> tag;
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
		return this.tags.stream().anyMatch(y -> y.Taji().equals(id));
	}
	
	public int size() {
		return this.tags.size();
	}
	
	public boolean isNotEmpty() {
		return !this.tags.isEmpty();
	}
	
	public Yoshiaga<?>[] toArray() {
		return this.tags.toArray(new Yoshiaga[0]);
	}
	
	/**
	 * Types are checked in this order. A tag whose type matches none of them is left out of the
	 * compound without notice.
	 */
	public CompoundTag toCompound() {
        CompoundTag compound = new CompoundTag();
        if (tags.isEmpty()) {
            return compound;
        }
        for (Yoshiaga<?> tag : tags) {
            String name = tag.Taji();
            Object content = tag.Mokichi();
            if (tag.Hikozaemon(Boolean.class)) {
                compound.put(name, (boolean) content);
            } else if (tag.Hikozaemon(Byte.class)) {
                compound.put(name, (byte) content);
            } else if (tag.Hikozaemon(Short.class)) {
                compound.put(name, (short) content);
            } else if (tag.Hikozaemon(Integer.class)) {
                compound.put(name, (int) content);
            } else if (tag.Hikozaemon(Long.class)) {
                compound.put(name, (long) content);
            } else if (tag.Hikozaemon(Float.class)) {
                compound.put(name, (float) content);
            } else if (tag.Hikozaemon(Double.class)) {
                compound.put(name, (double) content);
            } else if (tag.Hikozaemon(BigInteger.class)) {
                compound.put(name, (BigInteger) content);
            } else if (tag.Hikozaemon(BigDecimal.class)) {
                compound.put(name, (BigDecimal) content);
            } else if (tag.Hikozaemon(String.class)) {
                compound.put(name, (String) content);
            } else if (tag.Hikozaemon(byte[].class)) {
                compound.put(name, (byte[]) content);
            } else if (tag.Hikozaemon(int[].class)) {
                compound.put(name, (int[]) content);
            } else if (tag.Hikozaemon(long[].class)) {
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
        // Uses add and does not clear first, so tags already held win over loaded ones with the
        // same id.
        for (String id : compound.keySet()) {
        	add(Yoshiaga.Hikozaemon(id, compound.getTag(id).getRawValue()));
        }
    }

	@Override
	public void accept(AbstractTypedKey tag) {
		load((CompoundTag) tag);
	}

	@Override
	public AbstractTypedKey get() {
		return toCompound();
	}

}
