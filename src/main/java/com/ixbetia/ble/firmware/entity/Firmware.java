/*
 * One firmware entry from the server. It is filled from the response by field name and compared by
 * packing its dotted version into one number.
 */
package com.ixbetia.ble.firmware.entity;

/**
 * One firmware file the server offers: its version ("major.minor.patch"), where to download it
 * and its CRC32 in hex.
 */
public class Firmware {
    private String version;
    private String url;
    private String crc;

    public String getUrl() {
        return url;
    }

    public String getCrc() {
        return crc;
    }

    /**
     * The version in the form the sensor reports it (patch, minor, major from the low byte up), so
     * the two compare as numbers; 0 when the version can't be read.
     */
    public long getLongVersion() {
        if (version == null) {
            return 0;
        }
        String[] parts = version.split("\\.");
        // Anything other than three parts, for example "2.0", gives 0, so that entry ranks lowest.
        if (parts.length != 3) {
            return 0;
        }
        try {
            // Each part takes one byte. For example, "1.2.3" gives 3 | 2<<8 | 1<<16 = 66051, which
            // is 0x010203.
            return Long.parseLong(parts[2]) | (Long.parseLong(parts[1]) << 8) | (Long.parseLong(parts[0]) << 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "Firmware{version=" + version + ", url=" + url + ", crc=" + crc + "}";
    }
}
