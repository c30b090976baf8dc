/*
 * Holds a user's profile as the server returns it: swing statistics, the most used club, golf
 * settings, the user record and team member counts. Each getter creates an empty object or list
 * when its field is null and stores it, so callers never get null back and later calls see the
 * same instance. Only status is public; the other top-level fields are package-private and are
 * reached through these getters.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.GolfSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserProfileResponse {
    public int status;
    SwingStatis swing_statistics;
    MostUsedClub most_used_club;
    GolfSettings golf_settings;
    UserEntity user;
    List<SubPlayerNumber> sub_player_number;


    /**
     * On null, stores a fresh SwingStatis whose numbers are all 0 and whose swing_trends map is
     * still null, so code reading that map must check it.
     */
    public SwingStatis getSwing_statistics() {
        if (swing_statistics == null) {
            swing_statistics = new SwingStatis();
        }
        return swing_statistics;
    }

    public MostUsedClub getMostUserClub() {
        if (most_used_club == null) {
            most_used_club = new MostUsedClub();
        }
        return most_used_club;
    }

    public GolfSettings getGolfSettings() {
        if (golf_settings == null) {
            golf_settings = new GolfSettings();
        }
        return golf_settings;
    }

    public UserEntity getUser() {
        if (user == null) {
            user = new UserEntity();
        }
        return user;
    }

    /**
     * Returns the stored list itself, so adding to it changes this response.
     */
    public List<SubPlayerNumber> getSub_player_number() {
        if (sub_player_number == null) {
            sub_player_number = new ArrayList<>();
        }
        return sub_player_number;
    }

    /**
     * These are non-static inner classes, so each instance belongs to an enclosing
     * UserProfileResponse, and outside code can only create one through an existing response, as
     * in response.new SwingStatis().
     */
    public class SwingStatis {
        public int total_swing_count;
        public int total_session_count;
        public float avg_swing_score;
        public float max_swing_score;
        public float max_swing_eval_score;
        public HashMap<Integer, List<Integer>> swing_trends;
        public float score_change_in_30_days;
    }

    public class MostUsedClub {
        public double length;
        public int loft;
        public int flex;
        public int shaft;
        public int model_id;
        public int maker_id;
        public String model_name;
        public String maker_name;
        public int type_1;
        public int type_2;
        public String thumbnail_url;
        public int id;
    }


    public class SubPlayerNumber {
        public int team_id;
        public int members_count;
    }

    public class UserEntity {
        public float height;
        public long id;
        public String created_at;
        public String first_name;
        public String last_name;
        public String email;
        public int gender;
        public float weight;
        public int birth_year;
        public String  avatar_url;
        public String  large_avatar_url;
        public Extra extra;

        /**
         * Uses the same create-on-null pattern, but extra is also public and can still be read
         * directly as null.
         */
        public Extra getExtraInstance() {
            if (extra == null) {
                extra = new Extra();
            }
            return extra;
        }

        public class Extra {
            public int golf_ready_to_swing;
        }
    }
}
