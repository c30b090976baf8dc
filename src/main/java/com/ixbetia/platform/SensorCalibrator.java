/*
 * Declares a calibration API and implements it in CppProxy. The API takes raw byte data,
 * optionally with a step, and offers reading results, a SensorFactorContext, reset and an int
 * flag. CppProxy holds a native handle and forwards every call to a matching private native
 * method. The proxy owns that handle: destroy releases it once, and finalize calls destroy when
 * the proxy is collected. Besides the handle and the destroyed flag the proxy keeps no Java-side
 * state, so every result comes straight from native code.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SensorCalibrator {

    public abstract CalibState putCalibData(byte[] rawData);
    /**
     * The abstract parameter is named step while the proxy names it stepIndex; only its position
     * matters to callers.
     */
    public abstract CalibState putCalibDataWithStep(int step, byte[] rawData);

    public abstract CalibRawResult getCalibRawResult();
    public abstract CalibInfo getCalibInfo();

    public abstract void setCalibSensorFactorContext(SensorFactorContext context);
    public abstract SensorFactorContext getCalibSensorFactorContext();

    public abstract void reset();

    public abstract int setCalibFlg(int flg);
    public abstract int getCalibFlg();


    static final class CppProxy extends SensorCalibrator
    {
        /**
         * Opaque handle to the native object; the constructor rejects zero, so every proxy passes
         * a non-zero value to each native call.
         */
        private final long nativeRef;
        /**
         * Shared by destroy and finalize so that nativeDestroy runs at most once per proxy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside SensorCalibrator can construct it; a zero handle throws
         * before the field is set.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the previous value atomically, so when two threads, or an explicit
            // call and finalize, race, exactly one sees false and releases the handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        public CalibState putCalibData(byte[] rawData) {
            return native_putCalibData(this.nativeRef, rawData);
        }
        private native CalibState native_putCalibData(long _nativeRef, byte[] rawData);

        public CalibState putCalibDataWithStep(int stepIndex, byte[] rawData) {
            return native_putCalibDataWithStep(this.nativeRef, stepIndex, rawData);
        }
        private native CalibState native_putCalibDataWithStep(long _nativeRef, int stepIndex, byte[] rawData);

        public CalibRawResult getCalibRawResult() {
            return native_getCalibRawResult(this.nativeRef);
        }
        private native CalibRawResult native_getCalibRawResult(long _nativeRef);

        public CalibInfo getCalibInfo() {
            return native_getCalibInfo(this.nativeRef);
        }
        private native CalibInfo native_getCalibInfo(long _nativeRef);

        public void setCalibSensorFactorContext(SensorFactorContext gravity) {
            native_setCalibSensorFactorContext(this.nativeRef, gravity);
        }
        private native void native_setCalibSensorFactorContext(long _nativeRef, SensorFactorContext gravity);

        public SensorFactorContext getCalibSensorFactorContext() {
            return native_getCalibSensorFactorContext(this.nativeRef);
        }
        private native SensorFactorContext native_getCalibSensorFactorContext(long _nativeRef);

        public void reset() {
            native_reset(this.nativeRef);
        }
        private native void native_reset(long _nativeRef);

        public int setCalibFlg(int calibFlg) {
            return native_setCalibFlg(this.nativeRef, calibFlg);
        }
        private native int native_setCalibFlg(long _nativeRef, int calibFlg);

        public int getCalibFlg() {
            return native_getCalibFlg(this.nativeRef);
        }
        private native int native_getCalibFlg(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }




}
