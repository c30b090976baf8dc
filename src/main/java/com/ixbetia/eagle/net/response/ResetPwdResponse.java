/*
 * Adds nothing to the base status and message.
 */
package com.ixbetia.eagle.net.response;

public class ResetPwdResponse extends BaseResponse {
}
