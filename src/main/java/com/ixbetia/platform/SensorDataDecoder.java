/*
 * Declares a byte-array decoder with a native factory. CppProxy forwards decode, fetchDecodedData,
 * flushDecodeBuffer and reset to the native object behind nativeRef. Any buffering lives on the
 * native side, since the proxy keeps only the handle and the destroyed flag.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SensorDataDecoder {

    public abstract int decode(byte[] raw);
    public abstract byte[] fetchDecodedData();
    public abstract byte[] flushDecodeBuffer();
    public abstract void reset();

    /**
     * CppProxy's constructor is private, so outside callers obtain instances only through this
     * factory.
     */
    public static native SensorDataDecoder createSensorDataDecoder();



    static final class CppProxy extends SensorDataDecoder
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes nativeDestroy run once even if both destroy and finalize run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        /**
         * Returns the native int result unchanged; its meaning is set by the native side.
         */
        public int decode(byte[] raw) {
            return native_decode(this.nativeRef, raw);
        }
        private native int native_decode(long _nativeRef, byte[] raw);

        public byte[] fetchDecodedData() {
            return native_fetchDecodedData(this.nativeRef);
        }
        private native byte[] native_fetchDecodedData(long _nativeRef);

        public byte[] flushDecodeBuffer() {
            return native_flushDecodeBuffer(this.nativeRef);
        }
        private native byte[] native_flushDecodeBuffer(long _nativeRef);

        public void reset() {
            native_reset(this.nativeRef);
        }
        private native void native_reset(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
