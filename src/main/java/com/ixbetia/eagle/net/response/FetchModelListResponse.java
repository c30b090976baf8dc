/*
 * Holds a list of club models as an array of mutable, serializable records that can be sorted by
 * model name. Unlike the clubs record in FetchClubsResponse, this record has setters, stores the
 * face angle as a double and names the shafts shaft_1 and shaft_2. It also has no user or
 * timestamp fields.
 */
package com.ixbetia.eagle.net.response;

import java.io.Serializable;

public class FetchModelListResponse extends BaseResponse {

    /**
     * Package-private array returned as is by getClubs, so sorting it in place, for example with
     * Arrays.sort, reorders this response's data.
     */
    Clubs[] clubs;

    public Clubs[] getClubs() {
        return clubs;
    }

    /**
     * Serializable lets a record travel through Java serialization; every field is a primitive or
     * a String.
     */
    public static class Clubs implements Serializable, Comparable<Clubs> {
        long id;
        int model_id;
        int type_1;
        int type_2;
        int maker_id;
        String maker_name;
        String model_name;
        int shaft_1;
        int shaft_2;
        String thumbnail_url;
        int posture;
        int position;
        /**
         * face_angle is a double here, while FetchClubsResponse keeps it as an int.
         */
        double face_angle;
        double length;
        int set_id;

        public double getFace_angle() {
            return face_angle;
        }

        public long getId() {
            return id;
        }

        public double getLength() {
            return length;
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

        public int getPosition() {
            return position;
        }

        public int getPosture() {
            return posture;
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

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public int getType_1() {
            return type_1;
        }

        public int getType_2() {
            return type_2;
        }

        public void setFace_angle(double face_angle) {
            this.face_angle = face_angle;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public void setMaker_id(int maker_id) {
            this.maker_id = maker_id;
        }

        public void setMaker_name(String maker_name) {
            this.maker_name = maker_name;
        }

        public void setModel_id(int model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPosture(int posture) {
            this.posture = posture;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public void setShaft_1(int shaft_1) {
            this.shaft_1 = shaft_1;
        }

        public void setShaft_2(int shaft_2) {
            this.shaft_2 = shaft_2;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        public void setType_1(int type_1) {
            this.type_1 = type_1;
        }

        public void setType_2(int type_2) {
            this.type_2 = type_2;
        }



        /**
         * Natural order is String.compareTo on model_name, which is case-sensitive and compares
         * character by character: "B10" sorts before "B9" because '1' is less than '9', and "Zeta"
         * sorts before "alpha" because uppercase letters come first.
         */
        @Override
        public int compareTo(Clubs clubs) {
            return model_name.compareTo(clubs.getModel_name());

        }
    }
}
