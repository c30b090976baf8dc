/*
 * Holds the profile and golf settings to send, with setters only and no getters, so nothing is
 * read back from it. Every field except the strings is primitive, so an unset number holds 0, and
 * a value never set can't be told from a real 0.
 */
package com.ixbetia.eagle.net.request;

/**
 * Profile fields of the user sent by UserUpdateRequest.
 */
public class CompleteUser {
    private String first_name;
    private String last_name;
    private String email;
    private int gender;
    private float height;
    /**
     * birth_year is a plain int with no range check, so 0 stands for a year that was never set.
     */
    private int birth_year;
    private String goals;
    /**
     * grip_posture and grip_position are floats that take any value, with no range checked.
     */
    private float grip_posture;
    private float grip_position;
    /**
     * right_handed, the three handicap styles and user_role are ints rather than booleans or
     * enums, so any number passes here. Which values are allowed is left to the caller.
     */
    private int right_handed;
    private int handicap_style;
    private int handicap_style_1;
    private int handicap_style_2;
    private int user_role;

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setBirth_year(int birth_year) {
        this.birth_year = birth_year;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public void setGrip_posture(float grip_posture) {
        this.grip_posture = grip_posture;
    }

    public void setGrip_position(float grip_position) {
        this.grip_position = grip_position;
    }

    public void setRight_handed(int right_handed) {
        this.right_handed = right_handed;
    }

    public void setHandicap_style(int handicap_style) {
        this.handicap_style = handicap_style;
    }

    public void setHandicap_style_1(int handicap_style_1) {
        this.handicap_style_1 = handicap_style_1;
    }

    public void setHandicap_style_2(int handicap_style_2) {
        this.handicap_style_2 = handicap_style_2;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }
}
