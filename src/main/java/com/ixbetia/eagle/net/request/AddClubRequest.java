/*
 * Holds the request body for adding clubs: an array of Club entries plus an optional sub-user
 * generated ID. Field names are written in snake_case, so reflective JSON serialization produces
 * those keys unchanged.
 */
package com.ixbetia.eagle.net.request;

public class AddClubRequest {


    /**
     * Boxed Long, so it stays null until setSubuser_generated_id is called, unlike the int fields
     * of Club, which default to 0.
     */
    private Long subuser_generated_id ;
    /**
     * The caller's array is stored and returned by reference without a copy, so later changes to
     * the array show up in the request.
     */
    private Club[] clubs;

    public Club[] getClubs(){
        return clubs;
    }

    public void setClubs(Club[] clubs){
        this.clubs = clubs;
    }

    public void setSubuser_generated_id(Long subuser_generated_id){
        this.subuser_generated_id = subuser_generated_id;
    }

    public Long getSubuser_generated_id(){
        return subuser_generated_id;
    }

    /**
     * One club entry whose fields are public and also have accessors; every numeric field defaults
     * to 0, and length to 0.0, until it is set.
     */
    public static class Club{
        public  int model_id;
        public  int posture;
        public  int set_id;
        public int    type_1;
        public  int  type_2;
        public  double  length;
        public  int  position;
        public  int  face_angle;
        public  int  shaft_1;
        public  int  shaft_2;
        public  int  maker_id;

        public int getModel_id() {
            return model_id;
        }

        public void setModel_id(int model_id) {
            this.model_id = model_id;
        }

        public int getPosture() {
            return posture;
        }

        public void setPosture(int posture) {
            this.posture = posture;
        }

        public int getSet_id() {
            return set_id;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public int getType_1() {
            return type_1;
        }

        public void setType_1(int type_1) {
            this.type_1 = type_1;
        }

        public int getType_2() {
            return type_2;
        }

        public void setType_2(int type_2) {
            this.type_2 = type_2;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getFace_angle() {
            return face_angle;
        }

        public void setFace_angle(int face_angle) {
            this.face_angle = face_angle;
        }

        public int getShaft_1() {
            return shaft_1;
        }

        public void setShaft_1(int shaft_1) {
            this.shaft_1 = shaft_1;
        }

        public int getShaft_2() {
            return shaft_2;
        }

        public void setShaft_2(int shaft_2) {
            this.shaft_2 = shaft_2;
        }

        public int getMaker_id() {
            return maker_id;
        }

        public void setMaker_id(int maker_id) {
            this.maker_id = maker_id;
        }
    }
}
