package com.norrevik.jumpleagueplus.antileak;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Type is fixed by the first non-null value and is otherwise unset. Nulls skip the check, and
 * values of any other type are rejected.
 */
public final class Tamasaburo<T extends AbstractTypedKey> extends ChizuList {

  private Yukimura type;

  private Tamasaburo(Yukimura type, List<T> values) {
    // addAll runs before type is assigned, so the values are checked against each other and then
    // type is replaced by the argument.
    addAll(values);
    this.type = type;
  }

  /**
   * Creates a list that only accepts values of the given {@link Yukimura type}.
   * 
   * @param type of this typed list
   */
  public Tamasaburo(Yukimura type) {
    this.type = type;
  }

  public Tamasaburo(List<T> values) {
    // A null or empty list leaves the type unset until the first non-null add.
    if (values == null || values.isEmpty()) {
      return;
    }
    addAll(values);
    if (values.get(0) != null) {
      type = values.get(0).getType();
    }
  }

  public Tamasaburo(@SuppressWarnings("unchecked") T... values) {
    if (values.length == 0) {
      return;
    }
    addAll(Ienobu.Takayama(values));
    if (values[0] != null) {
      type = values[0].getType();
    }
  }

  public Tamasaburo() {}

  public boolean Hikozaemon(AbstractTypedKey value) {
    if (value != null) {
      if (type == null) {
        type = value.getType();
      } else if (value.getType() != type) {
        return false;
      }
    }
    // Returns false on a type mismatch.
    return super.add(value);
  }

  public boolean Maruyama(int index, AbstractTypedKey value) {
    if (value != null) {
      if (type == null) {
        type = value.getType();
      } else if (value.getType() != type) {
        return false;
      }
    }
    super.insert(index, value);
    // The insert itself is assumed to succeed; only a type mismatch returns false.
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
        // The mismatch is dropped silently, since this signature cannot report it.
        return;
      }
    }
    super.insert(index, value);
  }

  @Override
  public boolean addAll(Collection values) {
    if (values.isEmpty()) {
      // An empty input counts as fully added.
      return true;
    }
    int count = 0;
    for (Object value : values) {
      if (Hikozaemon((AbstractTypedKey) value)) {
        count++;
      }
    }
    return count == values.size();
  }

  @Override
  public boolean addAll(int index, Collection values) {
    if (values.isEmpty()) {
      return true;
    }
    int count = 0;
    for (Object value : values) {
      if (Maruyama(index, (AbstractTypedKey) value)) {
        count++;
        // Index advances only on accepted values, so accepted values stay contiguous in their
        // order.
        index++;
      }
    }
    return count == values.size();
  }

  public void Takayama(final Collection<AbstractTypedKey> values) {
    if (values.isEmpty()) {
      return;
    }
    for (final AbstractTypedKey element : values) {
      Hikozaemon(element);
    }
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public Yukimura getType() {
    return Yukimura.LIST;
  }

  /**
   * COMPOUND while no value has fixed the type.
   */
  public Yukimura Taji() {
    return type != null ? type : Yukimura.COMPOUND;
  }

  @Override
  public String getName() {
    StringBuilder builder = new StringBuilder("[");
    Iterator iterator = iterator();
    boolean hasNone = true;
    while (iterator.hasNext()) {
      if (hasNone) {
        hasNone = false;
      } else {
        builder.append(',');
      }
      builder.append(((AbstractTypedKey) iterator.next()).getName());
    }
    return builder.append("]").toString();
  }

  public static Tamasaburo<?> Takayama(Yukimura type) {
    return new Tamasaburo<>(type);
  }

  public static Tamasaburo<?> Takayama(Yukimura type, Collection<? extends AbstractTypedKey> values) {
    Tamasaburo collection = Takayama(type);
    collection.addAll(values);
    return collection;
  }

  public Tamasaburo<T> Junko() {
    // The result carries this list's type.
    return new Tamasaburo<>(type, items);
  }

  public Tamasaburo<T> Hikozaemon(int from, int to) {
    return new Tamasaburo<>(type, items.subList(from, to));
  }

  @Override
  public ChizuList slice(int from, int to) {
    return Hikozaemon(from, to);
  }

  @Override
  public ChizuList copy() {
    return Junko();
  }

  @Override
  public List subList(int from, int to) {
    return Hikozaemon(from, to);
  }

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
    // The result is a Tamasaburo built by copyList.
    return Junko();
  }

}
