/*
 * Gives a wheel its item count and the text to show at each index.
 */
package com.ixbetia.eagle.wheel;

/**
 * The items a WheelView turns through.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
