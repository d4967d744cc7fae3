/*
 * A ConfigTree whose children are also SimpleSections. The no-argument form uses an empty key, and
 * createChild builds each child with its path as the key.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Simple or namespaced Configuration Section
 */
public class SimpleSection extends ConfigTree {

    public SimpleSection() {
        super("");
    }

    public SimpleSection(String key) {
        super(key);
    }

    @Override
    protected ConfigTree createChild(String path) {
        return new SimpleSection(path);
    }

    @Override
    protected boolean isValidChild(ConfigTree section) {
        return section instanceof SimpleSection;
    }

}
