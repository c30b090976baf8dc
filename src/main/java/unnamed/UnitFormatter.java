/*
 * Static helpers that share no state. formatHeight and formatWeight read the unit setting from the
 * default shared preferences on every call, so a changed setting shows on the next call without a
 * restart.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.widget.Toast;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.ZPApplication;

/** Small UI helpers: e-mail check, opening a web page, a notice for a missing app, a bitmap scaled down. */
public class UnitFormatter {
    public static boolean isValidEmail(String email) {
        // Null is rejected before the matcher is used, because matching a null input would throw.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Opens the address in the browser; an address without a scheme is taken as http. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the context may be the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.warn("UnitFormatter", e, "no browser for %s", url);
        }
    }

    /** Tells the user that the app for the named sport is not installed. */
    public static void showMissingApp(Context context, String sportName) {
        Toast.makeText(context, sportName, Toast.LENGTH_LONG).show();
    }

    /** A quarter-size copy of the bitmap (half its width and height), for blurring. */
    public static Bitmap resize(Bitmap bitmap) {
        // Integer division halves each side. Math.max keeps a side of 1 pixel from becoming 0,
        // which createScaledBitmap would reject. For example, 1x3 becomes 1x1.
        int width = Math.max(1, bitmap.getWidth() / 2);
        int height = Math.max(1, bitmap.getHeight() / 2);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A height in centimetres as the user's units show it: "180 cm" with unit config 1, else feet
     * and inches rounded to the nearest inch, 5'11".
     */
    public static String formatHeight(double cm) {
        if (isMetric()) {
            return Math.round(cm) + " " + ZPApplication.getAppContext().getString(R.string.str_unit_cm);
        }
        // Rounding to whole inches before splitting keeps the inch part below 12. For example, 180
        // / 2.54 = 70.87 rounds to 71, and 71 / 12 = 5 with 71 % 12 = 11, giving 5'11".
        long inches = Math.round(cm / 2.54);
        return inches / 12 + "'" + inches % 12 + "\"";
    }

    /**
     * A weight in kilograms as the user's units show it: "80 kg" with unit config 1, else pounds.
     */
    public static String formatWeight(double kg) {
        if (isMetric()) {
            return Math.round(kg) + " " + ZPApplication.getAppContext().getString(R.string.str_unit_kg);
        }
        // The weight is rounded after converting. For example, 80 kg * 2.20462 = 176.37, which is
        // shown as 176 followed by the lbs unit string.
        return Math.round(kg * 2.20462) + " " + ZPApplication.getAppContext().getString(R.string.str_unit_lbs);
    }

    /** The unit setting (as AppPreferences keeps it): 1 is metric. */
    private static boolean isMetric() {
        // A missing key reads as 0, so imperial units are the default until the setting is stored
        // as 1.
        Context context = ZPApplication.getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.pref_setting_unit_config), 0) == 1;
    }
}
