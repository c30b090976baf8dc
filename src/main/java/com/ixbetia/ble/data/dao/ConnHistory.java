/*
 * A greenDAO entity with one field per conn_history column. ConnHistoryDao fills it from a cursor
 * and binds it into statements in the same column order.
 */
package com.ixbetia.ble.data.dao;

/**
 * Entity mapped to table "conn_history": one row per sensor address the app has connected to,
 * with its name, the last connection time and the last calibration.
 */
public class ConnHistory {

    private String address;
    private String name;
    /**
     * Both times are primitive longs, which matches their NOT NULL columns; a fresh entity holds 0
     * until set.
     */
    private long time;
    private long calibration_time;
    /**
     * Nullable: a row may have no calibration text.
     */
    private String calib_info;

    /**
     * Used when building an entity and then filling it through the setters.
     */
    public ConnHistory() {
    }

    /**
     * The argument order matches the column ordinals that ConnHistoryDao.readEntity reads.
     */
    public ConnHistory(String address, String name, long time, long calibration_time, String calib_info) {
        this.address = address;
        this.name = name;
        this.time = time;
        this.calibration_time = calibration_time;
        this.calib_info = calib_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCalibration_time() {
        return calibration_time;
    }

    public void setCalibration_time(long calibration_time) {
        this.calibration_time = calibration_time;
    }

    public String getCalib_info() {
        return calib_info;
    }

    public void setCalib_info(String calib_info) {
        this.calib_info = calib_info;
    }
}
