/*
 * Static entry points to ReportDispatcher for single events, events with a byte payload, starting
 * and stopping. startReporting acts only for mode 4 with both configs enabled. It copies identity
 * fields from ServiceConfig into SessionState, builds a DeviceInfoBundle whose two policy objects
 * read config.timing on every call, and then starts the dispatcher. flushReports stops the
 * dispatcher under the same mode 4 test, but it does not check the enabled flags.
 */
package unnamed;

import android.content.Context;

public class ReportHelper {

    public static void reportEvent(int eventCode)
    {
        ReportDispatcher.report(eventCode);
    }

    public static void reportEventWithData(int eventCode, byte[] payload)
    {
        ReportDispatcher.reportData(eventCode,payload);
    }

    public static void flushReports(ServiceConfig cfg)
    {
        // A null config, or any mode other than 4, leads to no dispatcher call.
        if ((cfg != null) && (cfg.mode == 4)) {
            ReportDispatcher.stop();
        }
    }


    public static void startReporting(Context ctx, ServiceConfig config, ProviderConfig wifiSettings)
    {
        // config must be non-null. wifiSettings is read only after the mode and enabled checks
        // pass, and from that point it must be non-null too.
        if ((config.mode == 4) && (config.enabled)&&(wifiSettings.isEnable())) {

            // Session fields are all set before ReportDispatcher.start runs at the end of this
            // block.
            SessionState.setChannel((byte)4);
            SessionState.setDeviceId(config.deviceId);
            SessionState.setToken(config.token);
            DeviceInfo3.setOaidFromContext(ctx, config.oaid);
            SessionState.setSessionId(config.sessionId);
            SessionState.setUserId(config.userId);

            /**  初始化设备数据传递日志功能模块  */


            final DeviceInfoBundle bundle = new DeviceInfoBundle();

            bundle.positionInfo = config.positionInfo;
            // This anonymous policy reads config.timing each time a method is called instead of
            // copying it, so later changes to that object's fields take effect. When there is no
            // timing object, each getter falls back to a fixed default.
            bundle.cellInfo = new CacheConfig()
            {

                @Override
                public boolean isEnabled(int type) {
                    // Type 1 is always on. Type 0 follows timing.enabled and is off when there is
                    // no timing object. Every other type is off.
                    if (type == 1) {
                        return true;
                    }
                    if ((type == 0) && (config.timing!= null)) {
                        return config.timing.enabled;
                    }
                    return false;
                }

                @Override
                public void flush() {}

                @Override
                public long getTimeout(int paramInt)
                {
                    // The int argument is ignored, so every type gets the same value;
                    // getRetryInterval does the same.
                    if (config.timing != null) {
                        return config.timing.timeoutDelay;
                    }
                    return 5000L;
                }

                @Override
                public long getMidInterval() {
                    if (config.timing != null) {
                        return config.timing.midDelay;
                    }
                    return 100000L;
                }

                @Override
                public int getBatchSize()
                {
                    // Batch size and record limit are constants and do not come from TimingConfig.
                    return 10;
                }

                @Override
                public long getLongInterval() {
                    // This fallback is 300000, but a TimingConfig built by its constructor carries
                    // 60000. The value therefore changes as soon as a timing object is present.
                    if (config.timing != null) {
                        return config.timing.longDelay;
                    }
                    return 300000L;
                }

                @Override
                public int getMaxRecords() {
                    return 10000;
                }

                @Override
                public long getMinInterval() {
                    if (config.timing != null) {
                        return config.timing.minDelay;
                    }
                    return 100L;
                }

                @Override
                public long getShortInterval() {
                    if (config.timing != null) {
                        return config.timing.shortDelay;
                    }
                    return 60000L;
                }

                @Override
                public long getMaxAge() {
                    if (config.timing != null) {
                        return config.timing.maxAge;
                    }
                    return 864000000L;
                }

                @Override
                public long getRetryInterval(int paramInt) {
                    if (config.timing != null) {
                        return config.timing.retryDelay;
                    }
                    return 1000L;
                }

            };

            // Returns the same values as the cellInfo policy for every method the two share, and
            // adds getExtra. The two are separate code, so an edit to one does not carry over to
            // the other.
            bundle.networkInfo = new NetworkInfo2()
            {

                @Override
                public boolean isEnabled(int type) {
                    if (type == 1) {
                        return true;
                    }
                    if ((type == 0) && (config.timing != null)) {
                        return config.timing.enabled;
                    }
                    return false;
                }

                @Override
                public void flush() {}

                @Override
                public long getTimeout(int paramInt)
                {
                    if (config.timing != null) {
                        return config.timing.timeoutDelay;
                    }
                    return 5000L;
                }

                @Override
                public long getMidInterval() {
                    if (config.timing != null) {
                        return config.timing.midDelay;
                    }
                    return 100000L;
                }

                @Override
                public long getLongInterval() {
                    if (config.timing != null) {
                        return config.timing.longDelay;
                    }
                    return 300000L;
                }

                @Override
                public int getMaxRecords() {
                    return 10000;
                }

                @Override
                public long getMinInterval() {
                    if (config.timing != null) {
                        return config.timing.minDelay;
                    }
                    return 100L;
                }

                @Override
                public long getShortInterval() {
                    if (config.timing != null) {
                        return config.timing.shortDelay;
                    }
                    return 60000L;
                }

                @Override
                public long getMaxAge() {
                    if (config.timing != null) {
                        return config.timing.maxAge;
                    }
                    return 864000000L;
                }

                @Override
                public long getExtra() {
                    // A constant with no counterpart in the config.
                    return 10L;
                }

                @Override
                public long getRetryInterval(int paramInt) {
                    if (config.timing != null) {
                        return config.timing.retryDelay;
                    }
                    return 1000L;
                }

            };

            // Runs only when all three checks have passed; otherwise nothing is set or started.
            ReportDispatcher.start(ctx, bundle);

        }
    }


}
