package com.norrevik.jumpleagueplus.antileak;

/**
 * Holds a single helper.
 */
public class Tanifuji {
  
  /**
   * Returns the negation of value.
   */
  public static boolean Takayama(boolean value) {
    return !value;
  }

}
