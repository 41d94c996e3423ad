// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.reward;

import java.util.HashMap;
import java.util.Map;

public class RewardItem {
    private final boolean verify;
    private final int amount;
    private final String rewardName;
    private final Map<String, Object> customData;

    public RewardItem(boolean verify, int amount, String rewardName, Map<String, ?> customData) {
        this.verify = verify;
        this.amount = amount;
        this.rewardName = rewardName;
        this.customData = new HashMap<>();
        if (customData != null) {
            this.customData.putAll(customData);
        }
    }

    public int getAmount() {
        return amount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean rewardVerify() {
        return verify;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
