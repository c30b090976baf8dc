/*
 * Void callbacks only: loadData and exit take no arguments, while showTestWithoutSensor gives the
 * screen the whole test object.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.TestWithoutSensor;

/**
 * The screen that shows a test done without a sensor, driven by TestReportPresenter.
 */
public interface TestReportView {

    void loadData();

    void showTestWithoutSensor(TestWithoutSensor testWithoutSensor);

    void exit();
}
