package com.ixbetia.platform.cv;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks one audio slice per hasImpact call and returns the answer directly, with no delegate or
 * session.
 */
public abstract class ImpactAudioDetector {

    /**
     * To create a sound detector
     * @param context The context of the model
     */
    public static native ImpactAudioDetector createImpactAudioDetector(
            /*const*/ ImpactAudioModelContext context);

    /**
     * To set sound model
     * @param context The context of the model
     * @return A boolean. True means success, false means failed.
     */
    public abstract boolean setModelContext(/*const*/ ImpactAudioModelContext context);

    /**
     * Returns whether the audio data has impact sound
     * @param audioData Audio data slice to be detected
     * @return A boolean. True means has impact, false means no impact.
     */
    public abstract boolean hasImpact(/*const*/ ArrayList<Short> audioData);

    /**
     * Same lifecycle as the other proxies: a zero handle is rejected, and nativeDestroy runs at
     * most once.
     */
    static final class CppProxy extends ImpactAudioDetector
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
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public boolean setModelContext(/*const*/ ImpactAudioModelContext _context)
        {
            return native_setModelContext(this.nativeRef, _context);
        }
        private native boolean native_setModelContext(long _nativeRef, /*const*/ ImpactAudioModelContext context);

        @Override
        public boolean hasImpact(/*const*/ ArrayList<Short> audioData)
        {
            // Samples arrive as boxed Short values, one per list element. The list is passed on as
            // given.
            return native_hasImpact(this.nativeRef, audioData);
        }
        private native boolean native_hasImpact(long _nativeRef, /*const*/ ArrayList<Short> audioData);

        private native void nativeDestroy(long nativeRef);
    }
}
