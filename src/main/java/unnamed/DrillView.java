package unnamed;

import com.ixbetia.eagle.coach.data.Drill;

public interface DrillView extends PlayerControl {
    void refresh();
    /**
     * Shows one drill for a given week, or refreshes or clears the list.
     */
    void showDrill(Drill drill, long weekId);
    void clearDrills();
}
