package com.ixbetia.platform.cv;

/**
 * Payload of onScoringDetected. boardArea is a Rect, while boardCorners gives the board's four
 * corner points as a Quad. All references are stored as given, and the getters return them
 * unchanged.
 */
public final class BasketballScoringInfo {

    /**
     * The position of detected board
     */
    final Rect boardArea;

    /**
     * The position of detected hoop
     */
    final Rect hoopArea;

    /**
     * The four coordinates of the corner points of a detected board
     */
    final Quad boardCorners;

    /**
     * The timestamp of detection scoring
     */
    final long timestamp;

    /**
     * Constructor
     * @param boardArea The position of detected board
     * @param hoopArea The position of detected hoop
     * @param boardCorners The four coordinates of the corner points of a detected board
     * @param timestamp The timestamp of detection scoring
     */
    public BasketballScoringInfo(
            Rect boardArea,
            Rect hoopArea,
            Quad boardCorners, long timestamp) {
        this.boardArea = boardArea;
        this.hoopArea = hoopArea;
        this.boardCorners = boardCorners;
        this.timestamp = timestamp;
    }

    /**
     * The position of detected board
     */
    public Rect getBoardArea() {
        return boardArea;
    }

    /**
     * The position of detected hoop
     */
    public Rect getHoopArea() {
        return hoopArea;
    }

    /**
     * The four coordinates of the corner points of a detected board
     */
    public Quad getBoardCorners() {
        return boardCorners;
    }

    /**
     * The timestamp of detection scoring
     */
    public long getTimestamp() {
        return timestamp;
    }
}
