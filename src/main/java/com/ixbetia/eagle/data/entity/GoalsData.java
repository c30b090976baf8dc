/*
 * Holds one set of swing goals (a level plus eleven numeric targets) and converts it to and from a
 * delimited text form. toString writes the version, the level and eleven key,value pairs in a
 * fixed order. fromString reads that same layout back by position, checks each entry's key, and
 * falls back to DEFAULT_GOAL when given null or an empty string. equals compares the level and all
 * eleven numbers, so a goal compares equal after a round trip only when each value already has at
 * most three decimals. getClubSpeedByType1 lets callers pick one of the five club speeds by its
 * numeric key.
 */
package com.ixbetia.eagle.data.entity;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Goal data pojo class
 */
public class GoalsData {

    final static int AMATEUR = 0;
    final static int AVERAGE = 1;
    final static int TOUR = 2;
    final static int SENIOR = 3;
    final static int MANUAL = 4;

    /**
     * These are the separators of the text form: SEP_KEY_VALUE joins a key to its value,
     * SEP_VALUES joins pairs, and SEP divides the version, the level and the pair list. fromString
     * splits with literal patterns rather than these constants, so changing one here also requires
     * changing the matching split there.
     */
    final static String SEP_KEY_VALUE = ",";
    final static String SEP_VALUES = ":";
    final static String SEP = "|";

    /**
     * Keys are numbered strings. fromString expects them at fixed positions in this order, tempo
     * first and newHandPlane eleventh. getClubSpeedByType1 matches keys 5 to 9 against an int
     * turned into a string.
     */
    final static String KEY_TEMPO = "1";
    final static String KEY_BACKSWINGAPEX = "2";
    final static String KEY_CLUBPLANECOMP = "3";
    final static String KEY_HANDPLANECOMP = "4";
    public final static String KEY_DRIVERCLUBSPEED = "5";
    public final static String KEY_WOODCLUBSPEED = "6";
    public final static String KEY_HYBRIDCLUBSPEED = "7";
    public final static String KEY_IRONCLUBSPEED = "8";
    public final static String KEY_WEDGECLUBSPEED = "9";
    final static String KEY_NEWCLUBPLANE = "10";
    final static String KEY_NEWHANDPLANE = "11";

    /**
     * toString writes this as the first section, and equals does not compare it.
     */
    String version = "2";
    int level;
    double tempo;
    double backSwingApex;
    double clubPlaneComp;
    double handPlaneComp;
    double driverClubSpeed;
    double woodClubSpeed;
    double hybridClubSpeed;
    double ironClubSpeed;
    double wedgeClubSpeed;
    /**
     * Both default to 0, which is also what fromString sets for a nine-entry string that carries
     * no plane values.
     */
    double newClubPlane = 0;
    double newHandPlane = 0;

    /**
     * This is the goal used when fromString gets null or an empty string: version 2, level 1, then
     * all eleven pairs in the order toString writes them, for example tempo as 1,3.000.
     */
    public static final String DEFAULT_GOAL =
            "2" + SEP +
                    "1" + SEP +
                    KEY_TEMPO + SEP_KEY_VALUE + "3.000" + SEP_VALUES +
                    KEY_BACKSWINGAPEX + SEP_KEY_VALUE + "270.000" + SEP_VALUES +
                    KEY_CLUBPLANECOMP + SEP_KEY_VALUE + "0.000" + SEP_VALUES +
                    KEY_HANDPLANECOMP + SEP_KEY_VALUE + "0.000" + SEP_VALUES +
                    KEY_DRIVERCLUBSPEED + SEP_KEY_VALUE + "95.000" + SEP_VALUES +
                    KEY_WOODCLUBSPEED + SEP_KEY_VALUE + "88.000" + SEP_VALUES +
                    KEY_HYBRIDCLUBSPEED + SEP_KEY_VALUE + "82.000" + SEP_VALUES +
                    KEY_IRONCLUBSPEED + SEP_KEY_VALUE + "80.000" + SEP_VALUES +
                    KEY_WEDGECLUBSPEED + SEP_KEY_VALUE + "75.000" + SEP_VALUES +
                    KEY_NEWCLUBPLANE + SEP_KEY_VALUE + "0.000" + SEP_VALUES +
                    KEY_NEWHANDPLANE + SEP_KEY_VALUE + "0.000";

    @Override
    public String toString() {
        // Each value is formatted with Locale.US and three decimals, so 3.14159 becomes 3.142. The
        // decimal mark is always a dot whatever the device locale, because a comma mark would
        // collide with SEP_KEY_VALUE.
        String tempo = KEY_TEMPO + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.tempo) + SEP_VALUES;
        String backSwingApex = KEY_BACKSWINGAPEX + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.backSwingApex) + SEP_VALUES;
        String clubPlaneComp = KEY_CLUBPLANECOMP + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.clubPlaneComp) + SEP_VALUES;
        String handPlaneComp = KEY_HANDPLANECOMP + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.handPlaneComp) + SEP_VALUES;

        String clubDriverSpeed = KEY_DRIVERCLUBSPEED + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.driverClubSpeed) + SEP_VALUES;
        String clubWoodSpeed = KEY_WOODCLUBSPEED + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.woodClubSpeed) + SEP_VALUES;
        String clubHybridSpeed = KEY_HYBRIDCLUBSPEED + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.hybridClubSpeed) + SEP_VALUES;
        String clubIronSpeed = KEY_IRONCLUBSPEED + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.ironClubSpeed) + SEP_VALUES;
        String clubWedgeSpeed = KEY_WEDGECLUBSPEED + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.wedgeClubSpeed) + SEP_VALUES;

        String newClubPlane = KEY_NEWCLUBPLANE + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.newClubPlane) + SEP_VALUES;
        // The last pair has no trailing SEP_VALUES, so splitting on ':' yields exactly eleven
        // entries.
        String newHandPlane = KEY_NEWHANDPLANE + SEP_KEY_VALUE + String.format(Locale.US, "%.3f", this.newHandPlane);

        String values = tempo + backSwingApex + clubPlaneComp + handPlaneComp + clubDriverSpeed + clubWoodSpeed + clubHybridSpeed + clubIronSpeed + clubWedgeSpeed + newClubPlane + newHandPlane;
        // For level 1 and tempo 3 the output starts 2|1|1,3.000: and the whole string has three
        // SEP-separated sections.
        return version + SEP + String.valueOf(this.level) + SEP + values;
    }

    /**
     * parse a goal string ("version|level|key,value:key,value...") to a GoalsData instance;
     * an empty string yields the default goal, a malformed one yields null
     */
    public static GoalsData fromString(String data) {
        // TextUtils.isEmpty covers both null and "", and the recursion ends because DEFAULT_GOAL
        // is non-empty.
        if (TextUtils.isEmpty(data)) {
            return fromString(GoalsData.DEFAULT_GOAL);
        }
        // The bar is escaped because String.split takes a regular expression, in which an
        // unescaped | matches the empty string and would split between every character.
        String[] split = data.split("\\|");
        if (split.length != 3)
            return null;
        String version = split[0];
        String level = split[1];
        String values = split[2];
        GoalsData model = new GoalsData();
        // Integer.parseInt sits outside any try, so a non-numeric level throws
        // NumberFormatException instead of returning null.
        model.level = Integer.parseInt(level);
        split = values.split(":");
        // Nine entries is the layout without the two plane pairs, and eleven is the full layout
        // toString writes. Any other count returns null.
        if (split.length != 9 && split.length != 11)
            return null;

        // Each entry is split on ',' into key and value. The value is stored only when the key
        // matches the one expected at this position; otherwise the field stays 0. An unparsable
        // number also gives 0 rather than failing the whole parse.
        String[] inner = split[0].split(",");
        if (inner[0].equals(KEY_TEMPO)) {
            try {
                model.setTempo(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setTempo(0);
            }
        }

        inner = split[1].split(",");
        if (inner[0].equals(KEY_BACKSWINGAPEX)) {
            try {
                model.setBackSwingApex(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setBackSwingApex(0);
            }
        }

        inner = split[2].split(",");
        if (inner[0].equals(KEY_CLUBPLANECOMP)) {
            try {
                model.setClubPlaneComp(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setClubPlaneComp(0);
            }
        }

        inner = split[3].split(",");
        if (inner[0].equals(KEY_HANDPLANECOMP)) {
            try {
                model.setHandPlaneComp(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setHandPlaneComp(0);
            }
        }

        // Positions 4 to 8 hold the five club speeds in the order driver, wood, hybrid, iron,
        // wedge.
        inner = split[4].split(",");
        if (inner[0].equals(KEY_DRIVERCLUBSPEED)) {
            try {
                model.setDriverClubSpeed(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setDriverClubSpeed(0);
            }
        }
        inner = split[5].split(",");
        if (inner[0].equals(KEY_WOODCLUBSPEED)) {
            try {
                model.setWoodClubSpeed(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setWoodClubSpeed(0);
            }
        }
        inner = split[6].split(",");
        if (inner[0].equals(KEY_HYBRIDCLUBSPEED)) {
            try {
                model.setHybridClubSpeed(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setHybridClubSpeed(0);
            }
        }
        inner = split[7].split(",");
        if (inner[0].equals(KEY_IRONCLUBSPEED)) {
            try {
                model.setIronClubSpeed(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setIronClubSpeed(0);
            }
        }
        inner = split[8].split(",");
        if (inner[0].equals(KEY_WEDGECLUBSPEED)) {
            try {
                model.setWedgeClubSpeed(Double.parseDouble(inner[1]));
            }catch (NumberFormatException e){
                model.setWedgeClubSpeed(0);
            }
        }

        // With nine entries both plane values are set to 0 explicitly. With eleven they are read
        // from positions 9 and 10 like the others.
        if (split.length == 9) {
            model.setNewClubPlane(0D);
            model.setNewHandPlane(0D);
        } else if (split.length == 11) {
            inner = split[9].split(",");
            if (inner[0].equals(KEY_NEWCLUBPLANE)) {
                try {
                    model.setNewClubPlane(Double.parseDouble(inner[1]));
                }catch (NumberFormatException e){
                    model.setNewClubPlane(0);
                }
            }

            inner = split[10].split(",");
            if (inner[0].equals(KEY_NEWHANDPLANE)) {
                try {
                    model.setNewHandPlane(Double.parseDouble(inner[1]));
                }catch (NumberFormatException e){
                    model.setNewHandPlane(0);
                }
            }
        }
        // A model is returned whenever the counts match, even if some keys were out of place and
        // their fields were left at 0.
        return model;
    }

    @Override
    public boolean equals(Object o) {
        // Doubles are compared with ==, so 0.0 equals -0.0 and a NaN field makes two goals
        // unequal.
        if (o instanceof GoalsData) {
            return level == ((GoalsData) o).level &&
                    tempo == ((GoalsData) o).tempo &&
                    backSwingApex == ((GoalsData) o).backSwingApex &&
                    clubPlaneComp == ((GoalsData) o).clubPlaneComp &&
                    handPlaneComp == ((GoalsData) o).handPlaneComp &&
                    driverClubSpeed == ((GoalsData) o).driverClubSpeed &&
                    woodClubSpeed == ((GoalsData) o).woodClubSpeed &&
                    hybridClubSpeed == ((GoalsData) o).hybridClubSpeed &&
                    ironClubSpeed == ((GoalsData) o).ironClubSpeed &&
                    wedgeClubSpeed == ((GoalsData) o).wedgeClubSpeed &&
                    newClubPlane == ((GoalsData) o).newClubPlane &&
                    newHandPlane == ((GoalsData) o).newHandPlane;
        }
        // Any argument that is not a GoalsData falls back to Object identity.
        return super.equals(o);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getTempo() {
        return tempo;
    }

    public void setTempo(double tempo) {
        this.tempo = tempo;
    }

    public double getBackSwingApex() {
        return backSwingApex;
    }

    public void setBackSwingApex(double backSwingApex) {
        this.backSwingApex = backSwingApex;
    }

    public double getClubPlaneComp() {
        return clubPlaneComp;
    }

    public void setClubPlaneComp(double clubPlaneComp) {
        this.clubPlaneComp = clubPlaneComp;
    }

    public double getHandPlaneComp() {
        return handPlaneComp;
    }

    public void setHandPlaneComp(double handPlaneComp) {
        this.handPlaneComp = handPlaneComp;
    }

    public double getDriverClubSpeed() {
        return driverClubSpeed;
    }

    public void setDriverClubSpeed(double driverClubSpeed) {
        this.driverClubSpeed = driverClubSpeed;
    }

    public double getWoodClubSpeed() {
        return woodClubSpeed;
    }

    public void setWoodClubSpeed(double woodClubSpeed) {
        this.woodClubSpeed = woodClubSpeed;
    }

    public double getHybridClubSpeed() {
        return hybridClubSpeed;
    }

    public void setHybridClubSpeed(double hybridClubSpeed) {
        this.hybridClubSpeed = hybridClubSpeed;
    }

    public double getIronClubSpeed() {
        return ironClubSpeed;
    }

    /**
     * The int is turned into a string and matched against keys 5 to 9, so 7 gives the hybrid
     * speed. Any other value, including the non-speed keys 1 to 4, returns 0.
     */
    public double getClubSpeedByType1(final int type) {
        switch (type + "") {
            case KEY_DRIVERCLUBSPEED:
                return getDriverClubSpeed();
            case KEY_WOODCLUBSPEED:
                return getWoodClubSpeed();
            case KEY_HYBRIDCLUBSPEED:
                return getHybridClubSpeed();
            case KEY_IRONCLUBSPEED:
                return getIronClubSpeed();
            case KEY_WEDGECLUBSPEED:
                return getWedgeClubSpeed();

        }
        return 0;
    }

    public void setIronClubSpeed(double ironClubSpeed) {
        this.ironClubSpeed = ironClubSpeed;
    }

    public double getWedgeClubSpeed() {
        return wedgeClubSpeed;
    }

    public void setWedgeClubSpeed(double wedgeClubSpeed) {
        this.wedgeClubSpeed = wedgeClubSpeed;
    }

    public double getNewClubPlane() {
        return newClubPlane;
    }

    public void setNewClubPlane(double newClubPlane) {
        this.newClubPlane = newClubPlane;
    }

    public double getNewHandPlane() {
        return newHandPlane;
    }

    public void setNewHandPlane(double newHandPlane) {
        this.newHandPlane = newHandPlane;
    }
}
