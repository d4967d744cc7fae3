/*
 * Exposes boolean negation as a static method returning the opposite value.
 */
package com.norrevik.jumpleagueplus.antileak;

public class BooleanUtils {
  
  public static boolean not(boolean value) {
    return !value;
  }

}
