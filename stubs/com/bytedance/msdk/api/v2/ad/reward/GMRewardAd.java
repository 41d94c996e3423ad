// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private static final int ERROR_NOT_READY = 1;

    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;
    private boolean ready = false;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    /**
     * Unlike the real SDK, which loads over the network and calls back later, this stub marks the
     * ad ready and calls both callbacks before returning.
     */
    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        slot = adSlot;
        ready = true;
        if (callback != null) {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!ready) {
            if (listener != null) {
                listener.onRewardedAdShowFail(new AdError(ERROR_NOT_READY, "reward ad is not ready"));
            }
            return;
        }
        ready = false;
        if (listener == null) {
            return;
        }
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem(true, slot.getRewardAmount(), slot.getRewardName(),
                slot.getCustomData()));
        listener.onRewardedAdClosed();
    }
}
