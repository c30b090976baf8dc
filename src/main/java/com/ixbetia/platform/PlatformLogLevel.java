/*
 * Log levels accepted by PlatformConfiguration.setLogLevel, declared from LOG_VERBOSE to LOG_NONE.
 */
package com.ixbetia.platform;

public enum PlatformLogLevel {
    LOG_VERBOSE,
    LOG_DEBUG,
    LOG_INFO,
    LOG_WARN,
    LOG_ERROR,
    LOG_FATAL,
    LOG_NONE;
}
