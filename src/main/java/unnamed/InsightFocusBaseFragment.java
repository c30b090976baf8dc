/*
 * Maps an insight's recommended focus key to an icon, a title and a normalized key. The seven
 * focus keys, focusIcons and focusTitles are parallel arrays, so index i in one matches index i in
 * the others. The five club-specific speed keys all fold into the single club speed entry. Titles
 * and labels are read from the application resources when the fragment is constructed, and
 * onViewCreated sets valueText.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.ui.fragment.history.HistoryInsightBaseFragment;

public abstract class InsightFocusBaseFragment extends HistoryInsightBaseFragment {
    private final String backswingKey = "backswing";
    private final String clubPlaneKey = "club_plane";
    private final String handPlaneKey = "hand_plane";
    private final String handSpeedKey = "hand_speed";
    private final String hipRotationKey = "hip_rotation";
    private final String tempoKey = "tempo";
    private final String clubSpeedKey = "club_speed";

    /**
     * Order matters: getIconRes and getFocusTitle use a key's index here to pick the icon and
     * title. club_speed must stay at index 6, because getFocusTitle returns focusTitles[6] for any
     * club-specific key.
     */
    protected final String[] focusKeys = new String[] { backswingKey, clubPlaneKey, handPlaneKey, handSpeedKey, hipRotationKey, tempoKey, clubSpeedKey };
    private final String driverSpeedKey = "driver_speed";
    private final String woodSpeedKey = "wood_speed";
    private final String ironSpeedKey = "iron_speed";
    private final String hybridSpeedKey = "hybrid_speed";
    private final String wedgeSpeedKey = "wedge_speed";

    /**
     * getFocusTitle matches against these case-insensitively.
     */
    protected final String[] clubSpeedKeys = new String[]{driverSpeedKey, woodSpeedKey, hybridSpeedKey, ironSpeedKey, wedgeSpeedKey};

    public int[] focusIcons = new int[] { com.ixbetia.eagle.R.drawable.history_insights_backswing, com.ixbetia.eagle.R.drawable.history_insights_club_plane
                                            , com.ixbetia.eagle.R.drawable.history_insights_hand_plane, com.ixbetia.eagle.R.drawable.history_insights_handspeed
                                            , com.ixbetia.eagle.R.drawable.history_insights_hips, com.ixbetia.eagle.R.drawable.history_insights_tempo
                                            , com.ixbetia.eagle.R.drawable.history_insights_club_speed };

    /**
     * Upper-cased with the default locale and built once per fragment instance.
     */
    String[] focusTitles = new String[] { ZeppApplication.getAppContext().getResources().getString(R.string.s_backswing).toUpperCase()
            , ZeppApplication.getAppContext().getResources().getString(R.string.str_common_club_plane).toUpperCase()
            , ZeppApplication.getAppContext().getResources().getString(R.string.str_common_hand_plane).toUpperCase()
            , ZeppApplication.getAppContext().getResources().getString(R.string.str_common_hand_speed).toUpperCase()
            , ZeppApplication.getAppContext().getResources().getString(R.string.str_common_hip_rotation).toUpperCase()
            , ZeppApplication.getAppContext().getResources().getString(R.string.str_common_tempo).toUpperCase()
            , ZeppApplication.getAppContext().getResources().getString(R.string.str_common_club_speed).toUpperCase()};

    String[] clubSpeedLabels = new String[]{ZeppApplication.getAppContext().getResources().getString(R.string.s_driver_speed)
            , ZeppApplication.getAppContext().getResources().getString(R.string.s_wood_speed)
            , ZeppApplication.getAppContext().getResources().getString(R.string.s_iron_speed)
            , ZeppApplication.getAppContext().getResources().getString(R.string.s_wedge_speed)
            , ZeppApplication.getAppContext().getResources().getString(R.string.s_hybrid_speed)
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        valueText = getActivity().getString(R.string.s_zepp_golf);
    }

    /**
     * Returns -1 for null, empty or unknown keys. Example: "wood_speed" hits the club-speed check
     * and gets the club speed icon, while "tempo" is found at index 5 and gets focusIcons[5].
     * Matching here is case-sensitive, unlike getFocusTitle.
     */
    public int getIconRes(String focus) {
        int iconRes = -1;

        if (TextUtils.isEmpty(focus)) {
            return iconRes;
        }

        if (focus.equals(driverSpeedKey) || focus.equals(woodSpeedKey)
                || focus.equals(ironSpeedKey) || focus.equals(hybridSpeedKey)
                || focus.equals(wedgeSpeedKey)) {
            return com.ixbetia.eagle.R.drawable.history_insights_club_speed;
        }

        for (int i = 0; i < focusKeys.length; i++) {
            if (focus.equals(focusKeys[i])) {
                iconRes = focusIcons[i];
                break;
            }
        }
        return iconRes;
    }

    /**
     * Callers must pass a non-null focus, because equalsIgnoreCase is called on it before the
     * empty check. Example: "IRON_SPEED" matches a club speed key and returns focusTitles[6],
     * "hand_plane" returns focusTitles[2], and an unknown key returns "".
     */
    public String getFocusTitle(String focus) {
        for (int i = 0; i < clubSpeedKeys.length; i++) {
            if (focus.equalsIgnoreCase(clubSpeedKeys[i])) {
                return focusTitles[6];
            }
        }

        if (!TextUtils.isEmpty(focus)) {
            for (int i = 0; i < focusKeys.length; i++) {
                if (focus.equalsIgnoreCase(focusKeys[i])) {
                    return focusTitles[i];
                }
            }
        }

        return "";
    }

    /**
     * Folds the five club-specific speed keys into "club_speed" so they share one focus; other
     * keys pass through unchanged. A null or empty recommended focus gives "". Any exception while
     * reading the insight, such as from a null insight, is printed and also gives "".
     */
    protected String getRecommendedFocus(Insight insight) {
        String focus = "";
        try {
            focus = insight.getRecommended_focus();

            if (!TextUtils.isEmpty(focus)) {
                if (focus.equals(driverSpeedKey) || focus
                        .equals(woodSpeedKey) || focus
                        .equals(ironSpeedKey) || focus
                        .equals(hybridSpeedKey) || focus
                        .equals(wedgeSpeedKey)) {
                    focus = clubSpeedKey;
                }
            } else {
                focus = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return focus;
    }
}
