/*
 * Region checks: the China check goes through the default time zone, and the US check compares the
 * default locale's country code with "US", ignoring case.
 */
package unnamed;

import java.util.Locale;

public class RegionUtils {
  public static boolean isChinaZone() {
    return TimeZoneUtils.isChinaTimeZone();
  }

  public static boolean isUsLocale() {
    return Locale.US.getCountry()
        .equalsIgnoreCase(Locale.getDefault()
            .getCountry());
  }
}
