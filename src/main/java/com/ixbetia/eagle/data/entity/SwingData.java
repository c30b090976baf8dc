/*
 * Public fields let a page be switched between the two kinds. Serializing a SwingData also
 * serializes the Swing it holds, so that Swing must itself be serializable at runtime.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.data.dao.Swing;

import java.io.Serializable;

/**
 * One page of the swing pager: a recorded swing, or the empty "swing now" page (isSwingNow true,
 * swing null) that waits for the next swing.
 */
public class SwingData implements Serializable {
    public boolean isSwingNow;
    public Swing swing;

    /**
     * The constructor does not check the pairing, so isSwingNow can be true while swing is
     * non-null.
     */
    public SwingData(boolean isSwingNow, Swing swing) {
        this.isSwingNow = isSwingNow;
        this.swing = swing;
    }
}
