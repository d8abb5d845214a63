/*
 * Xorshift pseudo-random generator, seeded from the clock by default; each random call updates the
 * one state word and returns a non-negative value.
 */
package com.galnonor;

public class Random {

    private int mNext;

    public Random(int next) {
        mNext = next;
    }

    public Random() {
        this((int) System.currentTimeMillis());
    }

    public int random() {
        mNext ^= mNext << 13;
        mNext ^= mNext >>> 17;
        mNext ^= mNext << 5;

        return Math.abs(mNext) & Integer.MAX_VALUE;
    }

    public int random(int max) {
        // max must be positive; random(101) gives 0 to 100, so randomChance picks number0 with
        // roughly chance percent probability.
        return random() % max;
    }

    public int randomChance(int chance, int number0, int number1) {
        return chance > random(101) ? number0 : number1;
    }

}
