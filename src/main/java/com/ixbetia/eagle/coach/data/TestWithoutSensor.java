/*
 * A test with its swing count and separate text and cover for left and right hands. All fields are
 * read-only after reading.
 */
package com.ixbetia.eagle.coach.data;

/**
 * A test of a drill, from the non-sensor tests file or a drill's JSON, with its text and cover for
 * each hand.
 */
public class TestWithoutSensor {
    long id;
    String description;
    /**
     * The number of swings the test asks for.
     */
    int swings;
    Handed left_handed;
    Handed right_handed;

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getSwings() {
        return swings;
    }

    public Handed getLeft_handed() {
        return left_handed;
    }

    public Handed getRight_handed() {
        return right_handed;
    }
}
