package unnamed;

/**
 * Stand-in for the video composer library's factory of the AudioTrack a preview plays its sound
 * on (not served by any registry): the preview here plays no sound, so it makes none.
 */
public class AudioTrackFactory {
}
