/*
 * Read-only answer: the array and each Sets entry expose getters but no setters.
 */
package com.ixbetia.eagle.net.response;

/**
 * The iron sets of a maker.
 */
public class FetchModelIronSetResponse extends BaseResponse {
    /**
     * Null when the key is missing, so check it before iterating.
     */
    private Sets[] sets;

    public Sets[] getSets() {
        return sets;
    }

    /**
     * Static nested, so entries can be created without an outer response instance.
     */
    public static class Sets {
        private int maker_id;
        private String maker_name;
        private int model_id;
        private String model_name;
        private String thumbnail_url;

        public int getMaker_id() {
            return maker_id;
        }

        public String getMaker_name() {
            return maker_name;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }
    }
}
