/*
 * Connects the host framework to TapTap login, anti-addiction checks and TapTap store pages, keyed
 * by the integer codes in GalvoLixID. init(Context) builds the TapBootstrap config and registers
 * the login and anti-addiction callbacks. call(code, info) then dispatches each code and always
 * returns an empty string. Results reach the caller only through callback(code, json), often later
 * from those registered callbacks. The is_login flag is set by show_login and the login callbacks,
 * cleared by logout, login cancel and login error, and it decides whether ANTI_DATA starts the
 * anti-addiction UI.
 */
package com.galvolix.kktaptap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvolix.sdk.GalvoLixID;
import com.galvolix.sdk.services.KKServices;
import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;
import com.tds.common.utils.TapGameUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class KKTapTap extends KKServices {
    
    /**
     * Only the ANTI_DATA branch reads this flag, so a stale true sends an unknown-age user into
     * AntiAddictionUIKit.startup instead of getting result code 1.
     */
    boolean is_login = false;
    
    @Override
    public ArrayList<Integer> codes(){
        // code_list is inherited and filled only on the first call, and later calls return the
        // same list. Without this guard every call would append the seven codes again, giving 14
        // after two calls.
        if ( code_list.size()  > 0 ) {return code_list;}
        code_list.add(GalvoLixID.KK_SDK_INIT);
        code_list.add(GalvoLixID.KK_SDK_LOGIN);
        code_list.add(GalvoLixID.KK_SDK_LOGOUT);
        code_list.add(GalvoLixID.KK_SDK_ANTI_DATA);

        code_list.add(GalvoLixID.KK_SDK_REVIEWS);
        code_list.add(GalvoLixID.KK_SDK_UPDATE_GAME);
        code_list.add(GalvoLixID.KK_SDK_TOPIC);
        return code_list;
    }
    
    @Override
    public String call(int code, String info){
		switch (code) {
		case GalvoLixID.KK_SDK_INIT:
			// No SDK setup happens here because init(Context) already did it; this only reports
			// success under the INIT code.
			callback(GalvoLixID.KK_SDK_INIT, "success");
			break;
		case GalvoLixID.KK_SDK_LOGIN:{
			show_login();
		}
			break;
		case GalvoLixID.KK_SDK_LOGOUT:
			// Ends the anti-addiction session before the TapTap logout and resets is_login, so a
			// later ANTI_DATA with unknown age reports code 1 instead of opening verification.
			AntiAddictionKit.leaveGame();
			AntiAddictionKit.logout();
			TapLoginHelper.logout();
			is_login = false;
			break;
		case GalvoLixID.KK_SDK_ANTI_DATA:{
			// Traced cases: a negative value while logged in starts verification; a negative value
			// while logged out, or exactly 0, falls to the else and sends code 1 with time 0; a
			// positive value sends code 0 with the remaining time.
			int result = AntiAddictionKit.currentUserAgeLimit();
			// age unknown for a logged-in user: let the anti-addiction UI verify it
			if (result < 0 && is_login) {
				Profile profile = TapLoginHelper.getCurrentProfile();
				String userid = profile.getOpenid();
				AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
				accessToken.toJsonString();
				// The verification outcome is not returned here; it arrives later in the
				// AntiAddictionUICallback registered in init, which calls callback_anti.
				AntiAddictionUIKit.startup(activity(), true, userid);
			} else if (result > 0) {
				callback_anti(0, AntiAddictionKit.currentUserRemainingTime(), "");
			} else {
				callback_anti(1, 0, "");
			}
			
		}
			break;

		case GalvoLixID.KK_SDK_UPDATE_GAME:{
			// The app id comes from the "ttappid" config string, not from the XML client id
			// "ttcid" used in init.
			String appid = galvoLix().config().get_strings("ttappid");
			TapGameUtil.updateGameAndFailToWebInTapTap(activity(), appid);
		}
			break;
		case GalvoLixID.KK_SDK_TOPIC:{
			String appid = galvoLix().config().get_strings("ttappid");
			if (!openReviewInTapClient(activity(),"topic",appid)) {
				TapGameUtil.openWebDownloadUrl(activity(),
						String.format(Locale.US, "https://www.taptap.cn/app/%s/topic", appid));
			}
			
		}
			break;
		case GalvoLixID.KK_SDK_REVIEWS:{
			String appid = galvoLix().config().get_strings("ttappid");
			if (!TapGameUtil.openReviewInTapTap(activity(), appid)) {
				TapGameUtil.openWebDownloadUrl(activity(),
						String.format(Locale.US, "https://www.taptap.cn/app/%s/review", appid));
			}
		}
			break;
		default:
			break;
		}
        return "";
    }
    
     public boolean openReviewInTapClient(Activity activity, String tab_name,String appId) {
		if (activity == null || TextUtils.isEmpty(appId)) {
			error("taptap "+ tab_name + " open failed" + " appid:" + appId);
			return false;
		}
		try {
			String url = String.format(Locale.US, "taptap://taptap.com/app?tab_name=%s&app_id=%s",tab_name, appId);
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			error("taptap "+ tab_name + " open failed" + " appid:" + appId);
			return false;
		}
		return true;
	}
    
    /**
     * Sends the anti-addiction result as JSON. "err" holds the time argument, which is the
     * remaining time, 0, or the raw UI callback code for unmatched codes. "age" is read again when
     * the JSON is built, not passed in.
     */
    void callback_anti(int code, int time, String msg){
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("err", time);
            json.put("msg", msg);
			json.put("age", AntiAddictionKit.currentUserAgeLimit());
            callback(GalvoLixID.KK_SDK_ANTI_DATA, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void show_login(){
        AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
        Profile profile = TapLoginHelper.getCurrentProfile();
        // If a token and profile are already cached, login is reported at once with code 0 and no
        // UI. Otherwise the result arrives through the login callback registered in init.
        if (accessToken != null && profile != null) {
            is_login = true;
            callback(GalvoLixID.KK_SDK_LOGIN, make_json(0, TapLoginHelper.getCurrentProfile()));
        } else {
            TapLoginHelper.startTapLogin(this.activity(), "public_profile");
        }
    }
    
    @Override
	protected void init_test_button() {
		 // Only init, login, logout and anti-data get buttons; reviews, update and topic, though
		 // listed in codes(), have none.
		 add_test_button(0, "TAPTAP.SDK", "800");
		 add_test_button(GalvoLixID.KK_SDK_INIT, "初始化", "800");
		 add_test_button(GalvoLixID.KK_SDK_LOGIN, "登录", "800");
		 add_test_button(GalvoLixID.KK_SDK_LOGOUT, "登出", "800");
		 add_test_button(GalvoLixID.KK_SDK_ANTI_DATA, "防沉迷信息", "800");
	}
    
    @Override
    public  void init(Context context){
        info("taptap init in service..");
        // The same clientId is passed to TapConfig, TapLoginHelper.init and
        // AntiAddictionUIKit.init, so all three share one XML value.
        String clientId = galvoLix().config().get_kk_config_from_xml("ttcid");
        String clientToken = galvoLix().config().get_kk_config_from_xml("tttk");
        
        TapConfig tapConfig = new TapConfig.Builder() //
        .withAppContext(this.activity()) //
        .withClientId(clientId) //
        .withClientToken(clientToken) //
        .withServerUrl("https://kk.example") //
        .withRegionType(0) //
        .build();
        TapBootstrap.init(activity(), tapConfig);
        
        TapLoginHelper.init(context(), clientId);

        // Login outcomes map to result codes 0 (success, with profile fields), 1 (cancel) and 2
        // (error, after showing the error message as a tip).
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken currentAccessToken) {
                info("TapTap authorization succeed");
                is_login = true;
                callback(GalvoLixID.KK_SDK_LOGIN, make_json(0, TapLoginHelper.getCurrentProfile()));
                
            }
            @Override
            public void onLoginCancel() {
                info("TapTap authorization cancelled");
                is_login = false;
                callback(GalvoLixID.KK_SDK_LOGIN, make_json(1));
                
            }
            @Override
            public void onLoginError(AccountGlobalError error) {
                info("TapTap authorization failed. cause: " + error.getMessage());
                galvoLix().system().showTips(error.getMessage());
                is_login = false;
                callback(GalvoLixID.KK_SDK_LOGIN, make_json(2));
            }
        });
        
        AntiAddictionFunctionConfig functionConfig = new AntiAddictionFunctionConfig.Builder() //
        .enablePaymentLimit(true) // 开启付费相关功能
        .enableOnLineTimeLimit(true) // 开启在线时长相关功能
        .showSwitchAccount(true) //显示账号切换按钮
        .build();
        AntiAddictionUIKit.init(activity(), clientId, functionConfig, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                // UI callback 500 marks the player as allowed and reports code 0 with the
                // remaining time. Code 1000 reports code 2. Any other code reports -1 with that
                // code in "err".
                if (code == 500) {
                    AntiAddictionUIKit.enterGame();
                    info("玩家登录后判断当前玩家可以进行游戏");
                    callback_anti(0, AntiAddictionKit.currentUserRemainingTime(), "");
                } else if (code == 1000) {
                    callback_anti(2,AntiAddictionKit.currentUserRemainingTime(), "");
                } else {
                    callback_anti(-1,code, "");
                }
            }
        });
        
    }
    
    /**
     * With no profile the JSON carries only "code".
     */
    JSONObject make_json(int error_code){
        return make_json(error_code, null);
    }
    
    /**
     * "uid" and "openid" both hold the openid. If there is no current access token when a profile
     * is given, toJsonString throws, the catch prints it and the method returns null.
     */
    JSONObject make_json(int error_code, Profile profile){
        try {
            JSONObject json = new JSONObject();
            json.put("code", error_code);
            
            if ( profile != null){
                json.put("uid", profile.getOpenid());
                json.put("jsonstr", TapLoginHelper.getCurrentAccessToken().toJsonString());
                json.put("openid", profile.getOpenid());
                json.put("unionid", profile.getUnionid());
                json.put("nick", profile.getName());
                json.put("avatar", profile.getAvatar());    
            }
            
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
}
