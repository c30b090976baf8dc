/*
 * Response that holds an array of long club ids alongside the base response fields.
 */
package com.ixbetia.eagle.net.response;

public class AddClubResponse extends BaseResponse {

    public long[] club_ids;
}
