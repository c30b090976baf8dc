package com.ixbetia.platform.videoutils;

/**
 * Stand-in for the maker's native video tools library (not available here): progress of a video
 * operation, from 0 to 1.
 */
public interface ProgressListener {
    void onProgressUpdate(float progress);
}
