package com.ixbetia.eagle.net.response;

/**
 * Base of HistoryBaseBatResponse: the status and message of the answer.
 */
public class HistoryBaseBatResponse extends BaseResponse {
}
