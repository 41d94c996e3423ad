/*
 * Wraps a mediation ad SDK's rewarded and full-screen interstitial ads in a numeric command
 * dispatcher. call() maps each code listed by codes() to an action and returns an immediate status
 * string, while load, show and init outcomes arrive later through callback() under the same code.
 * Each ad kind runs preload, then play, then clear: preload parses a payload into shared fields
 * through init_params and starts a load on the UI thread, play attaches listeners and shows only a
 * ready ad, and clear drops the reference so another preload can run. Both ad kinds share the same
 * parameter fields, so each preload overwrites what the previous one parsed.
 */
package com.galvolix.kkgromore;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.galvolix.sdk.GalvoLixID;
import com.galvolix.sdk.KKPlatform;
import com.galvolix.sdk.services.KKServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroMore extends KKServices {

	public GroMore() {
		super();
	}
	
	/**
	 * Set as soon as init_sdk has posted its work to the UI thread, not when the SDK confirms, so
	 * every later init call answers "true".
	 */
	boolean is_inited = false;
	/**
	 * width and height reach only the full-screen builder, as its image ad size; the rewarded
	 * builder ignores them.
	 */
	int width = 600;
	int height = 600;
	/**
	 * Passed to both builders as the reward amount.
	 */
	int count = 1;
	int ori = 1;					// 1 -> 竖屏
	float volume = 0.1f;			// 声音大小
	boolean muted = false;			// 是否静音
	String userid = "galvolix";		// 用户自定义ID
	String reward_name = "fullscreen";		// 奖励名称
	/**
	 * Ad unit id taken from the latest payload; null until the first preload parses one.
	 */
	String code = null;
	/**
	 * Refilled only when a payload carries "custom", so entries from an earlier payload are still
	 * sent with later loads that omit it.
	 */
	Map<String, String> custom_data = new HashMap<>();

	@Override
	public ArrayList<Integer> codes() {
		// code_list comes from the superclass and is filled once; later calls return the same list
		// instead of appending duplicates.
		if (code_list.size() > 0) {
			return code_list;
		}
		
		code_list.add(GalvoLixID.KK_PANGLE_REQ_PERMISS);
		code_list.add(GalvoLixID.KK_PANGLE_IS_INITED);
		code_list.add(GalvoLixID.KK_PANGLE_AWARDAD_PRELOAD);
		code_list.add(GalvoLixID.KK_PANGLE_AWARDAD_PLAY);
		code_list.add(GalvoLixID.KK_PANGLE_AWARDAD_CLEAR);
		code_list.add(GalvoLixID.KK_PANGLE_FULLSCREEN_PRELOAD);
		code_list.add(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY);
		code_list.add(GalvoLixID.KK_PANGLE_FULLSCREEN_CLEAR);
		return code_list;
	}

    @Override
    protected void init_test_button()
    {
        // Every test button shares this key.
        String key = "1100";

        add_test_button(0, "GroMore广告", key);

        add_test_button(1100, "申请权限", key);

        add_test_button(1101, "是否初始化成功", key);

        try {
            JSONObject obj = new JSONObject();
            // The test payloads are JSON, so init_params reads code and ori from them rather than
            // treating the whole string as the unit id.
            obj.put("code", "YOUR_REWARD_AD_UNIT_ID");
            obj.put("ori", 1);

            add_test_button(1102, "加载激励广告", key, obj.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        add_test_button(1103, "播放激励视频", key);
        add_test_button(1104, "清理激励视频", key);

        try {
            JSONObject obj = new JSONObject();
            obj.put("code", "YOUR_FULLSCREEN_AD_UNIT_ID");
            obj.put("ori", 1);

            add_test_button(1105, "加载全屏广告", key, obj.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        add_test_button(1106, "播放全屏视频", key);
        add_test_button(1107, "清理全屏视频", key);
    }
	
	@Override
	public String call(int code, String data) {
		switch (code) {
		case GalvoLixID.KK_PANGLE_REQ_PERMISS:
			{
				// Permission requests have no result to return, so this case breaks out and the
				// method answers "success".
				GMMediationAdSdk.requestPermissionIfNecessary(context());
			}
		break;
		case GalvoLixID.KK_PANGLE_IS_INITED:
			{
				return init_sdk();
			}
		case GalvoLixID.KK_PANGLE_AWARDAD_PRELOAD:
			{
				return preload_reward(data);
			}
		case GalvoLixID.KK_PANGLE_AWARDAD_PLAY:
			{
				return play_reward(data);
			}
		case GalvoLixID.KK_PANGLE_AWARDAD_CLEAR:
			{
				return clear_reward(data);
			}
		case GalvoLixID.KK_PANGLE_FULLSCREEN_PRELOAD:
			{
				return preload_fullscreen(data);
			}
		case GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY:
			{
				return play_fullscreen(data);
			}
		case GalvoLixID.KK_PANGLE_FULLSCREEN_CLEAR:	// 清理全屏广告缓存
			{
				return clear_fullscreen(data);
			}
		}
		// Codes not matched by the switch also fall through to "success".
		return "success";
	}
	
	GMRewardAd reward_ad;
	private String preload_reward(String data) {
		// Only one rewarded ad is held at a time; clear_reward must run before a different unit
		// can be loaded.
		if (reward_ad != null) {
			return "reward is loaded";
		}
		if (is_empty_text(data)) {
			return "empty data";
		}
		
		// The default reward name; a JSON payload's "name" replaces it in init_params.
		reward_name = "reward";
		
		// Fills code and the shared builder fields; it must run before the builder below reads
		// them.
		init_params(data);
		if (is_empty_text(code)) {
			return "emtpy code";
		}
		
		// The ad object is stored before loading starts, so it stays non-null even if the load
		// later fails, and a retry needs clear_reward first.
		reward_ad = new GMRewardAd(activity(), code);
		
		// 构造加载参数
		GMAdSlotRewardVideo.Builder builder = new GMAdSlotRewardVideo.Builder();
		builder.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())   //优量汇主要为Banner、插全屏
		            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())  //百度主要为激励视频、插全屏、开屏
		            .setVolume(volume)  //范围：0-1.0,需要在show之前设置
		            .setMuted(muted) //是否静音，需要在show之前设置
		            .setUserID(userid) //用户id,必传参数
		            .setRewardName(reward_name) //奖励名称
		            .setRewardAmount(count)  //奖励数量
		            .setOrientation(ori);    //设置期望视频播放的方向：GMAdConstant.VERTICAL 或 GMAdConstant.HORIZONTAL
		if (this.custom_data != null) {
			builder.setCustomData(this.custom_data);
		}
		// The load is posted to the UI thread, so this method returns "success" before any
		// outcome; results arrive through callback under the preload code as an error object or
		// "failed", then "loaded" and "cached".
		activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//发起广告请求，加载广告
				reward_ad.loadAd(builder.build(), new GMRewardedAdLoadCallback() {
					@Override
					public void onRewardVideoLoadFail(AdError error) {
						// ad_error_tojson returns null only when building the JSON throws, in
						// which case the plain string is sent instead.
						JSONObject obj= ad_error_tojson(error, "failed");
						if (obj == null) {
							callback(GalvoLixID.KK_PANGLE_AWARDAD_PRELOAD, "failed");
						}
						else {
							callback(GalvoLixID.KK_PANGLE_AWARDAD_PRELOAD, obj);
						}
					}

					@Override
					public void onRewardVideoAdLoad() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PRELOAD, "loaded");
					}

					@Override
					public void onRewardVideoCached() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PRELOAD, "cached");
					}
				});
			}
		});

		return "success";
	}
	
	private String play_reward(String data) {
		// Play needs both a stored ad and the SDK's ready flag; each failure returns its own
		// message without touching the UI thread.
		if (reward_ad == null) {
			return "video is not loaded";
		}
		if (!reward_ad.isReady()) {
			return "video is not ready";
		}

		activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The listener is attached on every play, just before showing, so each event of
				// this showing is reported under the play code.
				reward_ad.setRewardAdListener(new GMRewardedAdListener() {
					@Override
					public void onRewardedAdShow() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "show");
					}

					@Override
					public void onRewardedAdShowFail(AdError adError) {
						JSONObject obj = ad_error_tojson(adError, "show_failed");
						if (obj == null) {
							callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "show_failed");
						}
						else {
							callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, obj);
						}
					}

					@Override
					public void onRewardClick() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "click");
					}

					@Override
					public void onRewardedAdClosed() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "closed");
					}

					@Override
					public void onVideoComplete() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "complete");
					}

					@Override
					public void onVideoError() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "error");
					}

					@Override
					public void onRewardVerify(RewardItem rewardItem) {
						// Sends the reward details as JSON, or just "verify" when they could not
						// be serialised.
						JSONObject obj = reward_item_tojson(rewardItem, "verify");
						if (obj == null) {
							callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "verify");
						}
						else {
							callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, obj);
						}
					}

					@Override
					public void onSkippedVideo() {
						callback(GalvoLixID.KK_PANGLE_AWARDAD_PLAY, "skip");
					}
				});
				
				reward_ad.showRewardAd(activity());
			}
		});
		return "success";
	}
	
	private String clear_reward(String data) {
		// Only drops the reference; answers "fail" when no ad was stored.
		if (reward_ad != null) {
			reward_ad = null;
			return "success";
		}
		return "fail";
	}
	
	void init_params(String data) {
		JSONObject json = str2Json(data);
		// When str2Json yields null, as for a bare unit id like "123456", code stays the raw
		// string and every other field keeps its previous value.
		code = data;	// 不是 JSON 时，传过来的是代码id
		if (json != null) {
			// A JSON payload without "code" leaves code null, which makes the caller stop with its
			// empty-code message.
			code = getJValue(json, "code", null);
			width = getJValue(json, "width", 600);
			height = getJValue(json, "height", 600);
			count = getJValue(json, "count", 1);
			volume = getJValue(json, "volume", 0.1f);
			// optBoolean yields false for a missing key, so each JSON payload without "muted"
			// turns muting off.
			muted = json.optBoolean("muted");
			userid = getJValue(json, "userid", "galvolix");
			// The default is the name the caller set just before, so a payload without "name" gets
			// "reward" or "fullscreen" depending on the ad kind.
			reward_name = getJValue(json, "name", reward_name);
			ori = getJValue(json, "ori", 1);
			
			if (json.has("custom")) {
				try {
					// Cleared before reading; if a later step throws, the entries copied so far
					// remain.
					custom_data.clear();
					
					JSONObject cobj = json.getJSONObject("custom");
					Iterator<String> iters = cobj.keys();
					while (iters.hasNext()) {
						String key = iters.next();
						String value = cobj.getString(key);
						custom_data.put(key, value);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	GMInterstitialFullAd fullscreen_ad;
	private String preload_fullscreen(String data) {
		// Same one-at-a-time rule as the rewarded ad; clear_fullscreen must run before reloading.
		if (fullscreen_ad != null) {
			return "fullscreen is loaded";
		}
		if (is_empty_text(data)) {
			return "empty data";
		}
		
		// Default reward name for this ad kind, replaced by a payload "name" inside init_params.
		reward_name = "fullscreen";
		
		init_params(data);
		if (is_empty_text(code)) {
			return "empty code";
		}
		// Stored before loading, so a failed load still leaves it set until clear_fullscreen.
		fullscreen_ad = new GMInterstitialFullAd(activity(), code);
		
		// 构造加载参数
		GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder();
		builder.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())   //优量汇主要为Banner、插全屏
		            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())  //百度主要为激励视频、插全屏、开屏
		            .setImageAdSize(width, height)
		            .setVolume(volume)  //范围：0-1.0,需要在show之前设置
		            .setMuted(muted) //是否静音，需要在show之前设置
		            .setUserID(userid) //用户id,必传参数
		            .setRewardName(reward_name) //奖励名称
		            .setRewardAmount(count)  //奖励数量
		            .setOrientation(ori);    //设置期望视频播放的方向：GMAdConstant.VERTICAL 或 GMAdConstant.HORIZONTAL
		if (this.custom_data != null) {
			builder.setCustomData(this.custom_data);
		}
		// As with the rewarded ad, the load result reaches callback later under the full-screen
		// preload code.
		activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//发起广告请求，加载广告
				fullscreen_ad.loadAd(builder.build(), new GMInterstitialFullAdLoadCallback() {
					@Override
					public void onInterstitialFullLoadFail(AdError error) {
						JSONObject obj= ad_error_tojson(error, "failed");
						if (obj == null) {
							callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PRELOAD, "failed");
						}
						else {
							callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PRELOAD, obj);
						}						
					}

					@Override
					public void onInterstitialFullAdLoad() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PRELOAD, "loaded");
					}

					@Override
					public void onInterstitialFullCached() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PRELOAD, "cached");
					}
				});
			}
		});

		return "success";
	}
	
	private String play_fullscreen(String data) {
		if (fullscreen_ad == null) {
			return "video is not loaded";
		}
		if (!fullscreen_ad.isReady()) {
			return "video is not ready";
		}

		activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Compared with the rewarded listener, this one also reports "opened" and
				// "adleft".
				fullscreen_ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
					@Override
					public void onInterstitialFullShow() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "show");
					}

					@Override
					public void onInterstitialFullShowFail(AdError adError) {
						JSONObject obj = ad_error_tojson(adError, "show_failed");
						if (obj == null) {
							callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "show_failed");
						}
						else {
							callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, obj);
						}
					}

					@Override
					public void onInterstitialFullClick() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "click");
					}

					@Override
					public void onInterstitialFullClosed() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "closed");
					}

					@Override
					public void onVideoComplete() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "complete");
					}

					@Override
					public void onVideoError() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "error");
					}

					@Override
					public void onSkippedVideo() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "skip");
					}

					@Override
					public void onAdOpened() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "opened");
					}

					@Override
					public void onAdLeftApplication() {
						callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "adleft");
					}

					@Override
					public void onRewardVerify(RewardItem rewardItem) {
						JSONObject obj = reward_item_tojson(rewardItem, "verify");
						if (obj == null) {
							callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, "verify");
						}
						else {
							callback(GalvoLixID.KK_PANGLE_FULLSCREEN_PLAY, obj);
						}
					}
				});
				
				// Show runs after the listener is set, so no early event is missed.
				fullscreen_ad.showAd(activity());
			}
		});
		return "success";
	}
	
	private String clear_fullscreen(String data) {
		// Only drops the reference; answers "fail" when nothing was stored.
		if (fullscreen_ad != null) {
			fullscreen_ad = null;
			return "success";
		}
		return "fail";
	}
	
	/**
	 * Custom reward entries are added after the fixed keys, so a custom key such as "count"
	 * overwrites the fixed one; if any step throws, including toString on a null custom value, the
	 * result is null.
	 */
	JSONObject reward_item_tojson(RewardItem rewardItem, String name) {
		try {
			JSONObject obj= new JSONObject();
			obj.put("name", name);
			obj.put("count", rewardItem.getAmount());
			obj.put("reward_name", rewardItem.getRewardName());
			obj.put("verify", rewardItem.rewardVerify());
			Map<String, Object> data = rewardItem.getCustomData();
			if (data != null) {
				for (String key : data.keySet()) {
					obj.put(key, data.get(key).toString());
				}
			}
			return obj;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	JSONObject ad_error_tojson(AdError error, String name) {
		try {
			JSONObject ret = new JSONObject();
			ret.put("name", name);
			// Both the mediation error and the underlying network's code and message are copied so
			// the caller can tell them apart.
			ret.put("code", error.code);
			ret.put("thd_code", error.thirdSdkErrorCode);
			ret.put("message", error.message);
			ret.put("thd_message", error.thirdSdkErrorMessage);
			return ret;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private String init_sdk() {
		// Repeat calls return "true" without initialising again.
		if (is_inited) {
			return "true";
		}
		// Initialisation runs on the UI thread, after this method has already returned.
		activity().runOnUiThread(new Runnable() {
			public void run() {
				JSONObject localGroMore = null;
				// The local config file is optional; unreadable JSON is logged and initialisation
				// continues without it.
				String fdata = galvoLix().stream().loadFileContent("localgromore.json");
				if (!is_empty_text(fdata)) {
					try {
						localGroMore = new JSONObject(fdata);
					}
					catch (Exception e) {
						KKPlatform.printError(e.getMessage() + ", localgromore.json");
					}
				}

				// The app id is read from the platform's XML config under "gmid".
				String gmid = galvoLix().config().get_kk_config_from_xml("gmid");
				GMAdConfig.Builder builder = new GMAdConfig.Builder();
				builder.setAppId(gmid)
					.setAppName(galvoLix().info().appName());
				if (localGroMore != null) {
					builder.setCustomLocalConfig(localGroMore);
				}
				GMMediationAdSdk.initialize(context(), builder.build());	// 初始化
				// Registered after initialize; the caller learns that setup finished only from the
				// "inited" callback.
				GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
					@Override
					public void configLoad() {
						callback(GalvoLixID.KK_PANGLE_IS_INITED, "inited");
					}
				});
			}
		});
		// The flag is set right after posting, so this first call answers "false" and every later
		// call "true", whether or not the SDK has finished.
		is_inited = true;
        return "false";
	}
}
