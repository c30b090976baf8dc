/*
 * Holds one golf round report (course location, timing, swing counts, scores, swing metrics and
 * photos) as a tree of Serializable beans, built from JSON by parseReport. Gson fills the fields
 * directly by their snake_case names, so each field name is its JSON key. Several getters create
 * an empty bean when the field is null, so callers can chain them, for example
 * getContent().getMetrics().getClub_plane().getValue(), without null checks. Other object getters
 * (score, tempo, backswing, images) have no such fallback and can return null. getCourtString
 * supplies a localized placeholder when no course name is given.
 */
package com.ixbetia.eagle.data.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;

import java.io.Serializable;
import java.util.List;

public class RoundReport implements Serializable {
    /**
     * Boxed Long, so it stays null when the JSON has no id; the int fields below fall back to 0
     * instead.
     */
    private Long id;
    /**
     * Null until the JSON provides it or getLocation is first called; getLocation never hands out
     * null.
     */
    private LocationBean location;
    /**
     * Same lazy rule as location: getContent creates an empty ContentBean on first access if none
     * was parsed.
     */
    private ContentBean content;
    /**
     * Kept as the raw JSON string; nothing in this class splits or parses these ids.
     */
    private String round_swing_ids;
    private String full_swing_ids;
    /**
     * Left null when the JSON has no images array, and no getter here replaces null with an empty
     * list.
     */
    private List<ImageBean> images;
    /**
     * The int fields read 0 when absent from the JSON, so 0 can mean either missing or a real
     * zero.
     */
    private int holes_played;
    private int final_score;
    private int par;
    /**
     * Separate from ContentBean.play_note; the two are read from different JSON keys and are never
     * synchronized here.
     */
    private String play_note;
    private int gc_id;

    public int getHoles_played() {
        return holes_played;
    }

    public void setHoles_played(int holes_played) {
        this.holes_played = holes_played;
    }

    public int getFinal_score() {
        return final_score;
    }

    public void setFinal_score(int final_score) {
        this.final_score = final_score;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public String getPlay_note() {
        return play_note;
    }

    public void setPlay_note(String play_note) {
        this.play_note = play_note;
    }

    public int getGc_id() {
        return gc_id;
    }

    public void setGc_id(int gc_id) {
        this.gc_id = gc_id;
    }

    /**
     * Creating and storing the empty bean means later calls return the same instance, so setters
     * called on it persist in this report.
     */
    public LocationBean getLocation() {
        if (location == null){
            location = new LocationBean();
        }
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * Lazily creates and keeps an empty ContentBean, so getContent().getMetrics() is always
     * reachable.
     */
    public ContentBean getContent() {
        if (content ==null){
            content = new ContentBean();
        }
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getRound_swing_ids() {
        return round_swing_ids;
    }

    public void setRound_swing_ids(String round_swing_ids) {
        this.round_swing_ids = round_swing_ids;
    }

    public String getFull_swing_ids() {
        return full_swing_ids;
    }

    public void setFull_swing_ids(String full_swing_ids) {
        this.full_swing_ids = full_swing_ids;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * May return null; callers iterating the list must check for it.
     */
    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    /**
     * Uses a fresh default Gson with no naming policy, so JSON keys must match field names exactly
     * (for example "final_score"); a null source yields null, and malformed JSON throws Gson's
     * JsonSyntaxException.
     */
    public static RoundReport parseReport(String source){
        return new Gson().fromJson(source, RoundReport.class);
    }

    /**
     * Does not read this report's location; it only tests its argument. Null or "" returns the
     * localized no-course text, while a blank string such as " " is not empty and is returned
     * unchanged.
     */
    public String getCourtString(String court) {
        if (TextUtils.isEmpty(court)){
           // Needs the application context to be available through ZeppApplication when this runs.
           return ZeppApplication.getAppContext().getResources().getString(R.string.s_no_course_specified);
        }else {
            return court;
        }
    }

    /**
     * Course position data; all fields are filled by Gson from the "location" JSON object.
     */
    public static class LocationBean implements Serializable {
        private String court;
        private String address;
        private double longitude;
        private double latitude;
        private int hole_count;
        /**
         * The JSON keys stay "latitude_delta" and "longitude_delta" because Gson binds fields,
         * even though the accessors use camelCase names.
         */
        private double latitude_delta;
        private double longitude_delta;
        /**
         * Public and camelCase, unlike its neighbours, so its JSON key is "locationCoordinate"; it
         * is null when absent.
         */
        public List<List<Double>> locationCoordinate;

        public String getCourt() {
            return court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getHole_count() {
            return hole_count;
        }

        public void setHole_count(int hole_count) {
            this.hole_count = hole_count;
        }

        public double getLatitudeDelta() {
            return latitude_delta;
        }

        public void setLatitudeDelta(double latitudeDelta) {
            this.latitude_delta = latitudeDelta;
        }

        public double getLongitudeDelta() {
            return longitude_delta;
        }

        public void setLongitudeDelta(double longitudeDelta) {
            this.longitude_delta = longitudeDelta;
        }

        public List<List<Double>> getLocationCoordinate() {
            return locationCoordinate;
        }

        public void setLocationCoordinate(List<List<Double>> locationCoordinate) {
            this.locationCoordinate = locationCoordinate;
        }
    }

    /**
     * Round timing, swing counts, score and metrics, filled from the "content" JSON object.
     */
    public static class ContentBean implements Serializable {

        private long start_time;
        private long end_time;
        private int timezone;
        /**
         * Independent of the report-level play_note of the same name.
         */
        private String play_note;
        private int standard_swing_count;
        private int user_swing_count;
        private int full_swing_count;
        /**
         * Not lazily created like metrics, so it can be null.
         */
        private ScoreBean score;
        private MetricsBean metrics;

        private String furthest_from_goal_metric;
        private String least_consistent_metric;

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getTimezone() {
            return timezone;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public String getPlay_note() {
            return play_note;
        }

        public void setPlay_note(String play_note) {
            this.play_note = play_note;
        }

        public int getStandard_swing_count() {
            return standard_swing_count;
        }

        public void setStandard_swing_count(int standard_swing_count) {
            this.standard_swing_count = standard_swing_count;
        }

        public int getUser_swing_count() {
            return user_swing_count;
        }

        public void setUser_swing_count(int user_swing_count) {
            this.user_swing_count = user_swing_count;
        }

        public int getFull_swing_count() {
            return full_swing_count;
        }

        public void setFull_swing_count(int full_swing_count) {
            this.full_swing_count = full_swing_count;
        }

        /**
         * Returns null when the JSON had no score object; guard before reading total_score or
         * swing_score.
         */
        public ScoreBean getScore() {
            return score;
        }

        public void setScore(ScoreBean score) {
            this.score = score;
        }

        /**
         * Creates and keeps an empty MetricsBean on first access, so the metric chain below it
         * never starts from null.
         */
        public MetricsBean getMetrics() {
            if (metrics == null){
                metrics = new MetricsBean();
            }
            return metrics;
        }

        public void setMetrics(MetricsBean metrics) {
            this.metrics = metrics;
        }

        public String getFurthest_from_goal_metric() {
            return furthest_from_goal_metric;
        }

        public void setFurthest_from_goal_metric(String furthest_from_goal_metric) {
            this.furthest_from_goal_metric = furthest_from_goal_metric;
        }

        public String getLeast_consistent_metric() {
            return least_consistent_metric;
        }

        public void setLeast_consistent_metric(String least_consistent_metric) {
            this.least_consistent_metric = least_consistent_metric;
        }

        /**
         * swing_score is a float while total_score and consistency are ints, so fractional swing
         * scores survive parsing.
         */
        public static class ScoreBean implements Serializable {

            private int total_score;
            private float swing_score;
            private int consistency;

            public int getTotal_score() {
                return total_score;
            }

            public void setTotal_score(int total_score) {
                this.total_score = total_score;
            }

            public float getSwing_score() {
                return swing_score;
            }

            public void setSwing_score(float swing_score) {
                this.swing_score = swing_score;
            }

            public int getConsistency() {
                return consistency;
            }

            public void setConsistency(int consistency) {
                this.consistency = consistency;
            }
        }

        /**
         * Only club_plane and hand_plane get lazy defaults; tempo and backswing are returned as
         * parsed and may be null.
         */
        public static class MetricsBean  implements Serializable {

            private ClubPlaneBean club_plane;
            private HandPlaneBean hand_plane;
            private TempoBean tempo;
            private BackswingBean backswing;

            public ClubPlaneBean getClub_plane() {
                if (club_plane == null){
                    club_plane = new ClubPlaneBean();
                }
                return club_plane;
            }

            public void setClub_plane(ClubPlaneBean club_plane) {
                this.club_plane = club_plane;
            }

            public HandPlaneBean getHand_plane() {
                if (hand_plane == null){
                    hand_plane = new HandPlaneBean();
                }
                return hand_plane;
            }

            public void setHand_plane(HandPlaneBean hand_plane) {
                this.hand_plane = hand_plane;
            }

            /**
             * May return null, unlike getClub_plane and getHand_plane.
             */
            public TempoBean getTempo() {
                return tempo;
            }

            public void setTempo(TempoBean tempo) {
                this.tempo = tempo;
            }

            /**
             * May return null for the same reason as getTempo.
             */
            public BackswingBean getBackswing() {
                return backswing;
            }

            public void setBackswing(BackswingBean backswing) {
                this.backswing = backswing;
            }

            /**
             * All four metric beans share one shape: a double value and an int consistency, both 0
             * when missing from the JSON.
             */
            public static class ClubPlaneBean implements Serializable {

                private double value;
                private int consistency;

                public double getValue() {
                    return value;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public int getConsistency() {
                    return consistency;
                }

                public void setConsistency(int consistency) {
                    this.consistency = consistency;
                }
            }

            public static class HandPlaneBean implements Serializable {

                private double value;
                private int consistency;

                public double getValue() {
                    return value;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public int getConsistency() {
                    return consistency;
                }

                public void setConsistency(int consistency) {
                    this.consistency = consistency;
                }
            }

            public static class TempoBean implements Serializable {

                private double value;
                private int consistency;

                public double getValue() {
                    return value;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public int getConsistency() {
                    return consistency;
                }

                public void setConsistency(int consistency) {
                    this.consistency = consistency;
                }
            }

            public static class BackswingBean implements Serializable {

                private double value;
                private int consistency;

                public double getValue() {
                    return value;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public int getConsistency() {
                    return consistency;
                }

                public void setConsistency(int consistency) {
                    this.consistency = consistency;
                }
            }
        }
    }

    /**
     * One photo attached to the round; is_location_image marks photos of the location, as opposed
     * to other round photos.
     */
    public static class ImageBean implements Serializable {
        private long image_id;
        private String image_url;
        private boolean is_location_image;
        private long client_created;

        public long getImage_id() {
            return image_id;
        }

        public void setImage_id(long image_id) {
            this.image_id = image_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        /**
         * The accessor name matches the field, which does not affect Gson because it binds fields,
         * not methods.
         */
        public boolean is_location_image() {
            return is_location_image;
        }

        public void setIs_location_image(boolean is_location_image) {
            this.is_location_image = is_location_image;
        }

        public long getClient_created() {
            return client_created;
        }

        public void setClient_created(long client_created) {
            this.client_created = client_created;
        }
    }


}
