/*
 * The fixed set of countries the app supports. Each holds its ISO code, name, dialling code, flag
 * drawable and flag name. Lookups by code search that set ignoring case, and the chooser gets a
 * copy of it.
 */
package com.ixbetia.country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A country the app can be set to: its ISO code, name, telephone dialling code and flag. The
 * country chooser lists {@link #getEnabledCountries()}.
 */
public class Country implements Serializable {
    /**
     * A fixed serial version, so stored or passed instances stay readable while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The list cannot be modified, and its order is the order the chooser shows.
     */
    private static final List<Country> ENABLED = Collections.unmodifiableList(Arrays.asList(
            new Country("US", "United States", "+1", R.drawable.flag_us, "flag_us"),
            new Country("CN", "China", "+86", R.drawable.flag_cn, "flag_cn"),
            new Country("JP", "Japan", "+81", R.drawable.flag_jp, "flag_jp"),
            new Country("KR", "South Korea", "+82", R.drawable.flag_kr, "flag_kr"),
            new Country("GB", "United Kingdom", "+44", R.drawable.flag_gb, "flag_gb")));

    private final String code;
    private final String name;
    private final String dialCode;
    private final int flag;
    private final String flagPath;

    public Country(String code, String name, String dialCode, int flag, String flagPath) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
        this.flagPath = flagPath;
    }

    public static List<Country> getEnabledCountries() {
        // Returns a copy, so callers can sort or filter it without touching ENABLED.
        return new ArrayList<>(ENABLED);
    }

    /** The enabled country with this ISO code, or null. */
    public static Country fromCode(String code) {
        for (Country country : ENABLED) {
            // The match ignores case, so "us" finds the United States. A null or unknown code
            // matches nothing and the method returns null.
            if (country.code.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    /** The flag's drawable resource. */
    public int getFlag() {
        return flag;
    }

    /** The flag's drawable name, for the React screens. */
    public String getFlagPath() {
        return flagPath;
    }
}
