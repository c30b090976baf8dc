/*
 * Process-wide registry of Retrofit services keyed by interface class, plus a fire-and-forget path
 * for sensor reports. register builds an OkHttp client with HeaderInterceptor and a Retrofit
 * instance using Gson and RxJava adapters, stores the service and records the base URL. getService
 * and its aliases read the map back. The report methods reuse the base URL from the latest
 * register call, so nothing is posted before one has happened.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and holds the Retrofit services of the app's server; HeaderInterceptor adds the app's
 * headers. The base URL is the one given to register, unless the system property "golf.api.url"
 * names another (the server stand-in in stubs/server on this machine).
 */
public class AppServiceManager {

    public static final String BASE_URL_PROPERTY = "golf.api.url";

    private static AppServiceManager instance;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private String baseUrl;

    public static synchronized AppServiceManager getInstance() {
        if (instance == null) {
            instance = new AppServiceManager();
        }
        return instance;
    }

    public <T> T register(Class<T> service, String baseUrl) {
        // The system property wins over the passed URL. The same lookup is repeated for Retrofit
        // below, so the service and the sensor reports use one base.
        this.baseUrl = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .build();
        T api = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
        // Registering the same class again replaces the earlier service, and baseUrl follows the
        // latest call.
        services.put(service, api);
        return api;
    }

    public <T> T getService(Class<T> service) {
        // Returns null for a class that was never registered; the cast only checks the type.
        return service.cast(services.get(service));
    }

    public GolfApiService getApiService() {
        return getService(GolfApiService.class);
    }

    public GolfApiService getService() {
        return getApiService();
    }

    public GolfApiService getApi() {
        return getApiService();
    }

    /** Sends a sensor's device information with a calibration result; trigger tells what caused it. */
    public void sendRequest(Object request, int trigger) {
        // With trigger 3 the path becomes "api/2/sensor/device_info?trigger=3", resolved against
        // the registered base.
        postReport("api/2/sensor/device_info?trigger=" + trigger, request);
    }

    /** Sends a classic sensor's report; trigger tells what caused it. */
    public void sendTrigger(Object request, int trigger) {
        postReport("api/2/sensor/trigger?trigger=" + trigger, request);
    }

    /** Sends an error log block read from a sensor. */
    public void upload(Object request) {
        postReport("api/2/sensor/error_log", request);
    }

    /**
     * Posts a sensor report as JSON in the background; the answer is not needed, so failures are
     * only logged. Nothing is sent before a service is registered.
     */
    private void postReport(String path, Object body) {
        if (baseUrl == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(okhttp3.HttpUrl.get(baseUrl).resolve(path))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), new com.google.gson.Gson().toJson(body)))
                .build();
        // The request goes out on a new plain client, so HeaderInterceptor's headers are not added
        // here. enqueue returns at once and calls back on OkHttp's threads.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Logger2.debug("AppServiceManager", "sensor report failed: " + e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                // The response is closed unread so its connection is released.
                response.close();
            }
        });
    }
}
