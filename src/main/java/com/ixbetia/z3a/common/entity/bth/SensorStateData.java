/*
 * Twenty-one public int fields and no methods; callers fill and read them directly. Every value,
 * bat_vol and temperature included, is kept as a raw int with no unit conversion here.
 */
package com.ixbetia.z3a.common.entity.bth;

/**
 * State block of a classic sensor: counters, battery, flash pointers and configuration.
 */
public class SensorStateData {
    public int bat_cyc;
    public int flash_erase_cyc;
    public int swing_detect_tot;
    public int power_off_cyc;
    public int sleep_cyc;
    public int btn_click_cyc;
    public int bat_vol;
    public int temperature;
    public int swing_cnt;
    public int sys_time;
    public int flash_wr_pointer;
    public int flash_rd_pointer;
    public int mems_config;
    public int user_config;
    public int sport_type;
    public int app_infor;
    public int eng_status;
    public int mems_status;
    public int error_recd;
    public int dbg_flash;
    public int dbg_reg;
}
