package com.ixbetia.platform.cv;

/**
 * Any value other than SUCCESS means the frame was not accepted.
 */
public enum PutFrameResult {
    SUCCESS,
    ERROR_CACHE_FULL,  // Unable to put new frame because internal cache is full.
                        // If this function returns this, the input frame should be dropped.
    ERROR_NOT_READY, // The session was not properly started
    ERROR_INVALID_FRAME; // Invalid frame
}
