/*
 * Racquet models a BadmintonUserInfo can name in its racquetModel field.
 */
package com.ixbetia.platform;

public enum BadmintonRacquetModelType {
    YONEX_ARROW10,
    YONEX_NANOR900,
    YONEX_LDFORCE,
    YONEX_DUORA6;
}
