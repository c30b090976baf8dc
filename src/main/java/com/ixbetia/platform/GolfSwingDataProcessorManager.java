/*
 * Native-backed golf swing parser that takes a SensorType on each parseData call, along with
 * sensor bytes, forwards and backwards phone-sensor lists and a timestamp, and returns a
 * GolfSwingResult. createSwingDataProcessorManager is the native factory and builds an instance
 * from an initial GolfSwingAlgoContext. updateSwingAlgoContext later passes another context to the
 * same native object.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GolfSwingDataProcessorManager {
    /**
     * Parse sensor data bytes into GolfSwingResult struct.
     */
    public abstract GolfSwingResult parseData(SensorType sensorType, byte[] data, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp);
    public abstract void updateSwingAlgoContext(GolfSwingAlgoContext ctx);

    /**
     * Takes the starting context at creation, unlike GolfSwingDataProcessor, which receives a
     * context only through updateSwingAlgoContext.
     */
    public static native GolfSwingDataProcessorManager createSwingDataProcessorManager(GolfSwingAlgoContext ctx);

    static final class CppProxy extends GolfSwingDataProcessorManager
    {
        /**
         * Handle that links this proxy to its native manager; non-zero by construction.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with a RuntimeException before it can be stored.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the release happen at most once across explicit calls and finalize.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is garbage-collected without destroy
            // having been called.
            destroy();
            super.finalize();
        }

        @Override
        public GolfSwingResult parseData(SensorType sensorType, byte[] data, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp)
        {
            // SensorType goes to native code ahead of the data, so one manager serves every sensor
            // type instead of one processor per type.
            return native_parseData(this.nativeRef, sensorType, data, phoneSensorDataArrayForwards, phoneSensorDataArrayBackwards, timestamp);
        }
        private native GolfSwingResult native_parseData(long _nativeRef, SensorType sensorType, byte[] data, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp);

        @Override
        public void updateSwingAlgoContext(GolfSwingAlgoContext ctx)
        {
            native_updateSwingAlgoContext(this.nativeRef, ctx);
        }
        private native void native_updateSwingAlgoContext(long _nativeRef, GolfSwingAlgoContext ctx);

        private native void nativeDestroy(long nativeRef);
    }
}
