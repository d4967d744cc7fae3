/*
 * Creates threads and names each one after the base name plus a running counter, such as "Worker -
 * 0" and then "Worker - 1", so threads from one factory can be told apart.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.concurrent.ThreadFactory;

/**
 * Gives the threads a incremental name
 */
public class NamedThreadFactory implements ThreadFactory {

    // Fields
    private final String name;
    private int counter = 0;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Synchronized so two threads calling newThread at once never read the same counter value and
     * end up with the same name.
     */
    private final synchronized String nextName() {
        String name = this.name + " - " + this.counter;
        this.counter = this.counter + 1;
        return name;
    }

    @Override
    public Thread newThread(Runnable command) {
        Thread thread = new Thread(command);
        thread.setName(nextName());
        return thread;
    }
}
