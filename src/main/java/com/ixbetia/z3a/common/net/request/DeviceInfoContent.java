/*
 * Mirrors a nested request body: a mac address and sensor version at the top, and a Content object
 * holding identity, factor and offset lists, manufacture, state, config and debug groups, plus
 * calibration info. Every nested group and list is created up front, so callers fill fields
 * directly without null checks; only calibration_info starts null.
 */
package com.ixbetia.z3a.common.net.request;

import com.ixbetia.z3a.common.entity.bth.CalibrationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Device information of a BLE sensor, filled from its register reads.
 */
public class DeviceInfoContent {
    public String mac_address;
    public int sensor_version;
    /**
     * Created with the object, so content.identity.mac_low can be set right after construction.
     */
    public Content content = new Content();

    public static class Content {
        public Identity identity = new Identity();
        public List<Float> hacc_factor = new ArrayList<>();
        public List<Float> lacc_factor = new ArrayList<>();
        public List<Float> hacc_offset = new ArrayList<>();
        public List<Float> lacc_offset = new ArrayList<>();
        /**
         * The gyro offset lists hold integers, while the acc factor and offset lists hold floats.
         */
        public List<Integer> hgyro_offset = new ArrayList<>();
        public List<Integer> lgyro_offset = new ArrayList<>();
        public Manufacture manufacture = new Manufacture();
        public State state = new State();
        public Config config = new Config();
        public Debug debug = new Debug();
        /**
         * The only field of Content left null; it must be assigned explicitly before anything
         * reads it.
         */
        public CalibrationInfo calibration_info;
    }

    public static class Identity {
        /**
         * Identity values are longs, which hold any unsigned 32-bit value up to 4294967295; an int
         * would store the upper half of that range as negative.
         */
        public long mac_low;
        public long mac_high;
        public long fn;
        public long version_hw;
        public long version_sw;
        public long software_version_ble;
    }

    public static class Manufacture {
        public int manufacture_id;
        public long manufacture_date;
        public long manufacture_time;
    }

    public static class State {
        public long poweron_time;
        public long poweron_ms_counter;
        public long battery_status;
        /**
         * duty_cycle and swing_count_3d are ints, while the other state values are longs.
         */
        public int duty_cycle;
        public long swing_detect_total;
        public int swing_count_3d;
        public long flash_wr_pointer_3d;
        public long flash_rd_pointer_3d;
    }

    public static class Config {
        public long mems_config;
        public int user_config;
        public int sport_type;
    }

    public static class Debug {
        public long engine_status;
        public long bluetooth_status;
        public long mems_status;
        public long error_record;
        public long debug_flash;
        public long debug_reg;
    }
}
