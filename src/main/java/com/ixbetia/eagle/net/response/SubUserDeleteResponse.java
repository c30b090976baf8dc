/*
 * Status and message only, with no fields added.
 */
package com.ixbetia.eagle.net.response;

public class SubUserDeleteResponse extends BaseResponse {
}
