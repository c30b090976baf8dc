/*
 * Gives a cover mark's field and its position relative to the cover's size; for example, x_scale
 * 0.5 is the horizontal middle.
 */
package com.ixbetia.eagle.coach.data;

/**
 * A mark on a test's cover: the field it stands for and where it sits, as fractions of the cover's
 * width and height.
 */
public class CoverDecorations {
    public String field;
    public Position position;

    public static class Position {
        public float x_scale;
        public float y_scale;
    }
}
