/*
 * Status and message only; no payload fields are added here.
 */
package com.ixbetia.eagle.net.response;

public class ChangePasswordResponse extends BaseResponse {
}
