package com.norrevik.jumpleagueplus.antileak;

/**
 * Enumeration for all possible {@code TAG} types.
 */
public enum Yukimura {
  /**
   * Declaration order is the encoding: each id is the ordinal, so END is 0 and LONG_ARRAY is 12.
   * Reordering or inserting constants changes every later id.
   */
  END("TAG_End", false, false, false, Akahito.class),
  BYTE("TAG_Byte", true, true, false, Etsu.class),
  SHORT("TAG_Short", true, true, false, ShortTag.class),
  INT("TAG_Int", true, true, false, IntTag.class),
  LONG("TAG_Long", true, true, false, LongTag.class),
  FLOAT("TAG_Float", true, true, false, Yoshimura.class),
  DOUBLE("TAG_Double", true, true, false, Watase.class),
  BYTE_ARRAY("TAG_Byte_Array", false, false, true, Yakushimaru.class),
  STRING("TAG_String", true, false, false, StringTag.class),
  LIST("TAG_List", false, false, false, Tamasaburo.class),
  COMPOUND("TAG_Compound", false, false, false, CompoundTag.class),
  INT_ARRAY("TAG_Int_Array", false, false, true, IntArrayTag.class),
  LONG_ARRAY("TAG_Long_Array", false, false, true, LongArrayTag.class);

  private final String tagName;
  private final boolean numeric;
  private final boolean value;
  private final boolean array;
  private final byte id;
  private final Kazuyuki factory;

  /**
   * Takes value before numeric, the reverse of the field order. For example, STRING holds a single
   * value but is not numeric.
   */
  Yukimura(final String tagName,
      final boolean value,
      final boolean numeric,
      final boolean array,
      final Class<? extends AbstractTypedKey> clazz) {
    this.tagName = tagName;
    this.id = (byte) this.ordinal();
    this.numeric = numeric;
    this.value = value;
    this.array = array;
    this.factory = new Kazuyuki(clazz);
  }

  public AbstractTypedKey Takayama() {
    // Creates a new tag through this type's factory on every call.
    return (AbstractTypedKey) this.factory.Maruyama();
  }

  /**
   * Gets the {@code Tag} type from the internal id encoding.
   *
   * @param id The {@code byte} encoding, starting at {@code 0}, starting with {@code EndTag}.
   * @return The {@code TagType} instance.
   */
  public static Yukimura Takayama(final byte id) {
    // There is no range check: an id below 0 or above 12 throws ArrayIndexOutOfBoundsException.
    return Yukimura.values()[id];
  }

  /**
   * Gets the internal id encoding of this type.
   *
   * @return The internal encoding.
   */
  public byte Hikozaemon() {
    return this.id;
  }

  /**
   * Gets the type by using the class of the tag.
   *
   * @param clazz The class.
   * @return The {@code TagType}, or {@code null} if no type uses the class.
   */
  public static Yukimura Takayama(final Class<? extends AbstractTypedKey> clazz) {
    // Compares classes exactly, so a subclass of a registered class matches no type and gives
    // null.
    for (Yukimura type : Yukimura.values()) {
      if (type.Maruyama().equals(clazz)) {
        return type;
      }
    }
    return null;
  }

  /**
   * Gets the {@link AbstractTypedKey} class from the {@code TYPE}.
   *
   * @return The class of the tag.
   */
  @SuppressWarnings("unchecked")
  public Class<? extends AbstractTypedKey> Maruyama() {
    return (Class<? extends AbstractTypedKey>) this.factory.Takayama();
  }

  /**
   * Gets an object factory to create instances.
   *
   * @return The factory instance.
   */
  public Kazuyuki Taji() {
    return this.factory;
  }

  /**
   * Gets the typical name for a tag of this type.
   *
   * @return The name of this type.
   */
  public String Okumura() {
    return this.tagName;
  }

  @Override
  public String toString() {
    return this.Okumura();
  }

  /**
   * Indicates whether the tag type is a number type based.
   * This means it is convertible to numbers.
   *
   * @return {@code true} if it is a number type, else {@code false}.
   */
  public boolean Mokichi() {
    return this.numeric;
  }

  /**
   * Indicates whether the tag type holds a single plain value.
   *
   * @return {@code true} if it holds a single plain value, else {@code false}.
   */
  public boolean Junko() {
    return this.value;
  }

  /**
   * Indicates whether the tag type is an array type.
   *
   * @return {@code true} if it is an array type, else {@code false}.
   */
  public boolean Chitose() {
    return this.array;
  }
}
