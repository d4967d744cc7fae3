/*
 * Functional contract that turns a source string into a Ueyonabaru.
 */
package com.norrevik.jumpleagueplus.antileak;

@FunctionalInterface
public interface Analyzer {
    
    public Ueyonabaru analyze (String source);

}
