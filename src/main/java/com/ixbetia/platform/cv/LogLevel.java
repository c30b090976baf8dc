/*
 * Levels handed to the native CvConfiguration.setLogLevel call, one value per call.
 */
package com.ixbetia.platform.cv;

public enum LogLevel {
    LOG_VERBOSE,
    LOG_DEBUG,
    LOG_INFO,
    LOG_WARN,
    LOG_ERROR,
    LOG_FATAL,
    LOG_NONE;
}
