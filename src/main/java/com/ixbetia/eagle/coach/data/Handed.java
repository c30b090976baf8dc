/*
 * Holds one hand's version of a test: title, subtitle, description, cover image and the marks
 * placed on that cover. All are read-only.
 */
package com.ixbetia.eagle.coach.data;

import java.util.List;

/**
 * A test's text and cover image for one hand, with the marks drawn on the cover.
 */
public class Handed {
    String title;
    String subtitle;
    String description;
    String cover;
    /**
     * Each entry places one field at a fractional position on the cover.
     */
    List<CoverDecorations> cover_decorations;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public List<CoverDecorations> getCover_decorations() {
        return cover_decorations;
    }
}
