package com.ixbetia.platform.cv;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The order the docs expect is initialize, startNewSession, then putFrame or putFrameAndroid for
 * each frame, and cancelCurrentSession or uninitialize at the end. setDetectionMode belongs
 * between sessions.
 */
public abstract class BasketballHighlightDetector {

    /**
     * Creates instance of Basketball Highlight Detector.
     * @param modelContext The context which contains parameters to be used to
     *                     create a Basketball Highlight Detector.
     */
    public static native BasketballHighlightDetector createBasketballHighlightDetector(
            /*const*/ BasketballHighlightModelContext modelContext);

    /**
     * Initializes the Basketball Highlight Detector.
     * @delegate The delegate for the Basketball Highlight Detector, used to get feedback.
     * @return True if succeed, otherwise it will return False.
     */
    public abstract boolean initialize(BasketballHighlightDetectorDelegate delegate);

    /**
     * Uninitializes the Basketball Highlight Detector.
     */
    public abstract void uninitialize();

    /**
     * Set the highlight detection mode.
     * @mode The detection mode.
     * Note: This function must be called between two sessions.
     *
     * detectionMode: Shows the highlight detection mode
     */
    public abstract void setDetectionMode(HighlightDetectionMode mode);

    /**
     * Start a new session for highlight detection.
     * @param context The context of new session.
     * @return True if succeed, otherwise it will return False.
     */
    public abstract boolean startNewSession(
            /*const*/ BasketballHighlightDetectionSessionContext context);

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

    /**
     * The only implementation shown. Each method passes the fixed native handle to its native
     * counterpart and adds no logic of its own.
     */
    static final class CppProxy extends BasketballHighlightDetector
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
            // getAndSet lets only the first caller release the native object. That holds when
            // destroy is called directly, later again from finalize, or from two threads at once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the native object when the proxy is collected without an explicit destroy. If
         * destroy already ran, the flag makes this a no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public boolean initialize(BasketballHighlightDetectorDelegate delegate)
        {
            return native_initialize(this.nativeRef, delegate);
        }
        private native boolean native_initialize(long _nativeRef, BasketballHighlightDetectorDelegate delegate);

        @Override
        public void uninitialize()
        {
            native_uninitialize(this.nativeRef);
        }
        private native void native_uninitialize(long _nativeRef);

        @Override
        public void setDetectionMode(HighlightDetectionMode _mode)
        {
            // Per the interface doc, call this only between two sessions.
            native_setDetectionMode(this.nativeRef, _mode);
        }
        private native void native_setDetectionMode(long _nativeRef, HighlightDetectionMode mode);

        @Override
        public boolean startNewSession(BasketballHighlightDetectionSessionContext _context)
        {
            return native_startNewSession(this.nativeRef, _context);
        }
        private native boolean native_startNewSession(long _nativeRef, BasketballHighlightDetectionSessionContext context);

        @Override
        public void cancelCurrentSession()
        {
            native_cancelCurrentSession(this.nativeRef);
        }
        private native void native_cancelCurrentSession(long _nativeRef);

        @Override
        public PutFrameResult putFrame(/*const*/ ImageFrame _frame)
        {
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
