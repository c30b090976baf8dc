/*
 * One recommendation message under its numeric id.
 */
package com.ixbetia.eagle.coach.data;

/**
 * One entry of the recommendations file: a message under its id.
 */
public class Recommendation {
    public int id;
    public String message;
}
