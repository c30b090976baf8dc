/*
 * Wraps a User for one list row, with a header flag fixed at construction and a mutable isChecked
 * selection flag.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.data.dao.User;

/**
 * One row of the sub user list: a user, or a header row that shows the initial of the user after it.
 */
public class SubUserData {
    private User user;
    private boolean header;
    /**
     * isChecked starts false and is set directly, not through a setter.
     */
    public boolean isChecked;

    public SubUserData(User user, boolean header) {
        this.user = user;
        this.header = header;
    }

    public User getUser() {
        return user;
    }

    public boolean isHeader() {
        return header;
    }

    /**
     * Joins the first and last name with one space. A null user throws a NullPointerException, and
     * a null name part comes out as the text "null", e.g. "A null".
     */
    public String getUserName() {
        return user.getFirst_name() + " " + user.getLast_name();
    }
}
