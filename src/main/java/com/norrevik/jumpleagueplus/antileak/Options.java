/*
 * Holds five mutable settings as a plain bean: each getter returns the stored field and each
 * setter overwrites it without any range or sign check.
 */
package com.norrevik.jumpleagueplus.antileak;

public class Options {

	private double scale = 0.0;

    private int count = 0;
    private boolean enabled = false;
    private int offset = 0;
    /**
     * The only non-zero default, so a fresh instance reports a limit of 1 while count and offset
     * start at 0, scale at 0.0 and enabled at false.
     */
    private int limit = 1;
    
    public double getScale() {
    	return this.scale;
    }
    
    public void setScale(double scale) {
    	this.scale = scale;
    }
    
    public int getLimit() {
        return limit;
    }
    
    public void setLimit(int limit) {
        this.limit = limit;
    }
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public int getOffset() {
        return offset;
    }
    
    public void setOffset(int offset) {
        this.offset = offset;
    }

}
