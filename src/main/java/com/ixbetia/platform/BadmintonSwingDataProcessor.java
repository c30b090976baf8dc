/*
 * Java face of a natively implemented badminton analyser; createSwingDataProcessor is its native
 * factory, taking the players and a BadmintonDetachContext. The inner CppProxy forwards each
 * abstract method to a native function along with nativeRef, the handle it was built with.
 * parseData turns raw sensor bytes, a timestamp and a sensor id into a BadmintonMetaInfo. The
 * setters and the match and timer calls return nothing, so whatever they change lives behind that
 * handle.
 */
package com.ixbetia.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BadmintonSwingDataProcessor {
    /**
     * Parse sensor data bytes into BadmintonMetaInfo struct.
     */
    public abstract BadmintonMetaInfo parseData(byte[] data, long timestamp, int sensorId);
    public abstract void setMatchConfig(BadmintonGameConfig matchConfig);
    public abstract BadmintonMetaInfo gameRallyEndedByTimer();
    public abstract void setGamePlayersInfo(BadmintonPlayersInfo info);
    public abstract void setSpeedData(BadmintonSpeedData speedData);
    public abstract void startMatch();
    public abstract void endMatch();

    public static native BadmintonSwingDataProcessor createSwingDataProcessor(BadmintonPlayersInfo badmintonPlayersInfo, BadmintonDetachContext detachCtx);

    static final class CppProxy extends BadmintonSwingDataProcessor
    {
        /**
         * Never zero, because the constructor rejects zero; passed as the first argument of every
         * native call.
         */
        private final long nativeRef;
        /**
         * Set to true by the first destroy, so the native object is released at most once, even if
         * destroy and finalize run on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Throws before any field is assigned, so no proxy ever exists with a zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the earlier value atomically. Only the first caller sees false and
            // reaches nativeDestroy; every later call returns without touching native code.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Lets garbage collection release the native object when no one called destroy; after
            // an explicit destroy this call does nothing.
            destroy();
            super.finalize();
        }

        @Override
        public BadmintonMetaInfo parseData(byte[] data, long timestamp, int sensorId)
        {
            return native_parseData(this.nativeRef, data, timestamp, sensorId);
        }
        private native BadmintonMetaInfo native_parseData(long _nativeRef, byte[] data, long timestamp, int sensorId);

        @Override
        public void setMatchConfig(BadmintonGameConfig matchConfig)
        {
            native_setMatchConfig(this.nativeRef, matchConfig);
        }
        private native void native_setMatchConfig(long _nativeRef, BadmintonGameConfig matchConfig);

        @Override
        public BadmintonMetaInfo gameRallyEndedByTimer()
        {
            return native_gameRallyEndedByTimer(this.nativeRef);
        }
        private native BadmintonMetaInfo native_gameRallyEndedByTimer(long _nativeRef);

        @Override
        public void setGamePlayersInfo(BadmintonPlayersInfo info)
        {
            native_setGamePlayersInfo(this.nativeRef, info);
        }
        private native void native_setGamePlayersInfo(long _nativeRef, BadmintonPlayersInfo info);

        @Override
        public void setSpeedData(BadmintonSpeedData speedData)
        {
            native_setSpeedData(this.nativeRef, speedData);
        }
        private native void native_setSpeedData(long _nativeRef, BadmintonSpeedData speedData);

        @Override
        public void startMatch()
        {
            native_startMatch(this.nativeRef);
        }
        private native void native_startMatch(long _nativeRef);

        @Override
        public void endMatch()
        {
            native_endMatch(this.nativeRef);
        }
        private native void native_endMatch(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
