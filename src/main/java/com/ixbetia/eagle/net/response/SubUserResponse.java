/*
 * Server list of groups, each with a title, team id and members. Each member bundles user info,
 * golf settings, clubs, connection timestamps as strings, int connection flags, a generated id and
 * an avatar URL.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.Expose;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GolfSettings;

import java.util.List;

public class SubUserResponse extends BaseSubUserResponse {
    @Expose
    public List<Group> groups;

    /**
     * Group and Member are inner, non-static classes, so creating one directly needs an enclosing
     * instance.
     */
    public class Group {
        public String title;
        public int team_id;
        public List<Member> members;

        public class Member {
            public User user_info;
            public GolfSettings golf_settings;
            public List<Club> clubs;
            public String since;
            public String disconnected_at;
            public String connected_at;
            /**
             * Connection flags are ints rather than booleans.
             */
            public int connected;
            public int connection_confirmed;
            public int enable_connect;
            public long generated_id;
            public String avatar_url;
        }
    }
}
