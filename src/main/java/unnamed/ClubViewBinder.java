/*
 * Fills a club widget from UserManager's current club: its thumbnail loaded by Picasso, its short
 * type name, and a tap handler that calls ActivityNavigator.openBatList. With no current club,
 * only a default image is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.util.UserManager;

public class ClubViewBinder {

    /**
     * Bind club view
     * @param context Context
     * @param view Club view
     */
    public static void bindClubView(final Context context, View view) {
        Club club = UserManager.getInstance().getCurrentClub();

        // A null view does nothing. With no club, the name text and click handler are left as they
        // were.
        if (view != null) {
            ImageView clubImage = (ImageView) view.findViewById(R.id.iv_club_icon);
            TextView batName = (TextView) view.findViewById(R.id.tv_bat_name);
            if (club != null) {
                Picasso.with(context)
                        .load(club.getThumbnail_url())
                        .into(clubImage);
                batName.setText(club.getType2ShortName());
                clubImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openBatList(context);
                    }
                });
            } else {
                // Change default image
                clubImage.setImageResource( ShareDefaults.getCourseClubSmallImage());
            }
        }
    }

}
