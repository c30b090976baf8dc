/*
 * One focus area, read by field name from the focuses file.
 */
package com.ixbetia.eagle.coach.data;

/**
 * One focus area of the focuses file: its id, the key its plans name, its name and the court it
 * is trained on.
 */
public class Focus {
    public long id;
    public String key;
    public String name;
    public String court;
}
