/*
 * Holds a list of typed tags whose element type is fixed by the constructor or by the first
 * non-null value added, and rejects later values of any other type. Every add and insert path, the
 * bulk ones included, runs the same check before handing the value to the parent list, while null
 * values skip it. Copies and slices are built through the private constructor, and toSnbt renders
 * the elements as one bracketed, comma-separated string.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NbtListTag<T extends AbstractTypedKey> extends AbstractListTag {

  /**
   * Null until set; while null, the next non-null value added decides it.
   */
  private NbtTagType type;

  /**
   * addAll runs while type is still null, so the first non-null value picks the filter for these
   * values; only afterwards is the field set to the given type.
   */
  private NbtListTag(NbtTagType type, List<T> values) {
    addAll(values);
    this.type = type;
  }

  /**
   * Creates a list that only accepts values of the given {@link NbtTagType type}.
   * 
   * @param type of this typed list
   */
  public NbtListTag(NbtTagType type) {
    this.type = type;
  }

  public NbtListTag(List<T> values) {
    // A null or empty list leaves the type unset, to be taken from the first later add.
    if (values == null || values.isEmpty()) {
      return;
    }
    addAll(values);
    if (values.get(0) != null) {
      type = values.get(0).getType();
    }
  }

  public NbtListTag(@SuppressWarnings("unchecked") T... values) {
    if (values.length == 0) {
      return;
    }
    addAll(ListUtils.toList(values));
    if (values[0] != null) {
      type = values[0].getType();
    }
  }

  public NbtListTag() {}

  /**
   * Null values go to the parent list without any type check; a mismatched type returns false and
   * adds nothing.
   */
  public boolean addTag(AbstractTypedKey value) {
    if (value != null) {
      if (type == null) {
        type = value.getType();
      } else if (value.getType() != type) {
        return false;
      }
    }
    return super.add(value);
  }

  public boolean insertTag(int index, AbstractTypedKey value) {
    if (value != null) {
      if (type == null) {
        type = value.getType();
      } else if (value.getType() != type) {
        return false;
      }
    }
    // Reports true whatever the parent insert does, once the type check passes.
    super.insert(index, value);
    return true;
  }

  @Override
  public boolean add(AbstractTypedKey value) {
    if (value != null) {
      if (type == null) {
        type = value.getType();
      } else if (value.getType() != type) {
        return false;
      }
    }
    return super.add(value);
  }

  @Override
  public void insert(int index, AbstractTypedKey value) {
    if (value != null) {
      if (type == null) {
        type = value.getType();
      } else if (value.getType() != type) {
        // Unlike insertTag, a mismatch is dropped silently, since this method returns nothing.
        return;
      }
    }
    super.insert(index, value);
  }

  @Override
  public boolean addAll(Collection values) {
    if (values.isEmpty()) {
      return true;
    }
    int count = 0;
    for (Object value : values) {
      if (addTag((AbstractTypedKey) value)) {
        count++;
      }
    }
    // True only when every value was accepted; one rejection makes it false while the others stay
    // added.
    return count == values.size();
  }

  @Override
  public boolean addAll(int index, Collection values) {
    if (values.isEmpty()) {
      return true;
    }
    int count = 0;
    for (Object value : values) {
      if (insertTag(index, (AbstractTypedKey) value)) {
        count++;
        // The index moves only for accepted values, so they stay in order: inserting a, a rejected
        // b, then c at 2 puts a at 2 and c at 3.
        index++;
      }
    }
    return count == values.size();
  }

  public void addTags(final Collection<AbstractTypedKey> values) {
    if (values.isEmpty()) {
      return;
    }
    for (final AbstractTypedKey element : values) {
      addTag(element);
    }
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public NbtTagType getType() {
    return NbtTagType.LIST;
  }

  public NbtTagType getElementType() {
    // With no type set yet, the element type reads as COMPOUND.
    return type != null ? type : NbtTagType.COMPOUND;
  }

  @Override
  public String toSnbt() {
    // Two elements give "[x,y]" from their own toSnbt output; an empty list gives "[]".
    StringBuilder builder = new StringBuilder("[");
    Iterator iterator = iterator();
    boolean hasNone = true;
    while (iterator.hasNext()) {
      if (hasNone) {
        hasNone = false;
      } else {
        builder.append(',');
      }
      builder.append(((AbstractTypedKey) iterator.next()).toSnbt());
    }
    return builder.append("]").toString();
  }

  public static NbtListTag<?> of(NbtTagType type) {
    return new NbtListTag<>(type);
  }

  public static NbtListTag<?> of(NbtTagType type, Collection<? extends AbstractTypedKey> values) {
    NbtListTag collection = of(type);
    // The type is fixed before adding, so values of another type are left out.
    collection.addAll(values);
    return collection;
  }

  public NbtListTag<T> copyList() {
    return new NbtListTag<>(type, items);
  }

  public NbtListTag<T> sliceList(int from, int to) {
    return new NbtListTag<>(type, items.subList(from, to));
  }

  @Override
  public AbstractListTag slice(int from, int to) {
    return sliceList(from, to);
  }

  @Override
  public AbstractListTag copy() {
    return copyList();
  }

  @Override
  public List subList(int from, int to) {
    return sliceList(from, to);
  }

  /**
   * Values that are not AbstractTypedKey fail the cast with a ClassCastException.
   */
  @Override
  public void add(int index, Object value) {
    insert(index, (AbstractTypedKey) value);
  }

  @Override
  public boolean add(Object value) {
    return add((AbstractTypedKey) value);
  }

  @Override
  public Object clone() {
    // The result is a NbtListTag built by copyList.
    return copyList();
  }

}
