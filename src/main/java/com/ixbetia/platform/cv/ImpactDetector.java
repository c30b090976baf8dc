package com.ixbetia.platform.cv;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Unlike the basketball detector, the delegate is fixed at creation and the model type at
 * initialize. The expected order is initialize, startNewSession, frames, then cancelCurrentSession
 * or uninitialize.
 */
public abstract class ImpactDetector {

    /**
     * Creates instance of ImpactDetector.
     * @param context The context which contains parameters
     *                to be used to create a ImpactDetector.
     * @param delegate The delegate for the ImpactDetector to report the results.
     * @return An instance of ImpactDetector.
     */
    public static native ImpactDetector createImpactDetector(
            /*const*/ ImpactDetectorContext context,
            ImpactDetectorDelegate delegate);

    /**
     * Initializes the ImpactDetector.
     * @param modelType The model type to be used in this detector
     * @return True if succeed, otherwise it will return False.
     */
    public abstract boolean initialize(ImpactDetectionModelType modelType);

    /**
     * Uninitializes the ImpactDetector.
     */
    public abstract void uninitialize();

    /**
     * Start a new session for ImpactDetector.
     * @param context The context of new session.
     * @return True if succeed, otherwise it will return False.
     */
    public abstract boolean startNewSession(
            /*const*/ ImpactDetectionSessionContext context);

    /**
     * Abort the current session.
     */
    public abstract void cancelCurrentSession();

    /**
     * Puts one frame into the Detector.
     * @frame The incoming frame, as IOS use
     * @return Whether it can tolerant the frame.
     *         If not, the frame might be dropped.
     *         See the enumeration for details.
     */
    public abstract PutFrameResult putFrame(/*const*/ ImageFrame frame);

    /**
     * Puts one frame into the Detector.
     * @frame The incoming frame
     * @return Whether it can tolerant the frame.
     *         If not, the frame might be dropped.
     *         See the enumeration for details.
     */
    public abstract PutFrameResult putFrameAndroid(/*const*/ ImageFrameAndroid frame);

    static final class CppProxy extends ImpactDetector
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle means no native object exists. Rejecting it here means every later
            // call receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet lets only the first caller release the native object. The first caller may
            // be an explicit destroy, finalize, or another thread.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the native object if the proxy is collected without destroy being called.
         * Otherwise this does nothing.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public boolean initialize(ImpactDetectionModelType _modelType)
        {
            return native_initialize(this.nativeRef, _modelType);
        }
        private native boolean native_initialize(long _nativeRef, ImpactDetectionModelType modelType);

        @Override
        public void uninitialize()
        {
            native_uninitialize(this.nativeRef);
        }
        private native void native_uninitialize(long _nativeRef);

        @Override
        public boolean startNewSession(/*const*/ ImpactDetectionSessionContext _context)
        {
            return native_startNewSession(this.nativeRef, _context);
        }
        private native boolean native_startNewSession(long _nativeRef, /*const*/ ImpactDetectionSessionContext context);

        @Override
        public void cancelCurrentSession()
        {
            native_cancelCurrentSession(this.nativeRef);
        }
        private native void native_cancelCurrentSession(long _nativeRef);

        @Override
        public PutFrameResult putFrame(/*const*/ ImageFrame _frame)
        {
            // Check the result. ERROR_CACHE_FULL means this frame was not kept and should be
            // dropped, and ERROR_NOT_READY means no session was started properly.
            return native_putFrame(this.nativeRef, _frame);
        }
        private native PutFrameResult native_putFrame(long _nativeRef, /*const*/ ImageFrame frame);

        @Override
        public PutFrameResult putFrameAndroid(/*const*/ ImageFrameAndroid _frame)
        {
            return native_putFrameAndroid(this.nativeRef, _frame);
        }
        private native PutFrameResult native_putFrameAndroid(long _nativeRef, /*const*/ ImageFrameAndroid frame);

        private native void nativeDestroy(long nativeRef);
    }
}
