package unnamed;

/**
 * Event bus message when a video download finishes; text is the downloaded url.
 */
public class DownloadVideoCompleteEvent {
  public String text;

  public DownloadVideoCompleteEvent(String text) {
    this.text = text;
  }
}
