/*
 * Plain public fields with no methods: nine ints for identity and counts, then two float lists and
 * one short list of calibration parameters.
 */
package com.ixbetia.z3a.common.entity.bth;

import java.util.List;

/**
 * Identity and factory calibration of a classic sensor, as read from its calibration block.
 */
public class SensorIndentityData {
    public int sn;
    public int pn;
    public int version_fw;
    public int version_sw;
    public int oem_id;
    public int prod_date;
    public int prod_time;
    public int fail_cnt;
    public int staff_id;
    public List<Float> device_zero_drift_param;
    public List<Float> device_acc_param;
    public List<Short> AMI_cali_param;
}
