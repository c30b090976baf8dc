package com.ixbetia.platform.videoutils;

/**
 * Stand-in for the maker's native video tools library (not available here): which edge of the
 * overlay (first) is measured from which edge of the video (second), horizontally.
 */
public enum HorizontalConstraint {
    FIRST_RIGHT_SECOND_RIGHT,
    FIRST_LEFT_SECOND_RIGHT,
    FIRST_RIGHT_SECOND_LEFT
}
