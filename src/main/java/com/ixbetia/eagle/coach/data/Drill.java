/*
 * A drill as read from a plan's JSON. Every field is read-only except index and planId, which are
 * set afterwards and are 0 until then.
 */
package com.ixbetia.eagle.coach.data;

import java.util.List;

/**
 * One drill of a plan, read from the plan's JSON by field name. index and planId are not in the
 * JSON: Plan.prepareDatas() fills them in.
 */
public class Drill {
    long id;
    String title;
    String subtitle;
    String video;
    String video_thumbnail;
    String task_image;
    String metric;
    List<Task> tasks;
    /**
     * The tests with and without a sensor use the same type, so both have text and covers per
     * hand.
     */
    TestWithoutSensor training_test_with_sensor;
    TestWithoutSensor training_test_without_sensor;
    /**
     * The drill's position within its plan, starting as 0 until it is set.
     */
    int index;
    /**
     * The id of the plan that holds this drill, which the JSON does not carry.
     */
    long planId;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getTask_image() {
        return task_image;
    }

    public String getMetric() {
        return metric;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public TestWithoutSensor getTraining_test_with_sensor() {
        return training_test_with_sensor;
    }

    public TestWithoutSensor getTraining_test_without_sensor() {
        return training_test_without_sensor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }
}
