/*
 * Static helpers that turn app data into display text and views: error messages, the version line,
 * labels, lengths in the user's unit, club image URLs and user names. Most strings come from the
 * application context, so those helpers need no caller context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.ui.widget.LabelView;
import com.ixbetia.z3a.common.exception.InvalidCredentialException;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;
import com.ixbetia.z3a.common.exception.ServerErrorException;

import java.util.Locale;

public class DisplayUtils {
    private static final String TAG = DisplayUtils.class.getSimpleName();

    /**
     * Get error message for exception
     *
     * @param ex the exception
     * @return The string error message
     */
    public static String getErrorMessage(Exception ex) {
        // Only InvalidCredentialException shows its own message. Server errors, network errors
        // with either message value, and every other exception, including null, get the generic
        // network error string.
        Context context = ZeppApplication.getAppContext();
        if (ex instanceof ServerErrorException) {
            return context.getString(R.string.str_network_error);
        } else if (ex instanceof NetworkConnectionException) {
            NetworkConnectionException networkEx = (NetworkConnectionException) ex;
            if (AppConstants.Levels.levelOne.equals(networkEx.getMessage())) {
                return context.getString(R.string.str_network_error);
            } else {
                return context.getString(R.string.str_network_error);
            }
        } else if (ex instanceof InvalidCredentialException) {
            return ex.getMessage();
        }
        return context.getString(R.string.str_network_error);
    }

    /**
     * Get version text
     */
    public static String getVersionText(Context context) {
        StringBuilder builder = new StringBuilder();
        String versionName = AppForegroundUtils.getVersionName(context);
        builder.append(ZeppApplication.getAppContext().getString(R.string.str_var_help_version, versionName));

        // The sensor bytes are appended only when exactly four are held. They are printed last to
        // first, so [b0, b1, b2, b3] shows as " (b3.b2.b1.b0)".
        if (SensorState.pendingPacket != null && SensorState.pendingPacket.length == 4) {
            builder.append(" (");
            builder.append(BthUtils.bytesToHexString(new byte[]{SensorState.pendingPacket[3]}));
            builder.append(".");
            builder.append(BthUtils.bytesToHexString(new byte[]{SensorState.pendingPacket[2]}));
            builder.append(".");
            builder.append(BthUtils.bytesToHexString(new byte[]{SensorState.pendingPacket[1]}));
            builder.append(".");
            builder.append(BthUtils.bytesToHexString(new byte[]{SensorState.pendingPacket[0]}));
            builder.append(")");
        }

        // Build version
        String buildVersion = FileUtils3.readAssetAsString("build.version");
        // When readAssetAsString returns null, the second "Build" line is omitted.
        if (buildVersion != null) {
            builder.append("\n");
            builder.append("Build ");
            builder.append(buildVersion);
        }
        return builder.toString();
    }

    /**
     * Create label view
     *
     * @param text             Label text
     * @param backgroundColors Background colors
     * @return Label view
     */
    public static LabelView createLabel(Context context, int backgroundColors, String text) {
        // Each call creates a new label with the bold typeface from TypefaceCache and a solid
        // background colour.
        LabelView labelView = new LabelView(context);
        TypefaceCache typefaceCache = TypefaceCache.getInstance();
        labelView.setTypeface(typefaceCache.getTypeface(context, Typeface.BOLD));
        labelView.setText(text);
        labelView.setBackgroundColor(backgroundColors);
        return labelView;
    }

    /**
     * Format length to imperial length
     *
     * @param cmLength The length in cm
     * @return The user displaying length string
     */
    public static String formatLength(double cmLength) {
        // Unit config 0 means inches. Any other value prints whole centimetres, truncating 30.7 to
        // "30 cm". For 30 cm in inches: 30 / 2.54 = 11.81, floor 11, remainder 30 - 27.94 = 2.06,
        // which is not zero, so the result is "11.81 inches". 0 cm leaves no remainder and prints
        // "0 inches".
        int unit = AppPreferences.getInstance().getUnitConfig();
        if (unit == 0) {
            double inches = cmLength / 2.54;
            long intInches = (long) Math.floor(inches);
            double remain = cmLength - intInches * 2.54;
            if (remain == 0) {
                return String.format(Locale.US, "%d inches", intInches);
            }
            return String.format(Locale.US, "%.2f inches", inches);
        } else {
            return String.format(Locale.US, "%d cm", (int) cmLength);
        }
    }

    /**
     * According to the picture size level and picture compression level structure for
     * Building the picture URL
     *
     * @param srcUrl            Original picture address
     * @param imgSizeLevel      Image size level
     * @param imgScalingLevel   Image scaling level
     * @return The rebuilt URL, or null if the URL is not valid
     */
    public static String buildClubImageUrl(String srcUrl, ClubsRepository.CLUB_IMAGE_RES_LEVEL imgSizeLevel, ClubsRepository.CLUB_IMAGE_SCALE_LEVEL imgScalingLevel) {
        if (srcUrl == null || !isValidClubImageUrl(srcUrl)) {
            return null;
        }
        String imgUrl = srcUrl.replaceFirst("\\@\\dx.png", "\\@" + imgSizeLevel.value + "x.png");
        imgUrl = imgUrl.replaceFirst("[sl]\\@", imgScalingLevel.value + "\\@");
        Logger2.debug(TAG, "[getClubImageUrl] url = " + srcUrl + ", new url = " + imgUrl);
        return imgUrl;
    }

    /**
     * Determine the image address currently in use is legal
     *
     * @param imgUrl Equipment image URL address
     * @return true：URL address is legal
     */
    public static boolean isValidClubImageUrl(String imgUrl) {
        // Only http and https URLs pass. Anything else is logged as a warning and rejected.
        if (!URLUtil.isHttpUrl(imgUrl) && !URLUtil.isHttpsUrl(imgUrl)) {
            Logger2.warning(ClubsRepositoryImpl.class.getSimpleName(), "isValidClubImageUrl not valid url = " + imgUrl);
            return false;
        }

        return true;
    }

    public static String getString(int resId) {
        return ZeppApplication.getAppContext().getString(resId);
    }

    /**
     * 根据用户当前的信息计算其要显示的名字
     */
    public static String getUserDisplayName(User user) {
        // Joins first and last name with a space, or uses whichever one is non-empty alone.
        // Returns an empty string when both are empty. user must not be null.
        String name = "";
        if (TextUtils.isEmpty(user.getFirst_name()) && TextUtils.isEmpty(user.getLast_name())) {
            name = "";
        } else if (TextUtils.isEmpty(user.getLast_name())) {
            name = user.getFirst_name();
        } else if (TextUtils.isEmpty(user.getFirst_name())) {
            name = user.getLast_name();
        } else {
            name = user.getFirst_name() + " " + user.getLast_name();
        }
        return name;
    }
}
