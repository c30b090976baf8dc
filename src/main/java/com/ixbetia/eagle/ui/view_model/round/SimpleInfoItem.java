/*
 * Report video card that adds a public title and time string.
 */
package com.ixbetia.eagle.ui.view_model.round;

public class SimpleInfoItem extends GameReportVideoItem {
    public SimpleInfoItem(int cardType) {
        super(cardType);
    }

    public String title;
    public String time;
}
