/*
 * No fields of its own; status, message and id come from the base.
 */
package com.ixbetia.eagle.net.response;

public class UploadSwingResponse extends BaseResponse {
}
