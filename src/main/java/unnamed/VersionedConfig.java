/*
 * Holds a config string together with a version and a refresh period parsed from its JSON part.
 * rawData is replaced only when parseConfig succeeds.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionedConfig {
    protected int version;
    protected String rawData;
    private final long minPeriod = 300000L;
    private final long maxPeriod = 259200000L;
    protected long refreshPeriod = 43200000L;
    protected long lastUpdate;

    protected Payload payload;


    protected VersionedConfig() {
    }


    public String getRawData() {
        return rawData;
    }


    protected boolean parseConfig(String rawConfig) {
        String content = null;
        boolean valid = true;
        try {
            // The text after the first '$' is taken as JSON. With no '$', indexOf gives -1 and the
            // whole string is used. A null input throws and is reported as false.
            content = rawConfig.substring(rawConfig.indexOf("$") + 1, rawConfig.length());

            JSONObject root = new JSONObject(content);

            // Clamped between minPeriod and maxPeriod: a "p" of 1000 becomes 300000, 999999999
            // becomes 259200000, and a missing "p" gives 43200000.
            refreshPeriod = Math.min(root.optLong("p", 43200000L), maxPeriod);

            refreshPeriod = Math.max(refreshPeriod, minPeriod);

            // A missing "v" gives 0.
            version = root.optInt("v");

            payload = new Payload(content);

        } catch (Exception ignored) {
            valid = false;
        }

        if(valid) rawData = content;

        return valid;
    }


    public class Payload {
        private JSONObject json;

        Payload(String jsonStr) throws JSONException {
            json = new JSONObject(jsonStr);
        }

    }


}
