/*
 * Three match-mode constants; TennisGameConfig stores one as its matchType.
 */
package com.ixbetia.platform;

public enum TennisMatchType {
    TENNIS_PRACTICE, SINGLE_MATCH, DOUBLE_MATCH;
}
