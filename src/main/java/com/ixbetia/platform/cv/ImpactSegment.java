package com.ixbetia.platform.cv;

/**
 * Payload of onImpactDetected. Two frame indices bound one detected segment. Four timestamps mark
 * its phases in order: start, upswing, impact and finish. clubHeadPoint is meaningful only when
 * isClubHeadDetected is true. playerArea matches what onPlayerAreaUpdated reports per frame. All
 * references are stored as given.
 */
public final class ImpactSegment {

    /**
     * The index of the beginning frame
     */
    final int beginFrameIndex;

    /**
     * The index of the end frame
     */
    final int endFrameIndex;

    /**
     * Timestamp of start frame
     */
    final long startFrameTimestamp;

    /**
     * Timestamp of upswing frame
     */
    final long upswingFrameTimestamp;

    /**
     * Timestamp of impact frame
     */
    final long impactFrameTimestamp;

    /**
     * Timestamp of finish frame
     */
    final long finishFrameTimestamp;

    /**
     * The player area
     */
    final Rect playerArea;

    /**
     * Point of the club head
     */
    final Point clubHeadPoint;

    /**
     * True if the club head is detected
     */
    final boolean isClubHeadDetected;

    /**
     * Constructor
     * @param beginFrameIndex The index of the beginning frame
     * @param endFrameIndex The index of the end frame
     * @param startFrameTimestamp Timestamp of start frame
     * @param upswingFrameTimestamp Timestamp of upswing frame
     * @param impactFrameTimestamp Timestamp of impact frame
     * @param finishFrameTimestamp Timestamp of finish frame
     * @param playerArea The player area
     * @param clubHeadPoint Point of the club head
     * @param isClubHeadDetected True if the club head is detected
     */
    public ImpactSegment(
            int beginFrameIndex,
            int endFrameIndex,
            long startFrameTimestamp,
            long upswingFrameTimestamp,
            long impactFrameTimestamp,
            long finishFrameTimestamp,
            Rect playerArea,
            Point clubHeadPoint,
            boolean isClubHeadDetected) {
        this.beginFrameIndex = beginFrameIndex;
        this.endFrameIndex = endFrameIndex;
        this.startFrameTimestamp = startFrameTimestamp;
        this.upswingFrameTimestamp = upswingFrameTimestamp;
        this.impactFrameTimestamp = impactFrameTimestamp;
        this.finishFrameTimestamp = finishFrameTimestamp;
        this.playerArea = playerArea;
        this.clubHeadPoint = clubHeadPoint;
        this.isClubHeadDetected = isClubHeadDetected;
    }

    /**
     * The index of the beginning frame
     */
    public int getBeginFrameIndex() {
        return beginFrameIndex;
    }

    /**
     * The index of the end frame
     */
    public int getEndFrameIndex() {
        return endFrameIndex;
    }

    /**
     * Timestamp of start frame
     */
    public long getStartFrameTimestamp() {
        return startFrameTimestamp;
    }

    /**
     * Timestamp of upswing frame
     */
    public long getUpswingFrameTimestamp() {
        return upswingFrameTimestamp;
    }

    /**
     * Timestamp of impact frame
     */
    public long getImpactFrameTimestamp() {
        return impactFrameTimestamp;
    }

    /**
     * Timestamp of finish frame
     */
    public long getFinishFrameTimestamp() {
        return finishFrameTimestamp;
    }

    /**
     * The player area
     */
    public Rect getPlayerArea() {
        return playerArea;
    }

    /**
     * Point of the club head
     */
    public Point getClubHeadPoint() {
        return clubHeadPoint;
    }

    /**
     * True if the club head is detected
     */
    public boolean getIsClubHeadDetected() {
        return isClubHeadDetected;
    }
}
