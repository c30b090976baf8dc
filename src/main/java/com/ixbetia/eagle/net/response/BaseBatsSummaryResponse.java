/*
 * Abstract base that gives summary responses a swing count and a nested bat description whose
 * fields are all marked with Gson's Expose annotation.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.Expose;

public abstract class BaseBatsSummaryResponse {

    public long swing_count;

    public static class BaseBat {
        @Expose
        public int model_id;
        @Expose
        public float length;
        @Expose
        public int maker_id;
        @Expose
        public String maker_name;
        @Expose
        public String model_name;
        @Expose
        public String thumbnail_url;
    }

}
