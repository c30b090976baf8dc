/*
 * Fills a profile card from a UserProfileEntity: three bottom items (goals, players or history,
 * clubs) and two statistics panels. updateProfile first hands the entity to the base setProfile.
 * It then always fills the bottom items, using "--" and 0 when the profile is null. The two panels
 * are filled only for a non-null profile. The view fields are assigned by the generated binder, so
 * they must be bound before updateProfile is called. The context kept by the constructor supplies
 * every string lookup.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import java.util.ArrayList;
import java.util.List;

public class UserProfileInfoView extends BaseUserProfileInfoView {


    /**
     * Package-private, so the generated binder in this package can assign them by name.
     */
    ProfileInfoItemView lifetime_statis_info_view;
    ProfileInfoItemView personal_info_view;


    public SubUserProfileBottomItemView profile_players;

    public SubUserProfileBottomItemView profile_goals;
    public SubUserProfileBottomItemView profile_bats;
    private Context context;

    public UserProfileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void updateProfile(UserProfileEntity profile, int appTheme) {
        super.setProfile(profile);

        // Fallbacks for a null profile: a player count of 0 and a club text of "--".
        int totalPlayers = 0;
        String mostUsdClub = "--";
        if (profile != null) {
            totalPlayers = profile.total_players;
            mostUsdClub = profile.most_user_club;
        }


        profile_goals.setInfo(R.drawable.profile_mygoals, context.getString(R.string.str_common_goals),
                profile != null ? profile.golas_pro_name : "--");
        // Theme 1 shows the players icon, label and total-players format. Any other value shows
        // history with the sessions format, and both read the same total_players count.
        if (appTheme == 1) {
            profile_players.setInfo(R.drawable.profile_myplayers, context.getString(R.string.str_common_players),
                    String.format(context.getString(R.string.str_var_profile_players_total_players), totalPlayers));
        } else {
            profile_players.setInfo(R.drawable.profile_history, context.getString(R.string.str_common_history),
                    String.format(context.getString(R.string.str_var_profile_history_sessions), totalPlayers));
        }

        profile_bats.setInfo(R.drawable.profile_myclubs, context.getString(R.string.str_common_clubs),
                String.format(context.getString(R.string.str_var_profile_bats_mostused), mostUsdClub));

        // With a null profile the two panels keep whatever they showed before, while the bottom
        // items have just been reset to the fallbacks.
        if (profile == null) {
            return;
        }


        // The lifetime panel gets two items, each pairing two label/value entries. Values 01 and
        // 02 go with total swings and total sessions, and values 03 and 04 go with average score
        // and 30-day change. Only the total-swings label is upper-cased.
        List<ProfileInfoItemView.Item> lifeItems = new ArrayList<>();
        ProfileInfoItemView.Item item1 = new ProfileInfoItemView.Item(context.getString(R.string.str_common_totalswings).toUpperCase()
                , profile.life_time_statis_value_01, ""
                , context.getString(R.string.str_common_totalsessions), profile.life_time_statis_value_02, "");
        lifeItems.add(item1);
        ProfileInfoItemView.Item item2 = new ProfileInfoItemView.Item(context.getString(R.string.str_common_avgscore)
                , profile.life_time_statis_value_03, ""
                , context.getString(R.string.str_common_30days_change), profile.life_time_statis_value_04, "");
        lifeItems.add(item2);

        lifetime_statis_info_view.setData(context.getString(R.string.str_common_lifetimestatistics), lifeItems);


        // The personal-best panel has one item, built from the left and right best values.
        List<ProfileInfoItemView.Item> bestItemList = new ArrayList<>();
        ProfileInfoItemView.Item bestItem = new ProfileInfoItemView.Item(context.getString(R.string.str_common_metric_best_swing_score)
                , profile.bests_left_value, ""
                , context.getString(R.string.str_common_best_eval), profile.bests_right_value, "");

        bestItemList.add(bestItem);

        personal_info_view.setData(context.getString(R.string.str_common_personalbest), bestItemList);
    }

}
