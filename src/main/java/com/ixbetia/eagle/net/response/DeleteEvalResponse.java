/*
 * Adds no fields to the base status and message.
 */
package com.ixbetia.eagle.net.response;

public class DeleteEvalResponse extends BaseResponse {
}
