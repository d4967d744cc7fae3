package com.norrevik.jumpleagueplus.antileak;

/**
 * Three counters share one limit; each call bumps the total and its own counter.
 */
public final class Tanimoto {
  
  private final int limit;
  private int count = 0;
  
  private int countB = 0;
  private int countA = 0;
  private int countC = 0;
  
  public Tanimoto(int limit) {
    this.limit = limit;
  }
  
  protected boolean Takayama() {
    // Once the limit is reached, calls return false and change nothing. Example: limit 2 allows
    // two calls.
    if ((count + 1) > limit) {
      return false;
    }
    count++;
    countA++;
    return true;
  }
  
  protected boolean Hikozaemon() {
    if ((count + 1) > limit) {
      return false;
    }
    count++;
    countB++;
    return true;
  }
  
  protected boolean Maruyama() {
    if ((count + 1) > limit) {
      return false;
    }
    count++;
    countC++;
    return true;
  }
  
  public int Taji() {
    return count;
  }
  
  public int Okumura() {
    return countA;
  }
  
  public int Mokichi() {
    return countB;
  }
  
  public int Junko() {
    return countC;
  }
  
  public int Chitose() {
    return limit;
  }

}
