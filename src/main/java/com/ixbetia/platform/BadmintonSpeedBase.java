/*
 * Four float speed figures for one stroke type, named average, max, upper and lower.
 * BadmintonSpeedData holds five of them. Nothing here checks how the four values relate to one
 * another.
 */
package com.ixbetia.platform;

public final class BadmintonSpeedBase {
    final float average;
    final float max;
    final float upper;
    final float lower;

    public BadmintonSpeedBase(float average, float max, float upper, float lower) {
        this.average = average;
        this.max = max;
        this.upper = upper;
        this.lower = lower;
    }

    public float getAverage() {
        return average;
    }

    public float getMax() {
        return max;
    }

    public float getUpper() {
        return upper;
    }

    public float getLower() {
        return lower;
    }

}
