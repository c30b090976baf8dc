/*
 * Returns the drawable resource id used for the my-clubs profile icon.
 */
package unnamed;

import com.ixbetia.eagle.R;

public class ProfileIcons {
    public static int getMyClubsIcon() {return R.drawable.profile_myclubs; }
}
