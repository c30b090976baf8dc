/*
 * Adds nothing to the base status and message fields.
 */
package com.ixbetia.eagle.net.response;

public class FeedBackResponse extends BaseResponse {
}
