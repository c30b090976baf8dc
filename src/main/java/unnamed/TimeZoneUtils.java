package unnamed;

import java.util.TimeZone;

public class TimeZoneUtils {
  public static String yearFormat = "yyyy";
  public static String monthFormat = "yyyyMM";
  public static String dateFormat = "";

  public static boolean isChinaTimeZone() {
    int timeZoneOffsetHours = getTimeZoneOffsetHours();
    String timeZoneId = getTimeZoneId();

    return timeZoneOffsetHours == 8 && timeZoneId != null && (
        timeZoneId.toLowerCase().contains("beijing") || timeZoneId.toLowerCase()
            .contains("shanghai"));
  }

  /**
   * Returns the current offset of the default time zone from UTC in hours.
   *
   * @return The timezone offset from UTC time in hours.
   */
  public static int getTimeZoneOffsetHours() {
    TimeZone timeZone = TimeZone.getDefault();
    int offsetMilliseconds =
        timeZone.getOffset(System.currentTimeMillis()) / 1000 / 60 / 60;
    return offsetMilliseconds;
  }

  public static String getTimeZoneId() {
    TimeZone timeZone = TimeZone.getDefault();
    String timeZoneId = timeZone.getID();
    return timeZoneId;
  }
}
