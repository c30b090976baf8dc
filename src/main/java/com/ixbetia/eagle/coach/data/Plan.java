/*
 * Describes one coaching plan with its text, image and video names, sharing strings and a list of
 * Drill objects. The hero_image and pro_intro_thumb getters add a "phone_" prefix, while the other
 * accessors pass values through. prepareDatas must run after id and drills are set: it numbers the
 * drills, copies the plan id into each and passes each drill's task image down to its tasks.
 */
package com.ixbetia.eagle.coach.data;

import java.util.List;

public class Plan {
    /**
     * Fields have package access, so code in this package can read hero_image and pro_intro_thumb
     * directly and get them without the prefix the getters add.
     */
    long id;
    String description;
    String title;
    String hero_image;
    String history_image;
    String intro_video;
    String pro_intro_thumb;
    String pro_player;
    String court;
    String focus;
    String subtitle;
    List<Drill> drills;
    String asset_dir;

    String share_this_plan_image;
    String share_this_plan_message;
    String sharing_default_image;
    String sharing_default_message;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAsset_dir() {
        return asset_dir;
    }

    public void setAsset_dir(String asset_dir) {
        this.asset_dir = asset_dir;
    }

    /**
     * After setHero_image("swing.png") this returns "phone_swing.png"; a null field gives
     * "phone_null", and passing the result back into the setter would give
     * "phone_phone_swing.png".
     */
    public String getHero_image() {
        return "phone_" + hero_image;
    }

    public void setHero_image(String hero_image) {
        this.hero_image = hero_image;
    }

    public String getHistory_image() {
        return history_image;
    }

    public void setHistory_image(String history_image) {
        this.history_image = history_image;
    }

    public String getPro_intro_thumb() {
        return "phone_" + pro_intro_thumb;
    }

    public void setPro_intro_thumb(String pro_intro_thumb) {
        this.pro_intro_thumb = pro_intro_thumb;
    }

    public String getIntro_video() {
        return intro_video;
    }

    public void setIntro_video(String intro_video) {
        this.intro_video = intro_video;
    }

    public String getPro_player() {
        return pro_player;
    }

    public void setPro_player(String pro_player) {
        this.pro_player = pro_player;
    }

    public String getCourt() {
        return court;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public List<Drill> getDrills() {
        return drills;
    }

    public void setDrills(List<Drill> drills) {
        this.drills = drills;
    }

    public String getShare_this_plan_image() {
        return share_this_plan_image;
    }

    public void setShare_this_plan_image(String share_this_plan_image) {
        this.share_this_plan_image = share_this_plan_image;
    }

    public String getShare_this_plan_message() {
        return share_this_plan_message;
    }

    public void setShare_this_plan_message(String share_this_plan_message) {
        this.share_this_plan_message = share_this_plan_message;
    }

    public String getSharing_default_image() {
        return sharing_default_image;
    }

    public void setSharing_default_image(String sharing_default_image) {
        this.sharing_default_image = sharing_default_image;
    }

    public String getSharing_default_message() {
        return sharing_default_message;
    }

    public void setSharing_default_message(String sharing_default_message) {
        this.sharing_default_message = sharing_default_message;
    }

    public void prepareDatas() {
        if(drills == null) {
            return;
        }
        // Indexes start at 1 and follow list order, so three drills get 1, 2 and 3; a null element
        // in drills would throw NullPointerException here.
        int i =1;
        for(Drill drill : drills) {
            drill.setIndex(i++);
            // Copies the current id; a later change to the plan id reaches the drills only when
            // prepareDatas runs again, which reassigns the same indexes.
            drill.setPlanId(id);
            List<Task> tasks = drill.getTasks();
            // A drill without a task list is skipped; each task in a list is given whatever its
            // drill's getTask_image returns.
            if(tasks != null){
                for(Task task : tasks){
                    task.setTask_image(drill.getTask_image());
                }
            }
        }
    }
}
