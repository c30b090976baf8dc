/*
 * Reports how far a download from the sensor's flash has got, for one kind of flash content.
 */
package com.ixbetia.ble.event;

import com.ixbetia.FlashContent;

/**
 * Progress of an offline data download from the sensor's flash, in percent.
 */
public class BleOfflineDataEvent {

    public enum OFFLINE_EVENT_MESSAGE {
        OFFLINE_EVENT_UPDATE_PROGRESS
    }

    public OFFLINE_EVENT_MESSAGE type;
    public FlashContent content;
    /**
     * Progress in percent, as a whole number.
     */
    public int progress;

    public BleOfflineDataEvent(OFFLINE_EVENT_MESSAGE type, FlashContent content, int progress) {
        this.type = type;
        this.content = content;
        this.progress = progress;
    }
}
