/*
 * Shows an information dialog that explains one swing statistic, chosen by an int code or by a
 * string key. showStat maps the key to a code, and showStatDialog picks that code's heading and
 * body text. For codes 1 to 7 the body comes from three resource strings (definition, standard and
 * quick tip), which buildStatHtml turns into styled HTML sections. Code 0 uses a single HTML
 * resource instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import com.ixbetia.ble.R;

public class SwingStatTips {
    /**
     * These static fields keep their values between calls, so each case that shows them sets all
     * three.
     */
    private static String quickTip = "";
    private static String defined = "";
    private static String standard = "";

    /**
     * Builds a new ScreenshotDialog, fills its heading and body for statType, and shows it. Codes
     * outside 0 to 7 show an empty heading with a null body.
     */
    public static void showStatDialog(Context context, int statType) {
        String title = "";
        Spanned contentText = null;
        Resources res = context.getResources();
        ScreenshotDialog infoDialog = new ScreenshotDialog(context);

        switch (statType) {
            case 0:
                // The score text is a single HTML resource, not the three-part layout, so the
                // static fields keep their earlier values here.
                title = context.getString(R.string.s_swing_score).toUpperCase(); //score
                contentText = Html.fromHtml(context.getString(R.string.s_this_is_the_measurement_of_5_key));
                break;
            case 1:
                title = context.getString(R.string.str_common_club_speed).toUpperCase();
                defined = res.getString(R.string.str_common_clubheadspeed_defined);
                standard = res.getString(R.string.str_common_clubheadspeed_standard);
                quickTip = res.getString(R.string.str_common_clubheadspeed_quicktip);
                // The fields are passed straight back in, so they feed only this one call.
                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            case 2:
                title = context.getString(R.string.str_common_clubplane_comparison).toUpperCase();

                defined = res.getString(R.string.str_common_clubplane_defined);
                standard = res.getString(R.string.str_common_clubplane_standard);
                quickTip = res.getString(R.string.str_common_clubplane_quicktip);

                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            case 3:
                title = context.getString(R.string.str_common_handplane_comparison).toUpperCase();

                defined = res.getString(R.string.str_common_handplane_defined);
                // This case clears standard, so the "standard" section never shows text left
                // there by an earlier dialog.
                standard = "";
                quickTip = res.getString(R.string.str_common_handplane_quicktip);

                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            case 4:
                title = context.getString(R.string.str_common_tempo).toUpperCase();
                defined = res.getString(R.string.str_common_tempo_defined);
                standard = res.getString(R.string.str_common_tempo_standard);
                quickTip = res.getString(R.string.str_common_tempo_quicktip);

                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            case 5:
                title = context.getString(R.string.str_common_backswing_position).toUpperCase();

                defined = res.getString(R.string.str_common_backswing_defined);
                standard = res.getString(R.string.str_common_backswing_standard);
                quickTip = res.getString(R.string.str_common_backswing_quicktip);
                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            case 6:
                title = context.getString(R.string.str_common_hand_speed).toUpperCase();
                defined = res.getString(R.string.str_common_handspeed_defined);
                standard = res.getString(R.string.str_common_handspeed_standard);
                quickTip = res.getString(R.string.str_common_handspeed_quicktip);

                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            case 7:
                // The heading joins two uppercased strings with a space. toUpperCase uses the
                // default locale.
                title = context.getString(R.string.str_common_hip_rotation).toUpperCase() + " " + context.getString(R.string.s_backswing).toUpperCase();

                defined = res.getString(R.string.str_common_hiprotation_defined);
                standard = res.getString(R.string.str_common_hiprotation_standard);
                quickTip = res.getString(R.string.str_common_hiprotation_quicktip);
                contentText = buildStatHtml(res, defined, standard, quickTip);
                break;
            // No heading or body is set for an unknown code, but the dialog is still shown.
            default:
                break;
        }
        infoDialog.setHeading(title);
        infoDialog.setBody(contentText);
        infoDialog.show();
    }

    /**
     * Keys are compared ignoring case. An unmatched or null key falls through to 0, so it shows
     * the score dialog: "Tempo" gives 4, and "hand_speed" gives 0. Code 6 cannot be reached from
     * here.
     */
    public static void showStat(Context context, String statKey) {
        int key = 0;
        if ("club_speed".equalsIgnoreCase(statKey)) {
            key = 1;
        } else if ("club_plane".equalsIgnoreCase(statKey)) {
            key = 2;
        } else if ("hand_plane".equalsIgnoreCase(statKey)) {
            key = 3;
        } else if ("hip_rotation".equalsIgnoreCase(statKey)) {
            key = 7;
        } else if ("backswing".equalsIgnoreCase(statKey)) {
            key = 5;
        } else if ("tempo".equalsIgnoreCase(statKey)) {
            key = 4;
        } else if ("score".equalsIgnoreCase(statKey)) {
            key = 0;
        }

        // Runs for every key, since unmatched keys already map to 0.
        showStatDialog(context, key);
    }

    /**
     * Builds three sections, each a bold labelled heading ending in a colon followed by a body
     * paragraph. The order is definition, standard, quick tip.
     */
    private static Spanned buildStatHtml(Resources res, String s_defined, String s_standard, String s_quicktip) {
        // These locals shadow the static fields; only the parameters supply the body text.
        String defined = "<p style='font-family:forza;font-weight:bold;font-style:italic;color:rgba(255,255,255,0.8);line-height:2em;margin:0px;'>"
                + res.getString(R.string.str_common_defined) +
                ":</p><p style='font-family:Avenir;color:rgba(255,255,255,0.8);line-height:1.4em;margin:0px;'>" +
                s_defined + "</p>";
        String standard = "<p style='font-family:forza;font-weight:bold;font-style:italic;color:rgba(255,255,255,0.8);line-height:2em;margin:0px;'>"
                + res.getString(R.string.str_common_standard) +
                ":</p><p style='font-family:Avenir;color:rgba(255,255,255,0.8);line-height:1.4em;margin:0px;'>" + s_standard + "</p>";
        String quickTip = "<p style='font-family:forza;font-weight:bold;font-style:italic;color:rgba(255,255,255,0.8);line-height:2em;margin:0px;'>"
                + res.getString(R.string.str_common_quicktip) +
                ":</p><p style='font-family:Avenir;color:rgba(255,255,255,0.8);line-height:1.4em;margin:0px;'>" + s_quicktip + "</p>";

        // An empty s_standard, as in case 3, still yields the standard heading, with an empty
        // paragraph under it.
        return Html.fromHtml(defined + standard + quickTip);
    }
}
