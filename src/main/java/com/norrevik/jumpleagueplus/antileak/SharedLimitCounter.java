/*
 * Counts events in three categories against one shared limit: each increment succeeds only if the
 * total stays within the limit, and then raises both the total and its own category. For example,
 * with limit 2, incrementA and incrementB succeed, then incrementC returns false and changes
 * nothing.
 */
package com.norrevik.jumpleagueplus.antileak;

public final class SharedLimitCounter {
  
  private final int limit;
  private int count = 0;
  
  private int countB = 0;
  private int countA = 0;
  private int countC = 0;
  
  public SharedLimitCounter(int limit) {
    this.limit = limit;
  }
  
  protected boolean incrementA() {
    if ((count + 1) > limit) {
      return false;
    }
    count++;
    countA++;
    return true;
  }
  
  protected boolean incrementB() {
    if ((count + 1) > limit) {
      return false;
    }
    count++;
    countB++;
    return true;
  }
  
  protected boolean incrementC() {
    if ((count + 1) > limit) {
      return false;
    }
    count++;
    countC++;
    return true;
  }
  
  public int getCount() {
    return count;
  }
  
  public int getCountA() {
    return countA;
  }
  
  public int getCountB() {
    return countB;
  }
  
  public int getCountC() {
    return countC;
  }
  
  public int getLimit() {
    return limit;
  }

}
