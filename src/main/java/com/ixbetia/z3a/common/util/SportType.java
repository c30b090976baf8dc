/*
 * NONE is declared first, so its ordinal is 0 and the sports follow in order.
 */
package com.ixbetia.z3a.common.util;

/** The sport a sensor and the app are set up for. */
public enum SportType {
    NONE, GOLF, BASEBALL, TENNIS, BASKETBALL, SOCCER
}
