/*
 * Defines a checked exception, so callers must either catch it or declare it; its four
 * constructors mirror those of Exception.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Checked exception; each constructor passes its arguments straight to Exception.
 */
public class AntiLeakCheckedException extends Exception {

    /**
     * A fixed serial version keeps this class's serialized form readable while the class stays
     * unchanged.
     */
    private static final long serialVersionUID = -2199398677172673915L;

    public AntiLeakCheckedException() {
        super();
    }

    public AntiLeakCheckedException(String message) {
        super(message);
    }

    public AntiLeakCheckedException(String message, Throwable cause) {
        super(message, cause);
    }

    public AntiLeakCheckedException(Throwable cause) {
        super(cause);
    }

}
