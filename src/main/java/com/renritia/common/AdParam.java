/*
 * Immutable holder of one ad SDK's app id and five placement codes, read by each back end through
 * AdSdkConfig.getAdParam and saved as JSON by AppSpUtil.
 */
package com.renritia.common;

/**
 * The app id and placement codes of one ad SDK, as RwAdConstant names them.
 */
public class AdParam {
    private final String ad_app_id;
    private final String interaction_code;
    private final String banner_code;
    private final String splash_code;
    private final String reward_video_code;
    private final String full_video_code;

    /**
     * Arguments come in this order: app id, then the interaction, banner, splash, reward video and
     * full video codes. Each value is stored as given, with no null or empty check.
     */
    public AdParam(String ad_app_id, String interaction_code, String banner_code, String splash_code, String reward_video_code, String full_video_code) {
        this.ad_app_id = ad_app_id;
        this.interaction_code = interaction_code;
        this.banner_code = banner_code;
        this.splash_code = splash_code;
        this.reward_video_code = reward_video_code;
        this.full_video_code = full_video_code;
    }

    public String getAd_app_id() {
        return ad_app_id;
    }

    public String getInteraction_code() {
        return interaction_code;
    }

    public String getBanner_code() {
        return banner_code;
    }

    public String getSplash_code() {
        return splash_code;
    }

    public String getReward_video_code() {
        return reward_video_code;
    }

    public String getFull_video_code() {
        return full_video_code;
    }
}
