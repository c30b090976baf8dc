/*
 * Turns a millisecond position into a clock string by truncating to whole seconds, and reads a
 * colon-separated clock string back as rounded milliseconds; the two methods are independent.
 */
package unnamed;

import java.util.Locale;

/**
 * Clock times of the video player: a position in milliseconds shown as mm:ss (h:mm:ss from an hour
 * on), and a subtitle file's clock time (hh:mm:ss.fff) read back as milliseconds.
 */
public class TimeFormatter {

    public String formatTime(int millis) {
        // Integer division drops the fraction: 3725999 ms gives 3725 s, shown as 1:02:05, and
        // 59999 ms gives 00:59.
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static int parseTimeToMillis(String time) {
        // Each ':' field counts 60 of the one after it; the last holds the seconds and their fraction.
        double seconds = 0;
        // Example: "01:02:03.5" gives (1*60+2)*60+3.5 = 3723.5 s, returned as 3723500; a
        // non-numeric field throws NumberFormatException.
        for (String field : time.trim().split(":")) {
            seconds = seconds * 60 + Double.parseDouble(field);
        }
        return (int) Math.round(seconds * 1000);
    }
}
