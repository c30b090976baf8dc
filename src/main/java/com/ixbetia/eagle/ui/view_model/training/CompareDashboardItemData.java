/*
 * Two-sided row data with public fields. The left and right values, units and colours are set
 * independently by whoever builds the row.
 */
package com.ixbetia.eagle.ui.view_model.training;

/**
 * One row of a compare dashboard: the metric's name in the middle, each side's value, unit and
 * value colour.
 */
public class CompareDashboardItemData {
    public String center_text;
    public String left_value;
    public String left_unit;
    public int left_value_color;
    public String right_value;
    public String right_unit;
    public int right_value_color;
}
