/*
 * Same shape as EvalListEvent; a separate class so bus subscribers receive the favorite-swings
 * result by its type.
 */
package unnamed;

/**
 * The favorite swings' load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class FavoriteSwingsEvent extends TimedFlags {
  public FavoriteSwingsEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
