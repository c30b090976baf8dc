/*
 * Wraps the focus_areas list of the focuses file.
 */
package com.ixbetia.eagle.coach.data;

import java.util.List;

/**
 * The focuses file as a whole: its focus_areas list.
 */
public class Focuses {
    public List<Focus> focus_areas;
}
