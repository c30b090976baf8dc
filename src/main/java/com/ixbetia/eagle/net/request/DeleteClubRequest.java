/*
 * Request body for deleting clubs by id, with an optional sub-user generated ID that stays null
 * unless it is set.
 */
package com.ixbetia.eagle.net.request;

public class DeleteClubRequest {


    private Long subuser_generated_id;
    /**
     * Package-private, unlike the other field, and stored by reference without a copy.
     */
    long[] club_ids;

    public long[] getClub_ids() {
        return club_ids;
    }

    public void setClub_ids(long[] club_ids) {
        this.club_ids = club_ids;
    }

    public void setSubuser_generated_id(Long subuser_generated_id) {
        this.subuser_generated_id = subuser_generated_id;
    }

    public Long getSubuser_generated_id() {
        return subuser_generated_id;
    }
}
