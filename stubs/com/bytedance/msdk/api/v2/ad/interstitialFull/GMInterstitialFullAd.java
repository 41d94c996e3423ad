// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private static final int ERROR_NOT_READY = 1;

    private GMAdSlotInterstitialFull slot;
    private GMInterstitialFullAdListener listener;
    private boolean ready = false;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    /**
     * Unlike the real SDK, which loads over the network and calls back later, this stub marks the
     * ad ready and calls both callbacks before returning.
     */
    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        slot = adSlot;
        ready = true;
        if (callback != null) {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            if (listener != null) {
                listener.onInterstitialFullShowFail(new AdError(ERROR_NOT_READY, "full screen ad is not ready"));
            }
            return;
        }
        ready = false;
        if (listener == null) {
            return;
        }
        listener.onInterstitialFullShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem(true, slot.getRewardAmount(), slot.getRewardName(),
                slot.getCustomData()));
        listener.onInterstitialFullClosed();
    }
}
