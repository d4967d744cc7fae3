package com.norrevik.jumpleagueplus.antileak;

/**
 * Enumeration for all possible {@code TAG} types.
 */
public enum NbtTagType {
  /**
   * Declaration order is the encoding: each id is the ordinal, so END is 0 and LONG_ARRAY is 12.
   * Reordering or inserting constants changes every later id.
   */
  END("TAG_End", false, false, false, EndTag.class),
  BYTE("TAG_Byte", true, true, false, NbtByteTag.class),
  SHORT("TAG_Short", true, true, false, ShortTag.class),
  INT("TAG_Int", true, true, false, IntTag.class),
  LONG("TAG_Long", true, true, false, LongTag.class),
  FLOAT("TAG_Float", true, true, false, NbtFloatTag.class),
  DOUBLE("TAG_Double", true, true, false, NbtDoubleTag.class),
  BYTE_ARRAY("TAG_Byte_Array", false, false, true, ByteArrayTag.class),
  STRING("TAG_String", true, false, false, StringTag.class),
  LIST("TAG_List", false, false, false, NbtListTag.class),
  COMPOUND("TAG_Compound", false, false, false, CompoundTag.class),
  INT_ARRAY("TAG_Int_Array", false, false, true, IntArrayTag.class),
  LONG_ARRAY("TAG_Long_Array", false, false, true, LongArrayTag.class);

  private final String tagName;
  private final boolean numeric;
  private final boolean value;
  private final boolean array;
  private final byte id;
  private final InstantiableClass factory;

  /**
   * Takes value before numeric, the reverse of the field order. For example, STRING holds a single
   * value but is not numeric.
   */
  NbtTagType(final String tagName,
      final boolean value,
      final boolean numeric,
      final boolean array,
      final Class<? extends AbstractTypedKey> clazz) {
    this.tagName = tagName;
    this.id = (byte) this.ordinal();
    this.numeric = numeric;
    this.value = value;
    this.array = array;
    this.factory = new InstantiableClass(clazz);
  }

  public AbstractTypedKey createTag() {
    // Creates a new tag through this type's factory on every call.
    return (AbstractTypedKey) this.factory.newInstance();
  }

  /**
   * Gets the {@code Tag} type from the internal id encoding.
   *
   * @param id The {@code byte} encoding, starting at {@code 0}, starting with {@code EndTag}.
   * @return The {@code TagType} instance.
   */
  public static NbtTagType fromId(final byte id) {
    // There is no range check: an id below 0 or above 12 throws ArrayIndexOutOfBoundsException.
    return NbtTagType.values()[id];
  }

  /**
   * Gets the internal id encoding of this type.
   *
   * @return The internal encoding.
   */
  public byte getId() {
    return this.id;
  }

  /**
   * Gets the type by using the class of the tag.
   *
   * @param clazz The class.
   * @return The {@code TagType}, or {@code null} if no type uses the class.
   */
  public static NbtTagType fromClass(final Class<? extends AbstractTypedKey> clazz) {
    // Compares classes exactly, so a subclass of a registered class matches no type and gives
    // null.
    for (NbtTagType type : NbtTagType.values()) {
      if (type.getTagClass().equals(clazz)) {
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
  public Class<? extends AbstractTypedKey> getTagClass() {
    return (Class<? extends AbstractTypedKey>) this.factory.getWrappedClass();
  }

  /**
   * Gets an object factory to create instances.
   *
   * @return The factory instance.
   */
  public InstantiableClass getFactory() {
    return this.factory;
  }

  /**
   * Gets the typical name for a tag of this type.
   *
   * @return The name of this type.
   */
  public String getTagName() {
    return this.tagName;
  }

  @Override
  public String toString() {
    return this.getTagName();
  }

  /**
   * Indicates whether the tag type is a number type based.
   * This means it is convertible to numbers.
   *
   * @return {@code true} if it is a number type, else {@code false}.
   */
  public boolean isNumeric() {
    return this.numeric;
  }

  /**
   * Indicates whether the tag type holds a single plain value.
   *
   * @return {@code true} if it holds a single plain value, else {@code false}.
   */
  public boolean isPlainValue() {
    return this.value;
  }

  /**
   * Indicates whether the tag type is an array type.
   *
   * @return {@code true} if it is an array type, else {@code false}.
   */
  public boolean isArray() {
    return this.array;
  }
}
