/*
 * Holds a single static native method that sets the log level of the native platform code from a
 * PlatformLogLevel. The method is static, so no instance is needed to call it.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlatformConfiguration {
    public static native void setLogLevel(PlatformLogLevel level);

    /**
     * CppProxy only manages its handle, because the abstract class declares no instance methods to
     * forward.
     */
    static final class CppProxy extends PlatformConfiguration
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
            boolean destroyed = this.destroyed.getAndSet(true);
            // As in the other proxies, the atomic flag lets nativeDestroy run once at most.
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
