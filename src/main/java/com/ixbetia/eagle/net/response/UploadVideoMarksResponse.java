/*
 * Adds nothing beyond the base status, message and id.
 */
package com.ixbetia.eagle.net.response;

public class UploadVideoMarksResponse extends BaseResponse {
}
