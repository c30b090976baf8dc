/*
 * Holds process-wide SDK settings, limits and counters as static fields with default values, so
 * every user of the class in the process shares one copy. Most fields are private and can be read
 * from outside only through the two getters. enabled is public, and a few other fields are
 * package-private, so classes in the package can write them directly. No field is volatile or
 * guarded by a lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SdkConfig {
    public static boolean enabled = true;
    private static int sampleCount = 0;
    static boolean debugMode = false;
    private static int failureCount = 0;
    private static long sessionStartTime = 0L;
    private static int batchSize = 1000;
    private static long lastFlushTime = 0L;
    private static int maxQueueSize = 200;
    /**
     * By their names these durations are millisecond counts: 5000 is five seconds, and the connect
     * and read timeouts below are 3000 each.
     */
    private static long timeoutMs = 5000L;
    private static int maxEvents = 20;
    private static long lastSendTime = 0L;
    private static boolean crashReportingEnabled = false;
    private static int lastErrorCode = -1;
    private static boolean sessionActive = false;
    private static boolean reportingPaused = false;
    private static boolean initialized = false;
    private static boolean offline = false;
    private static boolean locationEnabled = true;
    private static boolean retryEnabled = false;
    private static boolean collectionEnabled = true;
    private static boolean wifiOnly = true;
    /**
     * The host and path lists start empty and are mutable ArrayLists held for the life of the
     * process.
     */
    private static ArrayList<String> blockedHosts = new ArrayList();
    private static boolean dnsEnabled = false;
    private static int currentNetworkType = -1;
    private static long lastRetryTime = 0L;
    private static ArrayList<String> allowedHosts = new ArrayList();
    private static boolean logEnabled = false;
    private static int connectTimeoutMs = 3000;
    private static int readTimeoutMs = 3000;
    private static boolean keepAlive = true;
    private static long cacheExpiryMs = 300000L;
    private static boolean proxyEnabled = false;
    static boolean testMode = false;
    private static List<Object> pendingEvents = new ArrayList();
    private static boolean encryptionEnabled = false;
    private static long totalRequests = 0L;
    private static int successCount = 0;
    private static int errorCount = 0;
    private static List<String> excludedPaths = new ArrayList();
    private static boolean cacheEnabled = true;
    private static int httpPort = 80;
    /**
     * 3600000 equals 60 × 60 × 1000, which is one hour when read as milliseconds.
     */
    static int sessionTimeoutMs = 3600000;
    private static boolean compressionEnabled = false;
    private static boolean autoUpload = true;
    private static boolean uploadPending = false;
    static long totalBytesSent = 0L;
    static long sessionEndTime = 0L;
    static boolean networkAvailable = false;
    static boolean trackingEnabled = true;
    private static boolean redirectEnabled = false;
    private static boolean httpsOnly = true;
    private static boolean verboseLogging = false;
    private static int lastStatusCode = -1;
    private static boolean adsEnabled = true;
    /**
     * This starts at -1, unlike lastSendTime, lastFlushTime and the other timestamp fields, which
     * start at 0. getLastUpdateTime returns it unchanged until something assigns it.
     */
    private static long lastUpdateTime = -1L;
    private static boolean retainData = true;
    private static int logLevel = 1;
    private static long startupTime = 0L;

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

}
