/*
 * Process-wide entry point for queries and updates of scan results. init builds the config,
 * settings and collector once, starts reporting, and looks for a content provider in another
 * package; it starts a local WifiScanner only when none is found. Queries and updates go to the
 * provider until a call fails, then switch to the scanner for good, because only release clears
 * scanner. Every public method except getInstance synchronizes on the instance, so field changes
 * happen one call at a time.
 */
package unnamed;

import android.content.Context;

public class WifiCacheManager {

    private Context context;
    private ServiceConfig config;
    private ScanSettings2 settings;

    private ProviderQueryClient providerClient;


    private LocationCollector collector;

    private WifiScanner scanner;

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    private static volatile WifiCacheManager instance = null;
    private WifiCacheManager() {

    }


    public static WifiCacheManager getInstance() {
        if (instance == null) {
            synchronized (WifiCacheManager.class) {
                if (instance == null) {
                    instance = new WifiCacheManager();
                }
            }
        }
        return instance;
    }


    private void initScanner() {
        scanner = new WifiScanner(context, config, settings);
        scanner.start();// 启动扫描器
    }





    /**
     * Each step runs only while its field is still null, so repeated calls keep the first objects,
     * and release lets them be rebuilt. A null svcConfig is replaced by a default ServiceConfig.
     */
    public synchronized void init(Context ctx, ServiceConfig svcConfig, ProviderConfig wifiSetting) {
        if (config == null) {
            if (svcConfig == null) {
                svcConfig = new ServiceConfig();
            }
            config = svcConfig;
        }

        if (settings == null) {
            settings = new ScanSettings2();
            if (wifiSetting != null) {
                settings.providerConfig = wifiSetting;
            }
        }

        if (collector == null) {
            collector = new LocationCollector(ctx, config, settings);
            collector.start();
        }

        if (providerClient == null) {
            // context is assigned only here. queryWifi, scan and updateResult read context before
            // isAvailable, so they throw NullPointerException if called before init.
            context = ctx.getApplicationContext();

            ReportHelper.startReporting(context, config, settings);

            providerClient = new ProviderQueryClient(ctx, config, settings);

            // Providers from this app's own package are skipped, so the scanner starts only when
            // no provider from another package resolves.
            if ((!providerClient.findProvider(context.getPackageName())) && (scanner == null)) {
                initScanner();
            }
        }
    }






    public synchronized ScanResult2 queryWifi(QueryParams params, boolean isInterval) {
        int requestType = 0;

        // Interval queries take their request type from settings.getMinWifiNum(), while other
        // queries use 0. Each branch reports its own event code.
        if (isInterval) {
            if (settings != null) {
                requestType = settings.getMinWifiNum();
            }
            ReportHelper.reportEvent(100033);
        } else {
            ReportHelper.reportEvent(100034);
        }
        return queryNetworks(params, requestType, false, context.getPackageName());
    }


    public synchronized void scan(QueryParams params) {
        // forceRefresh = true, requestType = 0
        queryNetworks(params, 0, true, context.getPackageName());
    }


    public synchronized ScanResult2 queryNetworks(QueryParams params, int requestType, boolean forceRefresh, String callerPackage) {
        if (!isAvailable()) {
            return null;
        }

        // While there is no scanner, the provider is tried first. A failed query starts the
        // scanner, and the same call then goes on to query it.
        if (scanner == null) {
            ProviderCodec.QueryOutcome outcome = providerClient.queryOutcome(params, requestType, callerPackage);
            if (outcome.success) {
                return outcome.result;
            }

            initScanner();
        }

        return scanner.query(params, requestType, forceRefresh);
    }


    public synchronized void updateResult(QueryParams params, ScanResult2 result) {
        updateResultForPackage(params, result, context.getPackageName());
    }


    public synchronized void updateResultForPackage(QueryParams params, ScanResult2 result, String callerPackage) {
        if (!isAvailable()) {
            return;
        }

        if (scanner == null) {
            // A failed provider update starts the scanner, but this update is not passed on to it.
            if (!providerClient.updateProvider(params, result, callerPackage)) {
                initScanner();
            }
        }
        else {
            scanner.update(params, result);
        }
    }


    /**
     * providerClient is non-null only between init and release, so this is false before init and
     * after release.
     */
    public synchronized boolean isAvailable() {
        return (providerClient != null) && (config != null) && config.enabled && (settings != null) && settings.isEnable();
    }



    public synchronized void release() {
        ServiceConfig oldConfig = config;
        // Fields are cleared before the workers are stopped. The old config is kept in a local
        // variable so flushReports can still test its mode.
        config = null;
        settings = null;
        providerClient = null;

        if (collector != null) {
            collector.stop();
            collector = null;
        }

        if (scanner != null) {
            scanner.stop();
            scanner = null;
        }


        ReportHelper.flushReports(oldConfig);
    }

}
