/*
 * Mutable field bag with no constructor logic; callers set the public fields directly.
 */
package com.ixbetia.eagle.net.request;

/**
 * Profile fields of a sub user sent when adding or updating it.
 */
public class SubUser {
    public String first_name;
    public String last_name;
    public String email;
    /**
     * Unset primitives are sent as 0; a height never set goes out as 0.0.
     */
    public int gender;
    public int birth_year;
    public float height;
    public int user_role;
    public String goals;
}
