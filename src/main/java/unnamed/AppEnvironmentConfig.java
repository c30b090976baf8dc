/*
 * Supplies the app-wide settings behind AppConfig: server base address, event tracking and crash
 * reporting switches, database file name, log level and user agent.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;

/**
 * Fixed configuration exposed through the AppConfig interface; each getter returns a constant.
 */
public class AppEnvironmentConfig implements AppConfig {


    @Override
    public String getApiUrl() {
        return "https://api2.acme.example";
    }


    @Override
    public boolean isEventTrackingEnabled() {
        return true;
    }


    @Override
    public String getDbName() {
        return "Golf3.db";
    }

    @Override
    public String getUserAgent() {
        // The user agent is built again on every call from the application context, so it is never
        // cached and needs that context to exist.
        return UserAgent.buildUserAgent(ZeppApplication.getAppContext(), "Golf", "4.4.5");
    }

    @Override
    public int getLogLevel() {
        return 2;
    }


    @Override
    public boolean isCrashReportEnabled() {
        return true;
    }
}
