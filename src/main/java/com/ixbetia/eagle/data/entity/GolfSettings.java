/*
 * Public fields only, with no logic. The int flags and styles read 0 and goals reads null when the
 * server leaves them out.
 */
package com.ixbetia.eagle.data.entity;

/**
 * A golfer's settings as the server sends and takes them.
 */
public class GolfSettings {
    public long user_id;
    public int right_handed;
    public String goals;
    public float grip_position;
    public float grip_posture;
    public int handicap_style;
    public int handicap_style_1;
    public int handicap_style_2;
    public int is_phone_timer;
    public int user_role;
}
