/*
 * Wraps the list held by the recommendations file.
 */
package com.ixbetia.eagle.coach.data;

import java.util.List;

/**
 * The recommendations file as a whole.
 */
public class Recommendations {
    public List<Recommendation> recommendations;
}
