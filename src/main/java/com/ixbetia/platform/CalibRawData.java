/*
 * Wraps one list of means, kept and returned as the same ArrayList reference.
 */
package com.ixbetia.platform;

/**
 * Means of one sensor channel over a calibration run. Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class CalibRawData {
    final java.util.ArrayList<Double> means;

    /**
     * A null list is accepted and later returned as null.
     */
    public CalibRawData(java.util.ArrayList<Double> means) {
        this.means = means;
    }

    public java.util.ArrayList<Double> getMeans() {
        return means;
    }
}
