package com.norrevik.jumpleagueplus.antileak;

/**
 * Joins the consumer callback with Yaeko for the same tag type E.
 */
public interface TagHandler<E extends Chizu> extends TagConsumer<E>, Yaeko<E> {

}
