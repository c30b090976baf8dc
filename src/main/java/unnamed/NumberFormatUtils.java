/*
 * Formats numbers through shared static DecimalFormat instances built with US symbols, so the
 * decimal separator is "." whatever the device locale; DecimalFormat is not synchronized, so these
 * shared instances expect one caller at a time.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {
    static DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0", symbols);
    static DecimalFormat integerFormat = new DecimalFormat("0", symbols);
    static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00", symbols);
    /**
     * The pattern has no integer digit, so 0.5 prints as ".500".
     */
    static DecimalFormat threeDecimalFormat = new DecimalFormat(".000", symbols);
    static DecimalFormat groupingFormat = new DecimalFormat("###,###,###,###", symbols);

    static {
        // Only the integer format switches from DecimalFormat's default HALF_EVEN to HALF_UP, so
        // 2.5 gives "3" rather than "2".
        integerFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * A Double zero, including -0.0, returns "0" instead of "0.0" or "-0.0"; a Float zero is not
     * special-cased and prints "0.0".
     */
    public static String formatNumber(Object num) {
        if (num instanceof Double && ((Double) num) == 0d) {
            return "0";
        }
        return oneDecimalFormat.format(num);
    }

    public static String formatTwoDecimals(Object num) {
        if (num instanceof Double && ((Double) num) == 0 ||
                num instanceof Float && ((Float) num) == (float) 0) {
            return "0";
        }
        return twoDecimalFormat.format(num);
    }

    public static String formatInteger(Object num) {
        return integerFormat.format(num);
    }

    public static String formatFloat(float num) {
        if (num == 0.0f) {
            return "0";
        }
        return integerFormat.format(num);
    }
}
