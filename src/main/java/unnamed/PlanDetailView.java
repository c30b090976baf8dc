package unnamed;

/**
 * A plan screen that a CoachPlanPresenter serves.
 */
public interface PlanDetailView {
}
