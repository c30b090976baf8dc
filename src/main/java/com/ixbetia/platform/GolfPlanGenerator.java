/*
 * Native-backed generator with one operation: it turns GolfEvalReportMetrics into a GolfPlan.
 * createPlanGenerator is the native factory and takes no arguments. CppProxy forwards the call
 * together with its handle.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GolfPlanGenerator {
    public abstract GolfPlan generateRecommendedPlanInEvalReport(GolfEvalReportMetrics evalReport);

    public static native GolfPlanGenerator createPlanGenerator();

    static final class CppProxy extends GolfPlanGenerator
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero up front means a live proxy always carries a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // Only the first call sees false from getAndSet and frees the native object; later
            // calls, including the one from finalize, do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Frees the native object if the proxy is collected without destroy having been
            // called.
            destroy();
            super.finalize();
        }

        @Override
        public GolfPlan generateRecommendedPlanInEvalReport(GolfEvalReportMetrics evalReport)
        {
            return native_generateRecommendedPlanInEvalReport(this.nativeRef, evalReport);
        }
        private native GolfPlan native_generateRecommendedPlanInEvalReport(long _nativeRef, GolfEvalReportMetrics evalReport);

        private native void nativeDestroy(long nativeRef);
    }
}
