/*
 * Builds a dashboard child model from one swing at a list position, with player control.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.view_model.training.DashboardChildModel;

public interface DashboardChildBuilder extends PlayerControl {
    DashboardChildModel buildChildModel(SwingData item, int position);
}
