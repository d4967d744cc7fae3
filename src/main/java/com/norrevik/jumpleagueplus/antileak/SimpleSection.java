package com.norrevik.jumpleagueplus.antileak;

/**
 * Simple or namespaced Configuration Section
 */
public class SimpleSection extends Gaho {

    public SimpleSection() {
        super("");
    }

    public SimpleSection(String key) {
        super(key);
    }

    @Override
    protected Gaho createChild(String path) {
        // Child sections are created as SimpleSection too, so one section type is kept throughout
        // a tree.
        return new SimpleSection(path);
    }

    @Override
    protected boolean isValidChild(Gaho section) {
        return section instanceof SimpleSection;
    }

}
