package com.ixbetia.eagle.net.response;

/**
 * Base of SubUserResponse: the status and message of the answer.
 */
public class BaseSubUserResponse extends BaseResponse {
}
