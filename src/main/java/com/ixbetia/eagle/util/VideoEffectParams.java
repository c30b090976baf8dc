/*
 * Plain serializable holder of a club point, a position, four long values named start through
 * finish, and a hand.
 */
package com.ixbetia.eagle.util;

import java.io.Serializable;

public class VideoEffectParams implements Serializable {
    public int clubpointx;
    public int clubpointy;
    public int position;
    public long start;
    public long upswing;
    public long impact;
    public long finish;
    public int hand;

}
