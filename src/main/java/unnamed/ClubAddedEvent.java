/*
 * A plain holder whose only state is one public, mutable boolean.
 */
package unnamed;

/**
 * Posted when a club's upload to the server has completed; the club lists reload on it.
 */
public class ClubAddedEvent {
  public boolean value;

  public ClubAddedEvent(boolean value) {
    this.value = value;
  }
}
