/*
 * Immutable holder set once by the constructor; getScore and getNote return id and coverImage
 * under other names. The location array is returned as stored, so a caller can change its
 * elements, and its size and order are not checked here.
 */
package unnamed;

/**
 * Posted when a course or POI has been chosen for the round: its id, name, location and cover
 * image. The score card reads the id as getScore and the cover image as getNote.
 */
public class ScoreEvent {
    private final long id;
    private final String venueName;
    private final double[] location;
    private final String coverImage;

    public ScoreEvent(long id, String venueName, double[] location, String coverImage) {
        this.id = id;
        this.venueName = venueName;
        this.location = location;
        this.coverImage = coverImage;
    }

    public long getScore() {
        return id;
    }

    public String getVenueName() {
        return venueName;
    }

    public double[] getLocation() {
        return location;
    }

    public String getNote() {
        return coverImage;
    }
}
