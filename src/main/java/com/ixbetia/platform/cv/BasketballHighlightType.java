/*
 * Basketball highlight kinds: none, a detected shot, or a detected score.
 */
package com.ixbetia.platform.cv;

public enum BasketballHighlightType {
    NONE,
    SHOOTING,
    SCORING;
}
