package unnamed;

/**
 * Where a plan screen's presenter takes its data from.
 */
public interface PlanDetailDataSource {
}
