// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.v2.slot;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GMAdSlotInterstitialFull {
    private final GMAdSlotGDTOption gdtOption;
    private final GMAdSlotBaiduOption baiduOption;
    private final int imageWidth;
    private final int imageHeight;
    private final float volume;
    private final boolean muted;
    private final String userId;
    private final String rewardName;
    private final int rewardAmount;
    private final int orientation;
    private final Map<String, String> customData;

    private GMAdSlotInterstitialFull(Builder builder) {
        this.gdtOption = builder.gdtOption;
        this.baiduOption = builder.baiduOption;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.volume = builder.volume;
        this.muted = builder.muted;
        this.userId = builder.userId;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
        this.orientation = builder.orientation;
        this.customData = Collections.unmodifiableMap(new HashMap<>(builder.customData));
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private int imageWidth;
        private int imageHeight;
        private float volume;
        private boolean muted;
        private String userId;
        private String rewardName;
        private int rewardAmount;
        private int orientation;
        private final Map<String, String> customData = new HashMap<>();

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            this.customData.clear();
            if (customData != null) {
                this.customData.putAll(customData);
            }
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(this);
        }
    }
}
