/*
 * Turns a focus key into a drawable resource id. Circle icons come from a lazily built static map:
 * the lookup is case-sensitive and falls back to the fundamentals icon. Small and large badges
 * come from if-chains with case-insensitive matches that fall back to the stop-slicing badge. The
 * three lookups keep no shared state apart from the icon map.
 */
package unnamed;

import com.ixbetia.eagle.R;

import java.util.HashMap;
import java.util.Map;

public class FocusIconMapper {
    /**
     * Null until the first initFocusIcons call; after that it is filled only once.
     */
    private static Map<String, Integer> FOCUS_ICON_MAP;

    /**
     * Returns at once when the map exists, so repeated calls do not rebuild it.
     */
    public static void initFocusIcons() {
        if (FOCUS_ICON_MAP != null) {
            return;
        }
        FOCUS_ICON_MAP = new HashMap<>();
        FOCUS_ICON_MAP.put("fundamentals", R.drawable.myzeppcoach_focus_fundamentals_whitecircle);
        FOCUS_ICON_MAP.put("better_ball_striking", R.drawable.myzeppcoach_focus_betterballstriking_whitecircle);
        FOCUS_ICON_MAP.put("more_power", R.drawable.myzeppcoach_focus_morepower_whitecircle);
        FOCUS_ICON_MAP.put("stop_slicing", R.drawable.myzeppcoach_focus_stopslicing_whitecircle);
        FOCUS_ICON_MAP.put("stop_hooking", R.drawable.myzeppcoach_focus_stophooking_whitecircle);
        FOCUS_ICON_MAP.put("swing_mechanics", R.drawable.myzeppcoach_focus_swingmechanics_whitecircle);
        FOCUS_ICON_MAP.put("speed_training", R.drawable.myzeppcoach_focus_speedtraining_whitecircle);
        FOCUS_ICON_MAP.put("core_and_flexibility", R.drawable.myzeppcoach_focus_coreandflexibility_whitecircle);
    }


    /**
     * Builds the map on demand, so callers need no separate init call.
     */
    public static int getFocusIcon(String key) {
        initFocusIcons();
        Integer i = FOCUS_ICON_MAP.get(key);
        // A key that is unknown or null gets the fundamentals icon.
        if (i == null) {
            i = R.drawable.myzeppcoach_focus_fundamentals_whitecircle;
        }
        return i;
    }

    /**
     * Keys match case-insensitively, so "Stop_Slicing" resolves like "stop_slicing".
     */
    public static int getFocusBadgeSmall(String key) {
        if ("stop_slicing".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_stopslicing_badge_small;
        } else if ("more_power".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_morepower_badge_small;
        } else if ("stop_hooking".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_stophoking_badge_small;
        } else if ("better_ball_striking".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_betterballstriking_badge_small;
        } else if ("more_power".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_morepower_badge_small;
        } else if ("swing_mechanics".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_swingmechanics_badge_small;
        } else if ("speed_training".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_speedtraining_badge_small;
        } else if ("core_and_flexibility".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_coreandflexibility_badge_small;
        } else {
            // Unmatched keys, including null, fall back to the stop-slicing small badge.
            return R.drawable.myzeppcoach_focus_stopslicing_badge_small;
        }
    }

    /**
     * Mirrors getFocusBadgeSmall, returning the full-size badge drawables.
     */
    public static int getFocusBadge(String key) {
        if ("stop_slicing".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_stopslicing_badge;
        } else if ("more_power".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_morepower_badge;
        } else if ("stop_hooking".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_stophoking_badge;
        } else if ("better_ball_striking".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_betterballstriking_badge;
        } else if ("more_power".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_morepower_badge;
        } else if ("swing_mechanics".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_swingmechanics_badge;
        } else if ("speed_training".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_speedtraining_badge;
        } else if ("core_and_flexibility".equalsIgnoreCase(key)) {
            return R.drawable.myzeppcoach_focus_coreandflexibility_badge;
        } else {
            // Unmatched keys, including null, fall back to the full-size stop-slicing badge.
            return R.drawable.myzeppcoach_focus_stopslicing_badge;
        }
    }
}
