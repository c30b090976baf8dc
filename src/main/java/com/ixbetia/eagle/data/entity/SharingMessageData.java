/*
 * Each instance is either a header row or a message row, chosen by which constructor builds it,
 * and isHeader tells the two apart.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.SharingMessage;

/**
 * One row of the sharing message list: a message with the post it is about, or a header row with a name.
 */
public class SharingMessageData {
    public boolean isHeader;
    public String header_name;
    public SharingMessage sharingMessage;
    public Sharing sharing;

    /**
     * Sets only the header fields, so sharingMessage and sharing stay null.
     */
    public SharingMessageData(String headerName) {
        this.isHeader = true;
        this.header_name = headerName;
    }

    /**
     * isHeader stays false and header_name stays null. Both objects are stored as passed, without
     * checks.
     */
    public SharingMessageData(SharingMessage sharingMessage, Sharing sharing) {
        this.sharingMessage = sharingMessage;
        this.sharing = sharing;
    }
}
