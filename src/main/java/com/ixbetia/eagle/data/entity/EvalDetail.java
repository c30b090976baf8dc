/*
 * List item for one evaluation value. It extends CoachPlanItem, so it carries the item type tag
 * and ids. It holds display text, a colour, a unit, a per-swing Float series with chart units, a
 * previous value and a maximum number of fraction digits. It is Serializable, but that only
 * succeeds if the CharSequence actually stored is itself serializable.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class EvalDetail extends CoachPlanItem implements Serializable {
    /**
     * Declared as CharSequence so styled text can be stored; getData flattens it to a plain
     * String.
     */
    private CharSequence data;
    private int dataColor;
    private String unit;
    private ArrayList<Float> swingData;
    private String[] chartUnit;//chart unit
    private Float previous;
    private int maxFractionDigits;

    public EvalDetail() {
    }

    /**
     * The float previous is autoboxed into the Float field. maxFractionDigits is not set here and
     * stays 0 until setMaxFractionDigits is called.
     */
    public EvalDetail(String data, int dataColor, String unit, ArrayList<Float> swingData, String[] chartUnit, float previous) {
        this.data = data;
        this.dataColor = dataColor;
        this.unit = unit;
        this.swingData = swingData;
        this.chartUnit = chartUnit;
        this.previous = previous;
    }

    public String getData() {
        // Returns "" instead of null when no data was set, so callers can use the result directly;
        // getCharSequenceData returns the raw value, which may be null.
        return data == null ? "" : data.toString();
    }

    public CharSequence getCharSequenceData() {
        return data;
    }


    public void setData(CharSequence data) {
        this.data = data;
    }

    public void setSwingData(ArrayList<Float> swingData) {
        this.swingData = swingData;
    }

    public int getDataColor() {
        return dataColor;
    }

    public void setDataColor(int dataColor) {
        this.dataColor = dataColor;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public ArrayList<Float> getSwingData() {
        return swingData;
    }

    public Float getPrevious() {
        return previous;
    }

    public void setPrevious(Float previous) {
        this.previous = previous;
    }

    public String[] getChartUnit() {
        return chartUnit;
    }

    public void setChartUnit(String[] chartUnit) {
        this.chartUnit = chartUnit;
    }

    public int getMaxFractionDigits() {
        return maxFractionDigits;
    }

    public void setMaxFractionDigits(int maxFractionDigits) {
        this.maxFractionDigits = maxFractionDigits;
    }
}
