/*
 * Wraps the non_sensor_tests list of the tests file.
 */
package com.ixbetia.eagle.coach.data;

import java.util.List;

/**
 * The non-sensor tests file as a whole.
 */
public class TestWithoutSensorList {
    List<TestWithoutSensor> non_sensor_tests;

    public List<TestWithoutSensor> getNon_sensor_tests() {
        return non_sensor_tests;
    }
}
