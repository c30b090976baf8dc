package com.ixbetia.eagle.net.request;

/**
 * Base of UserUpdateRequest.
 */
public abstract class AbsUserUpdateRequest {
}
