package unnamed;

public interface TrainingWithoutSensorPresenter extends PlayerControl {
    /**
     * Selects or deselects an item by id.
     */
    void select(long id);
    void deselect(long id);
}
