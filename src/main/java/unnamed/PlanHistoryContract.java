/*
 * Two calls keyed by an int user id; loading also takes a count and a boxed Boolean, which can be
 * null.
 */
package unnamed;

/**
 * Where plan histories come from: the server, then the local store.
 */
public interface PlanHistoryContract {
    void fetchPlanHistory(int user_id);

    void loadPlanHistory(int user_id, int count, Boolean mIsHistoryReady);
}
