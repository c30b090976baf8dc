/*
 * Native-backed golf swing analyser. parseData combines sensor bytes, two lists of
 * GolfPhoneSensorData (a forwards and a backwards list) and a timestamp into a GolfSwingResult.
 * updateSwingAlgoContext hands a GolfSwingAlgoContext to the same native object. The class
 * declares no static factory; GolfSwingDataProcessorManager offers a similar parseData that also
 * takes a SensorType.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GolfSwingDataProcessor {
    /**
     * Parse sensor data bytes into GolfSwingResult struct.
     */
    public abstract GolfSwingResult parseData(byte[] data, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp);
    public abstract void updateSwingAlgoContext(GolfSwingAlgoContext ctx);

    static final class CppProxy extends GolfSwingDataProcessor
    {
        /**
         * Non-zero native handle, fixed for the proxy's lifetime.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Stops construction before nativeRef is stored, so methods never run with a zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // Atomic swap: of any number of calls, only the one that finds false releases the
            // native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object at collection time unless destroy ran earlier.
            destroy();
            super.finalize();
        }

        @Override
        public GolfSwingResult parseData(byte[] data, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp)
        {
            // The two phone-data lists have the same type, so passing them in the wrong order
            // would compile and silently swap forwards and backwards data.
            return native_parseData(this.nativeRef, data, phoneSensorDataArrayForwards, phoneSensorDataArrayBackwards, timestamp);
        }
        private native GolfSwingResult native_parseData(long _nativeRef, byte[] data, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, java.util.ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp);

        @Override
        public void updateSwingAlgoContext(GolfSwingAlgoContext ctx)
        {
            native_updateSwingAlgoContext(this.nativeRef, ctx);
        }
        private native void native_updateSwingAlgoContext(long _nativeRef, GolfSwingAlgoContext ctx);

        private native void nativeDestroy(long nativeRef);
    }
}
