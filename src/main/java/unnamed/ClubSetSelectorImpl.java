package unnamed;

/**
 * Passes club selections through to the plan history presenter.
 */
public class ClubSetSelectorImpl implements ClubSetSelector {
  private final PlanHistoryContract presenter;

  public ClubSetSelectorImpl(PlanHistoryContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public void setClubType(int clubType) {
    presenter.fetchPlanHistory(clubType);
  }

  @Override public void setClubTypeAndSet(int clubType, int setId) {
    // The third argument is always null for this selector.
    presenter.loadPlanHistory(clubType, setId, null);
  }
}
