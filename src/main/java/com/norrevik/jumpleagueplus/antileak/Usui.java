package com.norrevik.jumpleagueplus.antileak;

/**
 * Checked exception; each constructor passes its arguments straight to Exception.
 */
public class Usui extends Exception {

    private static final long serialVersionUID = -2199398677172673915L;

    public Usui() {
        super();
    }

    public Usui(String message) {
        super(message);
    }

    public Usui(String message, Throwable cause) {
        super(message, cause);
    }

    public Usui(Throwable cause) {
        super(cause);
    }

}
