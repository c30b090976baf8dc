/*
 * Wraps a native baseball swing analyser. parseData turns sensor bytes and a timestamp into a
 * BaseballSwingResult. updateSwingAlgoContext passes a BaseballSwingAlgoContext to the same native
 * object. getVersion returns a list of integers read from it. Unlike BadmintonSwingDataProcessor,
 * this class declares no static factory of its own.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseballSwingDataProcessor {
    /**
     * Parse sensor data bytes into BaseballSwingResult struct.
     */
    public abstract BaseballSwingResult parseData(byte[] data, long timestamp);
    public abstract void updateSwingAlgoContext(BaseballSwingAlgoContext ctx);
    public abstract java.util.ArrayList<Integer> getVersion();

    static final class CppProxy extends BaseballSwingDataProcessor
    {
        /**
         * Handle checked non-zero at construction and passed unchanged to every native call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with a RuntimeException.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The atomic swap makes destroy idempotent: a second or concurrent call sees true and
            // skips nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object at collection time only when destroy was not already
            // called.
            destroy();
            super.finalize();
        }

        @Override
        public BaseballSwingResult parseData(byte[] data, long timestamp)
        {
            return native_parseData(this.nativeRef, data, timestamp);
        }
        private native BaseballSwingResult native_parseData(long _nativeRef, byte[] data, long timestamp);

        @Override
        public void updateSwingAlgoContext(BaseballSwingAlgoContext ctx)
        {
            native_updateSwingAlgoContext(this.nativeRef, ctx);
        }
        private native void native_updateSwingAlgoContext(long _nativeRef, BaseballSwingAlgoContext ctx);

        @Override
        public java.util.ArrayList<Integer> getVersion()
        {
            // Each call asks the native side afresh; nothing is cached in the proxy.
            return native_getVersion(this.nativeRef);
        }
        private native java.util.ArrayList<Integer> native_getVersion(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
