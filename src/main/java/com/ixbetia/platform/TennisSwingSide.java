/*
 * Two constants; valueOf and name() use the exact declared spellings.
 */
package com.ixbetia.platform;

public enum TennisSwingSide {
    FORHAND, BACKHAND;
}
