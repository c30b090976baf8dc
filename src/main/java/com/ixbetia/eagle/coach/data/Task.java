/*
 * One task of a drill. Only task_image can be changed after reading.
 */
package com.ixbetia.eagle.coach.data;

/**
 * One task of a drill. task_image is copied from the drill by Plan.prepareDatas().
 */
public class Task {
    String description;
    /**
     * The number of swings the task asks for.
     */
    int target_swings;
    String task_image;

    public String getDescription() {
        return description;
    }

    public int getTarget_swings() {
        return target_swings;
    }

    public String getTask_image() {
        return task_image;
    }

    /**
     * The only setter, so that the drill's image can be copied onto each task.
     */
    public void setTask_image(String task_image) {
        this.task_image = task_image;
    }
}
