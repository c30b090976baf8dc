/*
 * Converts between epoch milliseconds, ISO-8601 UTC strings and compact numeric dates such as
 * yyyyMMdd and yyyyMMddHH, and builds display text for session times, week ranges and durations.
 * Many methods split a compact number by digit position with String.valueOf and substring, then
 * turn the 1-based month into text through getShortMonthName, which takes a 0-based index. Each
 * call builds its own SimpleDateFormat or Calendar, so no formatter state is shared between calls.
 * Several time-of-day outputs follow the device's 24-hour setting, read through the application
 * context.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtil {

    /**
     * Evaluates to "unnamed.DateFormatUtil".
     */
    public final static String className = DateFormatUtil.class.getCanonicalName();

    /**
     * @param date 2015-01-01T12:23:34.665Z 格式的字符串
     * @throws ParseException
     */
    public static Date parseIsoDateWithMillis(String date) throws ParseException {
        // The 'T' and 'Z' are matched as literal text and exactly this layout with milliseconds is
        // expected, so the zone comes only from the next line.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without the UTC zone the literal Z would be ignored and the text read in the device's
        // default zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(date);
    }

    /**
     * @param date 2010-08-27T17:56:37Z 格式的字符串
     * @throws ParseException
     */
    public static Date parseIsoDate(String date) throws ParseException {
        // Input that still carries milliseconds, such as "2010-08-27T17:56:37.123Z", meets '.'
        // where the literal Z is expected and throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(date);
    }

    /**
     * @param time long型毫秒
     * @return 格式化的成 2014-01-02T12:11:24Z 格式
     */
    public static String formatIsoDate(long time) {
        // Writes a literal Z and formats in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    /**
     * @param mills
     * @return 返回MMM dd
     */
    public static String formatMonthDay(long mills) {
        // Month abbreviation follows the default locale and dd zero-pads, so 3 Jan 2015 gives "Jan
        // 03" in an English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());
        return sdf.format(new Date(mills));
    }

    public static String formatTimeOfDay(long time) {
        boolean is24Hour = DateFormat.is24HourFormat(ZeppApplication.getAppContext());

        SimpleDateFormat sdf;
        if (is24Hour) {
            sdf = new SimpleDateFormat("HH:mm", Locale.US);
        } else {
            // hh runs 01 to 12 and aaa adds the AM/PM marker, which stays English because of
            // Locale.US.
            sdf = new SimpleDateFormat("hh:mm aaa", Locale.US);
        }
        return sdf.format(new Date(time));

    }

    public static String formatSessionTime(long time) {
        Logger2.info("session_time", "session_time= " + time);

        // Always 24-hour HH:mm, whatever the device setting; the day is not padded, so 3 Jan at
        // 14:05 gives "Jan 3 | 14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar.MONTH is 0-based, which is the index getShortMonthName expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return getShortMonthName(month) + " " + day + " | " + sdf.format(new Date(time));
    }

    public static String[] getShortMonthNames() {
        // Only indices 0 to 11 are filled, so the thirteenth, empty entry that DateFormatSymbols
        // returns for Gregorian calendars is left out.
        String[] shortMonthNames = new String[12];

        for (int i = 0; i < shortMonthNames.length; i++) {
            shortMonthNames[i] = getShortMonthName(i);
        }
        return shortMonthNames;
    }

    public static String getShortMonthName(int month) {
        // Uses default-locale symbols; 0 gives January's abbreviation, and an index outside 0 to
        // 12 throws ArrayIndexOutOfBoundsException.
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] monthMap = symbols.getShortMonths();
        return monthMap[month];
    }

    /**
     * @param time 例如20150101 这种格式的日期
     * @return 转化成long型毫秒
     */
    public static long parseCompactDateMillis(String time) {
        // The result is midnight of that day in the default zone; on a parse error the stack trace
        // is printed and 0L is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * @param times 秒或毫秒
     * @return 格式化成20150102这种格式
     */
    public static int toCompactDateInt(long times) {
        long millis = times;
        String date = String.valueOf(times);
        // Fewer than 13 digits is read as seconds and scaled to milliseconds, e.g. 1420070400
        // becomes 1420070400000; millisecond timestamps after September 2001 have 13 digits.
        if (date.length() < 13) {
            millis = times * 1000L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Formatted in the default zone and read back as a number, e.g. 20150102.
        return Integer.parseInt(sdf.format(new Date(millis)));
    }

    public static boolean isSameDay(long a, long b) {
        // One Calendar is reused for both instants; year and day-of-year are compared in the
        // default zone, so 00:10 and 23:50 of one date match.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(a);
        int ayear = calendar.get(Calendar.YEAR);
        int adays = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(b);
        int byear = calendar.get(Calendar.YEAR);
        int bdays = calendar.get(Calendar.DAY_OF_YEAR);
        return (ayear == byear) && (adays == bdays);
    }

    public static long parseDateMillis(String date) {
        // Midnight in the default zone; any text that fails to parse yields 0L.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date output = null;
        try {
            output = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (output == null) return 0L;
        return output.getTime();
    }

    public static String formatYmd(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Neither month nor day is padded, so 3 Jan 2015 gives "2015-1-3".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param time      系统时间毫秒数
     * @param dataTime  2015010112 这种格式的时间
     * @return  返回 小时:分钟 | 月 日 | 年 格式
     *
     */
    public static String formatSessionDateTime(long time, long dataTime) {
        // The minute comes from time, while hour, day, month and year come from the digits of
        // dataTime.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int minute = c.get(Calendar.MINUTE);
        String minuteStr = "";

        // The manual padding keeps the minute two digits wide, e.g. 5 becomes "05".
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        String dateTime = String.valueOf(dataTime);
        // dataTime needs at least 8 digits, otherwise substring throws
        // StringIndexOutOfBoundsException; everything past the eighth digit becomes the hour.
        String year = dateTime.substring(0, 4);
        String month = dateTime.substring(4, 6);
        String day = dateTime.substring(6, 8);
        String hour = dateTime.substring(8);

        // Day and hour keep the zeros from the digits: a minute of 5 with 2015010112 gives "12:05
        // | Jan 01 | 2015".
        return hour + ":" + minuteStr + " | " + getShortMonthName(Integer.valueOf(month) - 1) + " " + day + " | " + year;
    }

    /**
     *
     * @param time      long型系统时间毫秒
     * @param dataTime  2015010310格式的时间
     * @return  10:34 Jan 03 2015 - label
     */
    public static String formatSessionLabel(long time, long dataTime, String label) {
        // Same splitting as formatSessionDateTime, with the label appended after " - ".
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int minute = c.get(Calendar.MINUTE);
        String minuteStr = "";

        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        String dateTime = String.valueOf(dataTime);
        String year = dateTime.substring(0, 4);
        String month = dateTime.substring(4, 6);
        String day = dateTime.substring(6, 8);
        String hour = dateTime.substring(8);

        return hour + ":" + minuteStr + " " + getShortMonthName(Integer.valueOf(month) - 1) + " " + day + " " + year + " - " + label;

    }

    public static String formatCompactTime(long time, long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int minute = calendar.get(Calendar.MINUTE);
        String minuteStr = "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        String dateTimeStr = String.valueOf(dateTime);

        // A long never prints as an empty string; under 5 digits falls back to time's own hour and
        // minute, unpadded, e.g. "9:5", while 5 to 7 digits still reach substring(6, 8) and throw.
        if (TextUtils.isEmpty(dateTimeStr) || dateTimeStr.length() < 5) {
            return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        }

        String year = dateTimeStr.substring(0, 4);
        String month = dateTimeStr.substring(4, 6);
        String day = dateTimeStr.substring(6, 8);
        String hour = dateTimeStr.substring(8);

        // Only the hour digits of dateTime reach the result; year, month and day are read but
        // unused.
        return hour + ":" + minuteStr;
    }

    /**
     * The digits after the day are ignored, e.g. 2015010312 gives "Jan 03".
     */
    public static String formatMonthDayFromCompact(long date) {
        final String dateStr = String.valueOf(date);
        String month = dateStr.substring(4, 6);
        String day = dateStr.substring(6, 8);
        return getShortMonthName(Integer.valueOf(month) - 1) + " " + day;
    }

    public static String formatDateWithYear(long date) {
        // Non-positive input returns this compact string itself instead of a label; otherwise
        // 2015010312 gives "Jan 03,2015", with no space after the comma.
        if (date < 1) {
            return "2015010101";
        }

        final String dateStr = String.valueOf(date);
        String year = dateStr.substring(0, 4);
        String month = dateStr.substring(4, 6);
        String day = dateStr.substring(6, 8);
        return getShortMonthName(Integer.valueOf(month) - 1) + " " + day + "," + year;
    }

    public static List<String> splitDateParts(long date) {
        // Non-positive input is replaced by 2015010101, giving ["2015", "01", "01", "01"]; the
        // fourth part is empty for an 8-digit date.
        if (date < 1) {
            date = 2015010101;
        }
        List<String> dateParts = new ArrayList<String>();
        final String dateStr = String.valueOf(date);

        dateParts.add(dateStr.substring(0, 4));
        dateParts.add(dateStr.substring(4, 6));
        dateParts.add(dateStr.substring(6, 8));
        dateParts.add(dateStr.substring(8));
        return dateParts;
    }

    /**
     * month is 1-based; a new GregorianCalendar starts at the current instant and set changes only
     * the date fields, so the returned Date keeps the current time of day.
     */
    public static Date getWeekStartDate(int year, int month, int day) {
        int offset = getMondayOffset(year, month, day);

        GregorianCalendar c = new GregorianCalendar();
        c.set(year, month - 1, day);
        c.add(GregorianCalendar.DATE, offset);
        return c.getTime();

    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so 2 - weekDay steps back to Monday, e.g.
     * Wednesday (4) gives -2; Sunday would give +1, so it is forced to -6 for the Monday before.
     */
    private static int getMondayOffset(int year, int month, int day) {
        Calendar calender = Calendar.getInstance();
        calender.set(year, (month - 1), day);
        int weekDay = calender.get(Calendar.DAY_OF_WEEK);

        int offset = 2 - weekDay;
        if (weekDay == Calendar.SUNDAY) {
            offset = -6;
        }
        return offset;
    }

    public static int getWeekStartInt(int year, int month, int day) {
        Date start = getWeekStartDate(year, month, day);
        // Date.getYear counts from 1900 and getMonth is 0-based, so Monday 5 Jan 2015 gives
        // 20150105.
        int weekStart = (1900 + start.getYear()) * 10000 +
                (start.getMonth() + 1) * 100 +
                start.getDate();

        return weekStart;
    }


    /**
     * Adds 6 days to whatever date it gets and does not align it to a Monday, so the caller must
     * pass the week's first day.
     */
    private static Date getWeekEndDate(int year, int month, int day) {
        GregorianCalendar c = new GregorianCalendar();
        c.set(year, month - 1, day);
        c.add(GregorianCalendar.DATE, 6);
        return c.getTime();
    }

    public static String formatWeekRange(long range) {

        // range is yyyyMMdd, so 20150105 gives year 2015, month 1 and day 5, and the end date is
        // 11 Jan: "Jan. 5 - Jan. 11".
        int rangeStart = (int) (range / 10000);
        int startYear = rangeStart;
        int startMonth = (int) ((range % 10000) / 100);
        int startDate = (int) ((range % 10000) % 100);

        Date endDate = getWeekEndDate(startYear, startMonth, startDate);
        // getMonth is already 0-based and goes straight to getShortMonthName, while the 1-based
        // startMonth is decremented.
        int endMonth = endDate.getMonth();
        int endDateInt = endDate.getDate();
        return getShortMonthName(startMonth - 1) + ". " + startDate + " - " + getShortMonthName(endMonth) + ". " + endDateInt;
    }


    public static String formatMonthYear(String timeStr) {
        // Non-numeric text throws NumberFormatException; a negative value is swapped for 20151202;
        // "20150315" gives "Mar, 2015".
        long time = Long.valueOf(timeStr);
        if (time < 0) {
            timeStr = "20151202";
        }

        final String year = timeStr.substring(0, 4);
        final String month = timeStr.substring(4, 6);
        return getShortMonthName(Integer.valueOf(month) - 1) + ", " + year;
    }

    public static int[] toYmdArray(long time) {
        // Holds year, 1-based month and day, read in the default zone.
        int[] ymd = new int[3];
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        ymd[0] = c.get(Calendar.YEAR);
        ymd[1] = c.get(Calendar.MONTH) + 1;
        ymd[2] = c.get(Calendar.DAY_OF_MONTH);

        return ymd;
    }

    /**
     * @param time 系统时间毫秒数
     * @return 格式化成20150102这种格式时间
     */
    public static String formatCompactDate(long time) {
        // Same yyyyMMdd layout as toCompactDateInt, but returned as text and with no seconds
        // heuristic.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * @param time 系统时间毫秒数
     * @return 格式化成 2015010111这种格式的时间
     */
    public static long toCompactDateTimeLong(long time) {
        // The date fields come from time; 3 Jan 2015 read at 10 o'clock gives 2015010310.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // The month is 1-based, e.g. 3 Jan 2015 gives 2015010300 plus the hour. The hour
        // is read from the current clock, not from time.
        long year = c.get(Calendar.YEAR) * 1000000L;
        long month = (c.get(Calendar.MONTH) + 1) * 10000L;
        long day = c.get(Calendar.DAY_OF_MONTH) * 100L;
        long hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return year + month + day + hour;
    }

    /**
     * @param ms
     * @return 返回 hh:mm a / Dec 6 / 2015 格式的字段
     */
    public static String formatTimeDateLine(long ms) {
        // Any exception is printed and "" returned; in 12-hour mode a result looks like "09:15 AM
        // / Dec 6 / 2015".
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ms);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            boolean is24Hour = DateFormat.is24HourFormat(ZeppApplication.getAppContext());

            SimpleDateFormat sdf;
            if (is24Hour) {
                sdf = new SimpleDateFormat("HH:mm", Locale.US);
            } else {
                sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            }
            // Format.format accepts a boxed Number as epoch milliseconds.
            String hours = sdf.format(ms);

            return hours + " / " + getShortMonthName(month) + " " + day + " / " + year;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String formatElapsed(long startTime, long endTime) {
        String startStr = String.valueOf(startTime);
        String endStr = String.valueOf(endTime);
        // Inputs are taken as seconds, so a 13-digit millisecond value throws RuntimeException.
        if (startStr.length() >= 13 || endStr.length() >= 13) {
            throw new RuntimeException();
        }

        long diff = Math.abs(endTime - startTime);

        // The order of the arguments does not matter because of Math.abs; each unit is floored,
        // e.g. 7199 gives "1h" and 90000 gives "1d".
        if (diff < 60) {
            return String.format("%.0f", (float) diff) + "s";
        } else if ((diff >= 60) && (diff < 3600)) {
            return String.format("%.0f", Math.floor((float) diff / 60)) + "m";
        } else if ((diff >= 3600) && (diff < 86400)) {
            return String.format("%.0f", Math.floor(diff / 3600f)) + "h";
        } else if ((diff >= 86400) && (diff < 604800)) {
            return String.format("%.0f", Math.floor(diff / 86400f)) + "d";
        } else if (diff >= 604800) {
            return String.format("%.0f", Math.floor(diff / 604800f)) + "w";
        }

        return "";
    }

    public static String formatDuration(int duration) {
        // duration is in seconds; zero and negative values give all zeros.
        if (duration <= 0) {
            return "00 : 00 : 00";
        }

        int minutes = duration / 60;
        if (minutes < 60) {
            int seconsd = duration % 60;
            return "00 : " + padTwoDigits(minutes) + " : " + padTwoDigits(seconsd);
        }

        int hours = minutes / 60;
        // 100 hours or more, that is 360000 seconds or more, is capped, and the capped text has no
        // spaces around its colons.
        if (hours > 99) {
            return "99:59:59";
        }

        minutes = minutes % 60;
        // For 3725: minutes 62, hours 1, minutes 2, seconds 5, giving "01 : 02 : 05".
        int seconds = duration - hours * 3600 - minutes * 60;
        return padTwoDigits(hours) + " : " + padTwoDigits(minutes) + " : " + padTwoDigits(seconds);
    }

    public static String formatShortDuration(Long duration) {
        // A null Long throws NullPointerException when unboxed here.
        if (duration <= 0) {
            return "0:00";
        }

        // Only the seconds within the minute are kept, so 75 gives "0:15".
        int seconds = (int) (duration % 60);
        return "0:" + padTwoDigits(seconds);
    }

    public static String padTwoDigits(int value) {
        // Only 0 to 9 are padded; -5 stays "-5".
        if ((0 <= value) && (value < 10)) {
            return "0" + Integer.toString(value);
        }
        return value + "";
    }

    public static String formatRangeTime(long start, long end) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        // The start carries month, day and HH:mm from formatSessionTime, the end only HH:mm, e.g.
        // "Jan 3 | 14:05 ~ 15:30".
        String startStr = formatSessionTime(start);
        String endStr = sdf.format(new Date(end));
        return startStr + " ~ " + endStr;
    }

    public static String formatSessionRange(Long start, Long end) {
        if (start == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Logger2.info(LogTags.impactTag, "session_time= " + start + " ," + "endtime= " + end);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // A null end leaves an empty slot, e.g. "14:05 -  | Jan 3, 2015".
        return sdf.format(start) + " - " + (end != null ? sdf.format(end) : "") + " | " + getShortMonthName(month) + " " + day + ", " + year;
    }

    public static String formatMonthDayYear(Long time) {
        if (time == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // No space after the comma, e.g. "Jan 3,2015".
        return getShortMonthName(month) + " " + day + "," + year;
    }

    public static String getTodayCompact() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Today in the default zone, e.g. "20150102".
        return sdf.format(new Date());
    }

    public static String getNextDayCompact(String dayCompact) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = (new SimpleDateFormat("yyyyMMdd")).parse(dayCompact);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, date is still null and setTime throws NullPointerException.
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so day 32 rolls over: 20150131 gives 20150201.
        c.set(Calendar.DATE, day + 1);
        String next = (new SimpleDateFormat("yyyyMMdd")).format(c.getTime());
        return next;
    }

    public static String formatTimeOrToday(Long time) {
        try {
            Calendar c = Calendar.getInstance();
            // A null time throws NullPointerException when unboxed; the catch turns it into "".
            c.setTimeInMillis(time);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat sdf;
            if (DateFormat.is24HourFormat(ZeppApplication.getAppContext())) {
                sdf = new SimpleDateFormat("HH:mm", Locale.US);
            } else {
                sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            }

            String monthDay = getShortMonthName(month) + " " + day;

            long now = System.currentTimeMillis();

            // For today's timestamps the localized today string replaces the month and day, e.g.
            // "09:15 AM," followed by that string.
            if (isSameDay(time, now)) {
                monthDay = ZeppApplication.getAppContext().getString(R.string.str_filter_today);
            }

            return sdf.format(time) + "," + monthDay;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
