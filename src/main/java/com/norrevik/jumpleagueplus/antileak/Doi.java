package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.util.Optional;

public interface Doi {

    void load(File file) throws Throwable;
    
    void save(File file) throws Throwable;
    
    /**
     * Empty when this instance is not a Gaho; no cast is attempted otherwise.
     */
    public default Optional<Gaho> asGaho() {
        Gaho gaho = null;
        if(this instanceof Gaho) {
            gaho = (Gaho) this;
        }
        return Optional.ofNullable(gaho);
    }
}
