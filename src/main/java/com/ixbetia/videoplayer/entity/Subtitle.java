/*
 * Mutable bean for one subtitle line; every field, fontSize and style included, is a plain string
 * filled through setters with no parsing.
 */
package com.ixbetia.videoplayer.entity;

/**
 * One timed line of a video's subtitles: shown from begin to end (clock times as written in the
 * subtitle file), with its font size and style. Lines sort by begin; the file writes its clock
 * times at one width (hh:mm:ss.fff), so they sort as text.
 */
public class Subtitle implements Comparable<Subtitle> {
    private String begin;
    private String end;
    private String text;
    private String fontSize;
    private String style;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public int compareTo(Subtitle other) {
        // String.valueOf turns a null begin into the text "null", so that line sorts as the word
        // rather than throwing. As text, 00:00:09.500 sorts before 00:00:10.000 only because both
        // use two-digit fields.
        return String.valueOf(begin).compareTo(String.valueOf(other.begin));
    }
}
