/*
 * Callback receiving a failure with its context, thread and executing runnable.
 */
package com.norrevik.jumpleagueplus.antileak;

@FunctionalInterface
public interface ErrorHandler {

    public void handle(Throwable exception, ThreadContext context, Thread thread, Runnable executor);

}
