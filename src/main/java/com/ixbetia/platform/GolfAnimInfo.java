/*
 * Marks a frame window for a golf animation with start and end frame numbers plus splPtNum.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfAnimInfo {
    final int startFrm;
    final int endFrm;
    final int splPtNum;

    /**
     * Nothing checks that startFrm comes before endFrm, so a reversed or empty window is stored as
     * given.
     */
    public GolfAnimInfo(int startFrm, int endFrm, int splPtNum) {
        this.startFrm = startFrm;
        this.endFrm = endFrm;
        this.splPtNum = splPtNum;
    }

    public int getStartFrm() {
        return startFrm;
    }

    public int getEndFrm() {
        return endFrm;
    }

    public int getSplPtNum() {
        return splPtNum;
    }
}
