package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time utilities
 */
public class TimeUtils
{
    /**
     * 获取默认时区的字符串
     */
    public static String getTimeZoneString()
    {
        Date now = new Date();
        // Pattern "ZZZZ" formats as a GMT offset such as "GMT+08:00"; getTimeZoneHours relies on
        // that prefix and colon.
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZ");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(now);
    }

    /**
     * Returns the hour part of the default time zone's GMT offset, e.g. "8" or "-5".
     */
    public static String getTimeZoneHours()
    {
        String timeZone = getTimeZoneString();
        if (timeZone.startsWith("GMT"))
        {
            // Worked example: "GMT+08:00" gives "+08:00", split to "+08" and then "8"; "GMT-05:00"
            // gives "-5".
            String tmp = timeZone.replace("GMT", "");
            String[] strLits = tmp.split(":");
            if (strLits != null && strLits.length > 1)
            {
                tmp = strLits[0];
                // The "+0" and "-0" branches must be tested before "+" and "-", otherwise a
                // leading zero would be kept.
                if (tmp.startsWith("+0"))
                {
                    timeZone = tmp.replace("+0", "");
                }
                else if (tmp.startsWith("+"))
                {
                    timeZone = tmp.replace("+", "");
                }
                else if (tmp.startsWith("-0"))
                {
                    timeZone = tmp.replace("-0", "");
                    timeZone = "-" + timeZone;
                }
                else if (tmp.startsWith("-"))
                {
                    timeZone = tmp;
                }
            }
        }
        // If the string lacks the "GMT" prefix or a colon, it is returned unchanged.
        return timeZone;
    }

    /**
     * Check whether the two time is the same day
     *
     * @param first the first timestamp
     * @param second the second timestamp
     * @return true means the same day; otherwise, it is not the same day
     */
    public static boolean isSameDay(long first, long second)
    {
        // Both timestamps are read in the default time zone, so the answer depends on the device
        // zone.
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTimeInMillis(first);
        int firstYear = firstCalendar.get(Calendar.YEAR);
        int firstDay = firstCalendar.get(Calendar.DAY_OF_YEAR);

        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTimeInMillis(second);
        int secondYear = secondCalendar.get(Calendar.YEAR);
        int secondDay = secondCalendar.get(Calendar.DAY_OF_YEAR);

        return firstYear == secondYear && firstDay == secondDay;
    }

    /**
     * 转换时间戳为系统UTC时间（不是时间戳对应的时区上的时间）
     *
     * @param milliSeconds 时间戳
     * @return UTC的时间戳
     */
    public static long toUtcMillis(long milliSeconds)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        // Subtracts the zone offset plus the DST offset, so a UTC+8 zone with no DST moves the
        // value back by 28,800,000 ms.
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int i = calendar.get(Calendar.DST_OFFSET);
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + i));
        return calendar.getTimeInMillis();
    }

    /**
     * 返回值为毫秒的部分
     */
    public static long getMillisPart(long timestampMillis)
    {
        // For negative timestamps the remainder is negative, e.g. -1500 gives -500.
        return timestampMillis % 1000;
    }
}
