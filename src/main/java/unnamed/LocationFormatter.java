/*
 * Turns a map SDK position into one comma-separated log line. When the error code is 0 the line
 * holds the fix's type, coordinates, accuracy, provider and any non-empty address; otherwise it
 * holds the error code and info. The time is appended in both cases, and a null location gives
 * "null".
 */
package unnamed;

import com.amap.api.location.AMapLocation;

/** A map SDK position as one line of text for the log: the fix, or the error when there is none. */
public class LocationFormatter {
    public static String toReadableString(AMapLocation location) {
        if (location == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // Error code 0 is taken as a successful fix. Any other code prints only the error fields
        // and none of the position fields.
        if (location.getErrorCode() == 0) {
            sb.append("type=").append(location.getLocationType())
                    .append(", lat=").append(location.getLatitude())
                    .append(", lon=").append(location.getLongitude())
                    .append(", accuracy=").append(location.getAccuracy()).append('m')
                    .append(", provider=").append(location.getProvider());
            if (location.getAddress() != null && !location.getAddress().isEmpty()) {
                sb.append(", address=").append(location.getAddress());
            }
        } else {
            sb.append("error=").append(location.getErrorCode())
                    .append(", info=").append(location.getErrorInfo());
        }
        // The time is added on both branches, so a failed fix still shows when it was reported.
        sb.append(", time=").append(location.getTime());
        return sb.toString();
    }
}
