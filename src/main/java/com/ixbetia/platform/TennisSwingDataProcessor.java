/*
 * Declares a match-processing API and a native factory that builds it from TennisPlayersInfo and a
 * TennisDetachContext. Callers configure it with setMatchConfig and setGamePlayersInfo and mark
 * start and end with startMatch and endMatch. parseData takes swing bytes with a timestamp and a
 * server id, and gameRallyEndedByTimer yields a TennisMetaInfo without new data. CppProxy forwards
 * each call to the native object behind its handle.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TennisSwingDataProcessor {

    public abstract void setMatchConfig(TennisGameConfig startMatchConfig);
    public abstract void setGamePlayersInfo(TennisPlayersInfo playersInfo);

    public abstract TennisMetaInfo parseData(byte[] swingData, long timestamp, int serverId);

    public abstract TennisMetaInfo gameRallyEndedByTimer();

    public abstract void startMatch();

    public abstract void endMatch();


    /**
     * Players info is given here and can also be passed later through setGamePlayersInfo.
     */
    public static native TennisSwingDataProcessor createSwingDataProcessor(TennisPlayersInfo playersInfo, TennisDetachContext detachContext);


    static final class CppProxy extends TennisSwingDataProcessor
    {
        private final long nativeRef;
        /**
         * Lets destroy release the native object only once, whether it is called directly or from
         * finalize.
         */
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
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        /**
         * The proxy names the timestamp parameter m_pts; it and serverId are forwarded unchanged.
         */
        public TennisMetaInfo parseData(byte[] data, long m_pts, int serverId) {
            return native_parseData(this.nativeRef, data, m_pts, serverId);
        }
        private native TennisMetaInfo native_parseData(long _nativeRef, byte[] data, long m_pts, int serverId);

        public void setMatchConfig(TennisGameConfig startMatchConfig) {
            native_setMatchConfig(this.nativeRef, startMatchConfig);
        }
        private native void native_setMatchConfig(long _nativeRef, TennisGameConfig startMatchConfig);

        /**
         * Takes no input beyond the handle; whatever it returns is built entirely by native code.
         */
        public TennisMetaInfo gameRallyEndedByTimer() {
            return native_gameRallyEndedByTimer(this.nativeRef);
        }
        private native TennisMetaInfo native_gameRallyEndedByTimer(long _nativeRef);

        public void setGamePlayersInfo(TennisPlayersInfo playersInfo) {
            native_setGamePlayersInfo(this.nativeRef, playersInfo);
        }
        private native void native_setGamePlayersInfo(long _nativeRef, TennisPlayersInfo playersInfo);

        public void startMatch() {
            native_startMatch(this.nativeRef);
        }
        private native void native_startMatch(long _nativeRef);

        public void endMatch() {
            native_endMatch(this.nativeRef);
        }
        private native void native_endMatch(long _nativeRef);


        private native void nativeDestroy(long nativeRef);
    }
}
