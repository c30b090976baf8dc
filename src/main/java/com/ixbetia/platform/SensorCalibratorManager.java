/*
 * Declares a calibration API keyed by SensorType, plus a static native factory,
 * createSensorCalibratorManager, that supplies instances. CppProxy holds the native handle and
 * forwards every call with the handle added as the first argument. Feeding data, reading results
 * and reading the SensorFactorContext take a SensorType. Setting the context, reset and the flag
 * calls carry no SensorType.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SensorCalibratorManager {

    /**
     * CppProxy's constructor is private, so this native factory is how callers outside the class
     * obtain an instance.
     */
    public static native SensorCalibratorManager createSensorCalibratorManager();

    public abstract CalibState putCalibData(SensorType sensorType, byte[] rawData);
    public abstract CalibState putCalibDataWithStep(int stepIndex, SensorType sensorType, byte[] rawData);

    public abstract CalibRawResult getCalibRawResult(SensorType sensorType);
    public abstract CalibInfo getCalibInfo(SensorType sensorType);

    public abstract void setCalibSensorFactorContext(SensorFactorContext gravity);
    public abstract SensorFactorContext getCalibSensorFactorContext(SensorType sensorType);

    public abstract void reset();

    public abstract int setCalibFlg(int calibFlg);
    public abstract int getCalibFlg();


    static final class CppProxy extends SensorCalibratorManager
    {
        /**
         * Native handle, non-zero from construction on and passed unchanged to each native call.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so the handle is released at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // Atomic swap: only the first of several destroy calls, including the one from
            // finalize, sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Releases the native handle if the owner never called destroy; super.finalize runs
            // afterwards.
            destroy();
            super.finalize();
        }

        public CalibState putCalibData(SensorType sensorType, byte[] rawData) {
            return native_putCalibData(this.nativeRef, sensorType, rawData);
        }
        private native CalibState native_putCalibData(long _nativeRef, SensorType sensorType, byte[] rawData);

        public CalibState putCalibDataWithStep(int stepIndex, SensorType sensorType, byte[] rawData) {
            return native_putCalibDataWithStep(this.nativeRef, stepIndex, sensorType, rawData);
        }
        private native CalibState native_putCalibDataWithStep(long _nativeRef, int stepIndex, SensorType sensorType, byte[] rawData);

        public CalibRawResult getCalibRawResult(SensorType sensorType) {
            return native_getCalibRawResult(this.nativeRef, sensorType);
        }
        private native CalibRawResult native_getCalibRawResult(long _nativeRef, SensorType sensorType);

        public CalibInfo getCalibInfo(SensorType sensorType) {
            return native_getCalibInfo(this.nativeRef, sensorType);
        }
        private native CalibInfo native_getCalibInfo(long _nativeRef, SensorType sensorType);

        /**
         * Takes no SensorType, unlike the getter below, which reads the context per sensor type.
         */
        public void setCalibSensorFactorContext(SensorFactorContext gravity) {
            native_setCalibSensorFactorContext(this.nativeRef, gravity);
        }
        private native void native_setCalibSensorFactorContext(long _nativeRef, SensorFactorContext gravity);

        /**
         * The returned object comes from native code; nothing is cached here, so each call crosses
         * JNI again.
         */
        public SensorFactorContext getCalibSensorFactorContext(SensorType sensorType) {
            return native_getCalibSensorFactorContext(this.nativeRef, sensorType);
        }
        private native SensorFactorContext native_getCalibSensorFactorContext(long _nativeRef, SensorType sensorType);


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
