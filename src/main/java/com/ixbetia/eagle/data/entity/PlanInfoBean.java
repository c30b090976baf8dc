/*
 * Adds one plan card's id, texts, media and drill counts to CoachPlanItem, with only getters and
 * setters. The two counts are set independently, and nothing here keeps completeDrillCount at or
 * below totalDrill.
 */
package com.ixbetia.eagle.data.entity;

/**
 * A plan card of the coach lists: the plan's name, picture, author, description, intro video,
 * its history's local id, and how many of its drills are done.
 */
public class PlanInfoBean extends CoachPlanItem {
    /**
     * local_id is a primitive long, so it reads 0 when no history id was set.
     */
    private long local_id;
    private String planName;
    private String planImage;
    private String planAuthor;
    private String planDesc;
    /**
     * hero_image is a separate field from planImage. Each one is stored as given and may stay
     * null.
     */
    private String hero_image;
    private String videoUrl;
    /**
     * videoHash is kept beside videoUrl, but nothing here checks that the two belong together.
     */
    private String videoHash;
    private String recommendation;
    /**
     * A progress ratio comes from the two counts, for example 3 done of 8 gives 3/8. When
     * totalDrill is 0, integer division by it throws ArithmeticException, so the caller has to
     * handle that case.
     */
    private int totalDrill;
    private int completeDrillCount;

    public long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanImage() {
        return planImage;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public String getPlanAuthor() {
        return planAuthor;
    }

    public void setPlanAuthor(String planAuthor) {
        this.planAuthor = planAuthor;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public String getHero_image() {
        return hero_image;
    }

    public void setHero_image(String hero_image) {
        this.hero_image = hero_image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoHash() {
        return videoHash;
    }

    public void setVideoHash(String videoHash) {
        this.videoHash = videoHash;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public int getTotalDrill() {
        return totalDrill;
    }

    public void setTotalDrill(int totalDrill) {
        this.totalDrill = totalDrill;
    }

    public int getCompleteDrillCount() {
        return completeDrillCount;
    }

    public void setCompleteDrillCount(int completeDrillCount) {
        this.completeDrillCount = completeDrillCount;
    }
}
