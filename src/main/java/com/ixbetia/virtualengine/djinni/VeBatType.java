/*
 * Three bat kinds: golf wood, golf iron and baseball wood.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * Enum of the 3D swing player's Java interface (djinni).
 */
public enum VeBatType {
    GOLF_WOOD, GOLF_IRON, BASEBALL_WOOD;
}
