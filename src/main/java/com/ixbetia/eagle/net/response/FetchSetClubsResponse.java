/*
 * Read-only answer: an array of Clubs, each a flat record of ids, names, codes and measures that
 * has getters but no setters.
 */
package com.ixbetia.eagle.net.response;

/**
 * The clubs of an iron set.
 */
public class FetchSetClubsResponse extends BaseResponse {
    /**
     * getClubs returns this array itself, not a copy; it is null when the key is missing.
     */
    private Clubs[] clubs;

    public Clubs[] getClubs() {
        return clubs;
    }

    /**
     * Static nested, so entries need no outer response instance.
     */
    public static class Clubs {
        /**
         * The only long id; the maker, model and set ids are ints.
         */
        private long id;
        private int type_1;
        private int type_2;
        private int maker_id;
        private String maker_name;
        private int model_id;
        private String model_name;
        private int set_id;
        private int shaft_1;
        private int shaft_2;
        /**
         * The only floating-point value; like the int fields, it reads 0 when its key is missing.
         */
        private double length;
        private int face_angle;
        private int position;
        private int posture;
        /**
         * Null when absent, so check it before loading an image.
         */
        private String thumbnail_url;

        public long getId() {
            return id;
        }

        public int getType_1() {
            return type_1;
        }

        public int getType_2() {
            return type_2;
        }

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

        public int getSet_id() {
            return set_id;
        }

        public int getShaft_1() {
            return shaft_1;
        }

        public int getShaft_2() {
            return shaft_2;
        }

        public double getLength() {
            return length;
        }

        public int getFace_angle() {
            return face_angle;
        }

        public int getPosition() {
            return position;
        }

        public int getPosture() {
            return posture;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }
    }
}
