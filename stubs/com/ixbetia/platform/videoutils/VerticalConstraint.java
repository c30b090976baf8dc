package com.ixbetia.platform.videoutils;

/**
 * Stand-in for the maker's native video tools library (not available here): which edge of the
 * overlay (first) is measured from which edge of the video (second), vertically.
 */
public enum VerticalConstraint {
    FIRST_TOP_SECOND_TOP,
    FIRST_TOP_SECOND_BOTTOM,
    FIRST_BOTTOM_SECOND_BOTTOM,
    FIRST_BOTTOM_SECOND_TOP
}
