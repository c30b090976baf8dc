/*
 * Read-only settings fixed for a build. Implementations supply every value, and callers can read
 * them but have no way to change them.
 */
package unnamed;

/**
 * The app's fixed configuration: API server URL, database name, user agent, log level and the
 * crash report and event tracking switches.
 */
public interface AppConfig {
    String getDbName();
    String getApiUrl();
    String getUserAgent();
    boolean isCrashReportEnabled();
    boolean isEventTrackingEnabled();
    int getLogLevel();
}
