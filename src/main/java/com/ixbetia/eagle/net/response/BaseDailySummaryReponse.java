/*
 * Extends nothing, so it has no status or message of its own.
 */
package com.ixbetia.eagle.net.response;

/**
 * One day of swing statistics as the server sends it.
 */
public class BaseDailySummaryReponse {
    public String swing_date;
    public long swing_count;
    public long _3d_swing_count;
    public long max_swing_id;
    /**
     * Null when the key is absent.
     */
    public BaseFeaturedVideoSwing featured_video_swing;

    public static class BaseFeaturedVideoSwing {
        public String thumbnail;
        public boolean is_3d_swing;
        public long client_created;
        /**
         * Boxed, so a swing without a score stays null instead of 0.
         */
        public Float score;
    }
}
