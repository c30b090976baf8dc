/*
 * OkHttp interceptor that copies the shared HeaderManager headers onto requests bound for the
 * vendor.example domain. Every other request passes through unchanged, and header() replaces any
 * value already set under the same name.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        if (isVendorHost(chain.request().url().host())) {
            Map<String, String> headers = HeaderManager.getInstance().getHeaders();
            for (String key : headers.keySet()) {
                requestBuilder.header(key, headers.get(key));
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Matches the domain itself or a subdomain, ignoring case. api.vendor.example passes, but
     * notvendor.example fails because the leading dot is required.
     */
    private static boolean isVendorHost(String host) {
        String domain = "vendor.example";
        return host.equalsIgnoreCase(domain)
                || host.toLowerCase(java.util.Locale.ROOT).endsWith("." + domain);
    }
}
