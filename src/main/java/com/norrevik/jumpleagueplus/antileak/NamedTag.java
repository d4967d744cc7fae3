package com.norrevik.jumpleagueplus.antileak;

/**
 * A named tag: the root of an NBT document, a name together with its tag.
 */
public final class NamedTag {

    private final String name;
    private final AbstractTypedKey tag;

    public NamedTag(String name, AbstractTypedKey tag) {
        this.name = name;
        this.tag = tag;
    }

    /**
     * Gets the name of the tag.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the tag.
     *
     * @return the tag
     */
    public AbstractTypedKey getTag() {
        return tag;
    }

}
