/*
 * Reports one step of a classic firmware transfer. The type says which step it is and how to read
 * value.
 */
package com.ixbetia.ble.event;

/**
 * A step of the classic firmware transfer; value is a progress or a result code
 * (0xFFFFFFFF success, 0xFFFFFFFE failure).
 */
public class ClassicUpdateTransferEvent {

    public enum TransferType {
        FIRMWARE_START_TRANSFER_RESULT,
        FIRMWARE_UPDATE_TRANSFER_PROGRESS,
        FIRMWARE_TRANSFER_FINISH,
        ACTION_OTA_FIRMWARE_CHECK_LENGTH_SUCCESS
    }

    public TransferType type;
    /**
     * As a Java int, 0xFFFFFFFF is -1 and 0xFFFFFFFE is -2, so the result codes arrive as negative
     * numbers.
     */
    public int value;

    public ClassicUpdateTransferEvent(TransferType type, int value) {
        this.type = type;
        this.value = value;
    }
}
