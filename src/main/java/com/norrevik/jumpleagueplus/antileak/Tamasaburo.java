package com.norrevik.jumpleagueplus.antileak;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Type is fixed by the first non-null value and is otherwise unset. Nulls skip the check, and
 * values of any other type are rejected.
 */
public final class Tamasaburo<T extends Chizu> extends Tsudzuri {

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
    type = values.get(0).b_();
  }

  public Tamasaburo(@SuppressWarnings("unchecked") T... values) {
    if (values.length == 0) {
      return;
    }
    addAll(Ienobu.Takayama(values));
    type = values[0].b_();
  }

  public Tamasaburo() {}

  public boolean Hikozaemon(Chizu value) {
    if (value != null) {
      if (type == null) {
        type = value.b_();
      } else if (value.b_() != type) {
        return false;
      }
    }
    // Returns false on a type mismatch.
    return super.Takayama((T) value);
  }

  public boolean Maruyama(int index, Chizu value) {
    if (value != null) {
      if (type == null) {
        type = value.b_();
      } else if (value.b_() != type) {
        return false;
      }
    }
    super.Takayama(index, (T) value);
    // The insert itself is assumed to succeed; only a type mismatch returns false.
    return true;
  }

  @Override
  public boolean Takayama(Chizu value) {
    if (value != null) {
      if (type == null) {
        type = value.b_();
      } else if (value.b_() != type) {
        return false;
      }
    }
    return super.Takayama((T) value);
  }

  @Override
  public void Takayama(int index, Chizu value) {
    if (value != null) {
      if (type == null) {
        type = value.b_();
      } else if (value.b_() != type) {
        // The mismatch is dropped silently, since this signature cannot report it.
        return;
      }
    }
    super.Takayama(index, (T) value);
  }

  @Override
  public boolean addAll(Collection values) {
    if (values.isEmpty()) {
      // An empty input counts as fully added.
      return true;
    }
    int count = 0;
    for (Object value : values) {
      if (Hikozaemon((Chizu) value)) {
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
      if (Maruyama(index, (Chizu) value)) {
        count++;
        // Index advances only on accepted values, so accepted values stay contiguous in their
        // order.
        index++;
      }
    }
    return count == values.size();
  }

  public void Takayama(final Collection<Chizu> values) {
    if (values.isEmpty()) {
      return;
    }
    for (final Chizu element : values) {
      Hikozaemon(element);
    }
  }

  @Override
  public int size() {
    return Takayama.size();
  }

  @Override
  public Yukimura b_() {
    return Yukimura.LIST;
  }

  /**
   * COMPOUND while no value has fixed the type.
   */
  public Yukimura Taji() {
    return type != null ? type : Yukimura.COMPOUND;
  }

  @Override
  public String Mokichi() {
    StringBuilder builder = new StringBuilder("[");
    Iterator iterator = iterator();
    boolean hasNone = true;
    while (iterator.hasNext()) {
      if (hasNone) {
        hasNone = false;
      } else {
        builder.append(',');
      }
      builder.append(((Chizu) iterator.next()).Mokichi());
    }
    return builder.append("]").toString();
  }

  public static Tamasaburo<?> Takayama(Yukimura type) {
    return new Tamasaburo<>(type);
  }

  public static Tamasaburo<?> Takayama(Yukimura type, Collection<? extends Chizu> values) {
    Tamasaburo collection = Takayama(type);
    collection.addAll(values);
    return collection;
  }

  public Tamasaburo<T> Junko() {
    // The result carries this list's type.
    return new Tamasaburo<>(type, Takayama);
  }

  public Tamasaburo<T> Hikozaemon(int from, int to) {
    return new Tamasaburo<>(type, Takayama.subList(from, to));
  }

  @Override
  public Tsudzuri Takayama(int from, int to) {
    return Hikozaemon(from, to);
  }

  @Override
  public Tsudzuri Takayama() {
    return Junko();
  }

  @Override
  public List subList(int from, int to) {
    return Hikozaemon(from, to);
  }

  @Override
  public void add(int index, Object value) {
    Takayama(index, (T) (Chizu) value);
  }

  @Override
  public boolean add(Object value) {
    return Takayama((T) (Chizu) value);
  }

  @Override
  public Object clone() {
    // The result is a Tamasaburo built by Junko.
    return Junko();
  }

}
