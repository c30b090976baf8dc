/*
 * Lets callers choose a club type, optionally together with a set id.
 */
package unnamed;

public interface ClubSetSelector {
  void setClubType(int clubType);

  void setClubTypeAndSet(int clubType, int setId);
}
