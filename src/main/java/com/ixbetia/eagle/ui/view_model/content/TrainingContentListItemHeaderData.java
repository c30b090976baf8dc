/*
 * Holds the pro's profile facts as ready-to-show strings; all stay null until the list builder
 * fills them.
 */
package com.ixbetia.eagle.ui.view_model.content;

/**
 * The header item of a pro's content grid: the pro's name and profile facts.
 */
public class TrainingContentListItemHeaderData extends TrainingContentListItemData {
    public String name;
    public String height;
    public String weight;
    public String brithday;
    public String turnedPro;
    public String position;
    public String bats;
    public String bat;
}
