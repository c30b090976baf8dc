/*
 * Holds two static helpers. One is a case-insensitive sport lookup that returns NONE for unknown
 * names or null. The other normalizes a MAC address.
 */
package unnamed;

import com.ixbetia.z3a.common.util.SportType;

import java.util.Locale;

/** Maps the app's sport name to its {@link SportType}, and formats a sensor's address for display. */
public class AddressFormatter {
    public static SportType getSportType(String sportName) {
        if ("Golf".equalsIgnoreCase(sportName)) {
            return SportType.GOLF;
        }
        if ("Baseball".equalsIgnoreCase(sportName)) {
            return SportType.BASEBALL;
        }
        return SportType.NONE;
    }

    /** A MAC address in upper case with colons, e.g. "AA:BB:CC:DD:EE:FF"; null stays null. */
    public static String format(String address) {
        if (address == null) {
            return null;
        }
        // Locale.US keeps the upper-casing independent of the device locale; for example,
        // "aa-bb-cc-dd-ee-ff" becomes "AABBCCDDEEFF".
        String hex = address.replace(":", "").replace("-", "").toUpperCase(Locale.US);
        if (hex.length() != 12) {
            // Any other length after stripping is only upper-cased, so "ab:cd" returns "AB:CD".
            return address.toUpperCase(Locale.US);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            // Copies two characters per step, with a colon before every pair except the first.
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
