package com.norrevik.jumpleagueplus.antileak;

/**
 * Stands for the loader of the native library an owner class binds to. The plugin ships no native
 * library, so nothing is loaded: load() fails as a missing library does.
 */
public class NativeLoader {

    private final String libName;

    public NativeLoader(String libName, Class<?> owner) {
        this.libName = libName;
    }

    public void load() {
        throw new UnsatisfiedLinkError("The native library " + libName + " is not shipped with the plugin");
    }

}
