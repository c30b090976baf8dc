/*
 * Native-backed report builder with two operations. generateReport combines a list of GolfSwing
 * records and a GolfAvgReport into a GolfReport. generateDailySummary takes a list of existing
 * GolfDsDailySummary entries plus a list of GolfDsSwing records, incSwings, and returns a list of
 * daily summaries. createReportGenerator is the native factory. CppProxy passes every call on with
 * its handle.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GolfReportGenerator {
    public abstract GolfReport generateReport(java.util.ArrayList<GolfSwing> swings, GolfAvgReport avgReport);
    public abstract java.util.ArrayList<GolfDsDailySummary> generateDailySummary(java.util.ArrayList<GolfDsDailySummary> dailySummary, java.util.ArrayList<GolfDsSwing> incSwings);

    public static native GolfReportGenerator createReportGenerator();

    static final class CppProxy extends GolfReportGenerator
    {
        /**
         * Non-zero handle to the native generator; shared by both operations and by nativeDestroy.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Failing here keeps a zero handle from ever reaching the native calls below.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The first call flips the flag and frees the native object; any repeat, whether
            // explicit or from finalize, finds true and stops.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Covers proxies that were never destroyed explicitly; the shared flag stops a double
            // free.
            destroy();
            super.finalize();
        }

        @Override
        public GolfReport generateReport(java.util.ArrayList<GolfSwing> swings, GolfAvgReport avgReport)
        {
            return native_generateReport(this.nativeRef, swings, avgReport);
        }
        private native GolfReport native_generateReport(long _nativeRef, java.util.ArrayList<GolfSwing> swings, GolfAvgReport avgReport);

        @Override
        public java.util.ArrayList<GolfDsDailySummary> generateDailySummary(java.util.ArrayList<GolfDsDailySummary> dailySummary, java.util.ArrayList<GolfDsSwing> incSwings)
        {
            // Both lists go to native code as the same ArrayList references the caller passed in.
            return native_generateDailySummary(this.nativeRef, dailySummary, incSwings);
        }
        private native java.util.ArrayList<GolfDsDailySummary> native_generateDailySummary(long _nativeRef, java.util.ArrayList<GolfDsDailySummary> dailySummary, java.util.ArrayList<GolfDsSwing> incSwings);

        private native void nativeDestroy(long nativeRef);
    }
}
