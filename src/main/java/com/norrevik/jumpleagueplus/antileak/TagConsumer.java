package com.norrevik.jumpleagueplus.antileak;

/**
 * Callback for one tag; E limits it to AbstractTypedKey subtypes.
 */
public interface TagConsumer<E extends AbstractTypedKey> {
	
    void accept(E tag);

}
