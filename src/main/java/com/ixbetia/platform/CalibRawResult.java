/*
 * Bundles four CalibRawData channels, hacc, lacc, hgyro and lgyro, with an int status. The object
 * is final, but the lists inside each channel stay mutable.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class CalibRawResult {
    final CalibRawData hacc;
    final CalibRawData lacc;
    final CalibRawData hgyro;
    final CalibRawData lgyro;
    /**
     * status is a plain int with no link to CalibState, and its value is not checked here.
     */
    final int status;

    public CalibRawResult(CalibRawData hacc, CalibRawData lacc, CalibRawData hgyro, CalibRawData lgyro, int status) {
        this.hacc = hacc;
        this.lacc = lacc;
        this.hgyro = hgyro;
        this.lgyro = lgyro;
        this.status = status;
    }

    public CalibRawData getHacc() {
        return hacc;
    }

    public CalibRawData getLacc() {
        return lacc;
    }

    public CalibRawData getHgyro() {
        return hgyro;
    }

    public CalibRawData getLgyro() {
        return lgyro;
    }

    public int getStatus() {
        return status;
    }
}
