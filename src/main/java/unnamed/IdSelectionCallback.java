/*
 * Callback that receives a selected id as a Long.
 */
package unnamed;

/**
 * 以Long类型的id进行回调
 */
public interface IdSelectionCallback {
    void onIdSelected(Long sessionId);
}
