/*
 * Enum with exactly one constant, so values() has length one.
 */
package com.ixbetia.platform;

public enum TennisRacquetModelType {
    DEFAULT_RACQUET_MODEL_TYPE;
}
