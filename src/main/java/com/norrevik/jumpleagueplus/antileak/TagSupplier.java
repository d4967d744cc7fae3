package com.norrevik.jumpleagueplus.antileak;

/**
 * Something that provides an NBT tag.
 *
 * @param <E> the type of tag
 * @see AbstractTypedKey
 */
public interface TagSupplier<E extends AbstractTypedKey> {

    /**
     * Gets the provided tag.
     *
     * @return the provided tag
     */
    E get();
}
