package com.norrevik.jumpleagueplus.antileak;

/**
 * The context an ErrorHandler receives with an error. It carries no data.
 */
public class ThreadContext {

}
