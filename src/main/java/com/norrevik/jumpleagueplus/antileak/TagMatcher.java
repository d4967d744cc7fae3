/*
 * Wraps a required AbstractTypedKey and matches other tags through its equals; Snapshot freezes an
 * NbtListTag so that a later list can be compared with its earlier state.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.List;
import java.util.Objects;

public class TagMatcher {

	private static final int FLAG_ONE = 1;
	private static final int FLAG_TWO = 2;

	private final AbstractTypedKey value;
	private final int flags;

	public TagMatcher(AbstractTypedKey value, int flags) {
		this.value = Objects.requireNonNull(value);
		this.flags = flags;
	}

	public boolean matches(AbstractTypedKey tag) {
		return value.equals(tag);
	}

	/**
	 * Takes the emptiness, hash, code and elements of a NbtListTag at construction, so later
	 * changes to the tag are not seen.
	 */
	private static class Snapshot extends AbstractTypedKey {

		private final int hash;
		private final byte code;
		private final boolean empty;
		private final AbstractTypedKey[] elements;

		public Snapshot(NbtListTag<?> tag) {
			this.empty = tag.isEmpty();
			this.hash = tag.hashCode();
			this.code = tag.getTypeCode();
			// The array is sized to tag.size(), so each element index lines up with the list as it
			// was at snapshot time.
			this.elements = (AbstractTypedKey[]) tag.backingList().toArray(new AbstractTypedKey[tag.size()]);
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof NbtListTag && matches((NbtListTag<?>) object);
		}

		public boolean matches(NbtListTag<?> tag) {
			// Two empty lists match even when their type codes differ.
			if (empty && tag.isEmpty())
				return true;
			// Type code and hash are cheap checks done first; elements are compared one by one
			// only when both agree.
			return code == tag.getTypeCode() && hash == tag.hashCode() && matchesElements(tag.backingList());
		}

		/**
		 * Compares in order, so the same elements in a different order fail.
		 */
		public boolean matchesElements(List<AbstractTypedKey> tags) {
			int index = 0;
			for (AbstractTypedKey tag : tags) {
				if (!tag.equals(elements[index++]))
					return false;
			}
			return true;
		}

		@Override
		public Object getRawValue() {
			return elements;
		}

		@Override
		public NbtTagType getType() {
			return NbtTagType.LIST;
		}

		@Override
		public String toSnbt() {
			throw new UnsupportedOperationException();
		}

	}

}
