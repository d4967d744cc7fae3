package com.norrevik.jumpleagueplus.antileak;

/**
 * Receives the errors a Registry runs into while scanning a listener.
 */
public interface Host {

    void handle(Throwable throwable);

}
