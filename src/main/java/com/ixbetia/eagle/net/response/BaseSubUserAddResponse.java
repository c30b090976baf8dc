package com.ixbetia.eagle.net.response;

/**
 * Base of SubUserAddResponse: the status and message of the answer.
 */
public class BaseSubUserAddResponse extends BaseResponse {
}
