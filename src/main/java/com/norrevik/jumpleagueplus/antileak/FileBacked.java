package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.util.Optional;

public interface FileBacked {

    void load(File file) throws Throwable;
    
    void save(File file) throws Throwable;
    
    /**
     * Empty when this instance is not a ConfigTree; no cast is attempted otherwise.
     */
    public default Optional<ConfigTree> asConfigTree() {
        ConfigTree gaho = null;
        if(this instanceof ConfigTree) {
            gaho = (ConfigTree) this;
        }
        return Optional.ofNullable(gaho);
    }
}
