/*
 * Fixed sharing settings. The feature flag is always false, and the other methods return fixed
 * drawable ids, a package name and the file name of the default sharing image.
 */
package unnamed;

import com.ixbetia.eagle.R;

public class ShareDefaults {
    public static boolean isFeatureEnabled() {
        return false;
    }

    public static int getSensorPromotionImage() {
      return R.drawable.golf_sensor_promotion_graphic;
    }

    public static String getZgolfPackageName() {
      return "com.ixbetia.zgolf";
    }

    public static int getDefaultClubImageSmall() {
      return R.drawable.default_club_image_s;
    }

    public static String getSharingDefaultImageName() {
      return "golf_plan_sharingdefaultimage.jpg";
    }

    public static int getCourseClubSmallImage() {
        return R.drawable.course_club_s;
    }

    public static int getCourseClubLargeImage() {
        return R.drawable.course_club_l;
    }
}
