package com.ixbetia.platform.cv;

/**
 * NV21 and YV12 use 12 bits per pixel, so a 640x480 frame needs 460800 bytes.
 */
public enum PixelFormatType {
    // YUV family
    NV21, // YYYYYYYY VUVU
    YV12, // YYYYYYYY VVUU

    // BGR family
    BGR24,  // Packed little endian: B-8bit, G-8Bit, R-8bit
    BGRA32, // Packed little endian: B-8bit, G-8bit, R-8bit, A-8bit

    // RGB family
    RGB24, // Packed little endian: R-8bit, G-8Bit, B-8bit
    RGBA32; // Packed little endian: R-8bit, G-8bit, B-8bit, A-8bit
}
