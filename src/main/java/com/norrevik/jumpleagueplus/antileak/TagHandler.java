package com.norrevik.jumpleagueplus.antileak;

/**
 * Joins the consumer callback with TagSupplier for the same tag type E.
 */
public interface TagHandler<E extends AbstractTypedKey> extends TagConsumer<E>, TagSupplier<E> {

}
