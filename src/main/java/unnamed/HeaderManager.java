/*
 * Keeps one mutable map of HTTP headers shared across the app. setHeaders fills the fixed entries
 * from the device locale, time zone offset and device id. getHeaders refreshes the Cookie entry
 * from saved preferences on every call and then returns that same map, which HeaderInterceptor
 * iterates for each request.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.z3a.common.R;
import com.ixbetia.z3a.common.ZPApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HeaderManager {
    private Map<String, String> headers = new HashMap<>();
    private static HeaderManager instance;

    public static String contentType = "Content-Type";
    public static String userAgent = "User-Agent";
    public static String acceptLanguage = "Accept-Language";
    public static String timeZone = "X-Timezone";
    public static String deviceId = "X-Device-Identifier";
    public static String cookie = "Cookie";
    public static String region = "X-Region";

    public static HeaderManager getInstance() {
        if (instance == null)
            instance = new HeaderManager();
        return instance;
    }

    public void setHeaders(String userAgentContent, String clientKey) {
        headers.put(contentType, "application/json; charset=utf-8");
        headers.put(userAgent, userAgentContent);
        // Built as language-country from the default locale, for example en-US.
        headers.put(acceptLanguage,
                Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        headers.put(timeZone, String.valueOf(TimeZoneUtils.getTimeZoneOffsetHours()));
        headers.put(deviceId, DeviceIdUtils.getDeviceId(ZPApplication.getAppContext(), clientKey));

        // The region is cn only when the default locale's country matches cn ignoring case, as
        // with CN; any other country, including an empty one, sends us.
        String deviceRegion = Locale.getDefault().getCountry();
        if (chinaRegion.equalsIgnoreCase(deviceRegion)) {
            headers.put(region, chinaRegion);
        } else {
            headers.put(region, defaultRegion);
        }
    }

    /**
     * The cookie is read from preferences each time, so clearing the saved value removes the
     * Cookie header on the next call instead of resending the old one. The log records only
     * whether a cookie is set, never its value.
     */
    public Map<String, String> getHeaders() {
        String sessionCookie = SettingPreferences.getInstance().getPreference(ZPApplication.getAppContext().getString(R.string.key_cookie), null);
        Logger2.log("cookieTAG", "getHeader getCookie= " + (TextUtils.isEmpty(sessionCookie) ? "<empty>" : "<set>"));
        if (!TextUtils.isEmpty(sessionCookie)) {
            headers.put(cookie, sessionCookie);
        } else {
            headers.remove(cookie);
        }
        return headers;
    }

    public String getUserAgent() {
        return headers.get(userAgent);
    }

    public String getCookie() {
        return headers.get(cookie);
    }

    public String getDeviceId() {
        return headers.get(deviceId);
    }

    private String chinaRegion = "cn";
    private String defaultRegion = "us";
}
