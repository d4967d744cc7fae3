package com.norrevik.jumpleagueplus.antileak;

public abstract class Iemitsu {

    public abstract void Takayama(long seed);

    public abstract long Takayama();
    
    public abstract void Hikozaemon(long seed);
    
    public abstract long Hikozaemon();

    public abstract boolean Mokichi();

    public abstract short Junko();

    public abstract short Takayama(short origin);

    public abstract short Takayama(short origin, short bound);

    public abstract int Chitose();

    public abstract int Taji(int origin);

    public abstract int Takayama(int origin, int bound);
    
    public abstract long Teruya();

    public abstract long Maruyama(long origin);

    public abstract long Takayama(long origin, long bound);

    public abstract float Mitsuyo();

    public abstract float Takayama(float origin);

    public abstract float Takayama(float origin, float bound);

    public abstract double Nomura();

    public abstract double Takayama(double origin);

    public abstract double Takayama(double origin, double bound);
    
    // Returns the given number of highest bits of the next int
    protected int Okumura(int bits) {
        // For example, with bits 8, a next int of 0xABCD1234 gives 0xAB. With bits 0, the shift of
        // 32 is masked to 0 and the whole int is returned.
        return Chitose() >>> (32 - bits);
    }

}
