// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.v2.slot;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What the ad slots have in common: the reward that a shown ad reports. The play settings
 * (volume, mute, user, orientation, network options) are taken and not used, as nothing plays.
 */
public abstract class GMAdSlot {
    private final String rewardName;
    private final int rewardAmount;
    private final Map<String, String> customData;

    GMAdSlot(SlotBuilder<?> builder) {
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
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

    public abstract static class SlotBuilder<B extends SlotBuilder<B>> {
        private String rewardName;
        private int rewardAmount;
        private final Map<String, String> customData = new HashMap<>();

        abstract B self();

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            return self();
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            return self();
        }

        public B setVolume(float volume) {
            return self();
        }

        public B setMuted(boolean muted) {
            return self();
        }

        public B setUserID(String userId) {
            return self();
        }

        public B setOrientation(int orientation) {
            return self();
        }

        public B setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return self();
        }

        public B setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return self();
        }

        public B setCustomData(Map<String, String> customData) {
            this.customData.clear();
            if (customData != null) {
                this.customData.putAll(customData);
            }
            return self();
        }
    }
}
