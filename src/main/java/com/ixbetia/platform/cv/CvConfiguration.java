/*
 * Exposes one static native call that sets the library's log level. The nested proxy wraps a
 * native handle, which must be nonzero, and releases it at most once.
 */
package com.ixbetia.platform.cv;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CvConfiguration {

    /**
     * Can set the log level for specified modules
     * @logLevel The log level to be set
     */
    public static native void setLogLevel(LogLevel logLevel);

    static final class CppProxy extends CvConfiguration
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every proxy refers to a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes nativeDestroy run only once, even when destroy is called both
            // directly and from finalize.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }
        private native void nativeDestroy(long nativeRef);
    }
}
