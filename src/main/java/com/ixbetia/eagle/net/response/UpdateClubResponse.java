package com.ixbetia.eagle.net.response;

/**
 * Answer with status and message only.
 */
public class UpdateClubResponse extends BaseResponse {
}
