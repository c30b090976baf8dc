/*
 * Carries a user's clubs as an array of plain records and converts each record into a Club
 * database entity. The nested record has only getters, so nothing in this file assigns its fields.
 * genClubFromResponse copies the fields onto a fresh Club one by one.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.Club;

public class FetchClubsResponse extends BaseResponse {

    /**
     * Package-private with no setter; getClubs returns this same array reference, so changes made
     * through it affect this response.
     */
    Clubs[] clubs;

    public Clubs[] getClubs() {
        return clubs;
    }

    public static class Clubs {
        long id;
        String created_at;
        String updated_at;
        long user_id;
        int model_id;
        int type_1;
        int type_2;
        int set_id;
        int maker_id;
        String maker_name;
        String model_name;
        int shaft1;
        int shaft2;
        String thumbnail_url;
        int posture;
        int position;
        int face_angle;
        /**
         * Length is a double here and is passed to Club.setLength unchanged.
         */
        double length;


        public String getCreated_at() {
            return created_at;
        }

        public int getFace_angle() {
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

        public int getShaft1() {
            return shaft1;
        }

        public int getShaft2() {
            return shaft2;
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

        public String getUpdated_at() {
            return updated_at;
        }

        public long getUser_id() {
            return user_id;
        }
    }

    /**
     * Builds a new Club without consulting the database. The record's id goes into s_id, position
     * and posture become the grip fields, and created_at and updated_at are not copied.
     */
    public static Club genClubFromResponse(Clubs item) {
        Club club = new Club();
        club.setType1(item.getType_1());
        club.setType2(item.getType_2());
        club.setModel_id(item.getModel_id());
        club.setMaker_id(item.getMaker_id());
        club.setFace_angle(item.getFace_angle());
        club.setGrip_position(item.getPosition());
        club.setGrip_posture(item.getPosture());
        club.setLength(item.getLength());
        club.setMaker_name(item.getMaker_name());
        club.setModel_name(item.getModel_name());
        club.setS_id(item.getId());
        club.setShaft1(item.getShaft1());
        club.setShaft2(item.getShaft2());
        club.setSet_id(item.getSet_id());
        // user_id comes from the record itself, not from a caller-supplied user.
        club.setUser_id(item.getUser_id());
        club.setThumbnail_url(item.getThumbnail_url());
        return club;
    }

}
