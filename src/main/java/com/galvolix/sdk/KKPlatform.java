/*
 * Connects the Android host to the script side reached through ICallToCCC. Script calls enter
 * through the static jsCall methods and go to the first registered module whose codes contain the
 * numeric id. Android lifecycle events are first reported to the bridge as a code plus a string
 * and then passed to every module in list order. Modules are built once, from three built-in
 * services plus classes named in the manifest meta-data, so init or onApplicationInit must run
 * before any call or lifecycle forwarding. The bridge is stored only by init, and until then
 * outbound messages are dropped.
 */
package com.galvolix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.galvolix.sdk.interfaces.ICallToCCC;
import com.galvolix.sdk.interfaces.IKKSDK;
import com.galvolix.sdk.services.FileSystem0500;
import com.galvolix.sdk.services.Information0000;
import com.galvolix.sdk.services.KKServices;
import com.galvolix.sdk.services.System0100;
import com.galvolix.sdk.thds.GalvoLixConfig;
import com.galvolix.sdk.thds.GalvoLixInfo;
import com.galvolix.sdk.thds.GalvoLixStream;
import com.galvolix.sdk.thds.GalvoLixSystem;
import com.galvolix.sdk.thds.GalvoLixThread;
import com.galvolix.sdk.thds.GalvoLixUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KKPlatform extends GalvoLixID implements ICallToCCC, IKKSDK {
    public static String TAG = "KKGAMESDK";
    /**
     * Shared instance, created by getInstance on first use and reused afterwards.
     */
    static KKPlatform _instance = null;

    /**
     * Set by the three-argument init before the rest of initialization runs; until then it holds
     * KK_MODE_GAME.
     */
    public int mode = KK_MODE_GAME;

    public static KKPlatform getInstance() {
        if (_instance == null) {
            _instance = new KKPlatform();
        }
        return _instance;
    }

    /**
     * Entry point for script calls with a payload. KK_INIT is not sent to modules but echoed back
     * through the bridge and answered with "init". Other codes go to call, and any exception is
     * logged and reported as "jscalled error". Examples are a non-numeric id sent with
     * KK_IS_SUPPORTED, or modules not yet built.
     */
    public static String jsCall(int id, String data) {
        if (id == KK_INIT) {
            // init ,special
            KKPlatform.getInstance().callToCOCOS(id, data);
            return "init";
        }
        try {
            return KKPlatform.getInstance().call(id, data);
        } catch (Exception ex) {
            ex.printStackTrace();
            printError(ex.getMessage());
        }
        return "jscalled error";
    }

    /**
     * Works like the two-argument form but carries no data, so the KK_IS_SUPPORTED check in
     * call(int, String) is not reached.
     */
    public static String jsCall(int id) {
        if (id == KK_INIT) {
            // init ,special
            KKPlatform.getInstance().callToCOCOS(id);
            return "init";
        }
        try {
            return KKPlatform.getInstance().call(id);
        } catch (Exception ex) {
            ex.printStackTrace();
            printError(ex.getMessage());
        }

        return "jscalled error";
    }

    public static void print(String p) {
        // Null becomes an empty string so the log call always receives a message.
        p = p == null ? "" : p;
        Log.i(TAG, p);
    }

    public static void printError(String p) {
        p = p == null ? "" : p;
        Log.e(TAG, p);
    }

    /**
     * This helper and the ones below are each created on first access and then reused; none
     * depends on init.
     */
    public GalvoLixUtils util() {
        if (this._util == null) {
            this._util = new GalvoLixUtils();
        }
        return this._util;
    }

    GalvoLixUtils _util;

    public GalvoLixInfo info() {
        if (this._info == null) {
            this._info = new GalvoLixInfo();
        }
        return this._info;
    }

    GalvoLixInfo _info = null;

    public GalvoLixConfig config() {
        if (this._config == null) {
            this._config = new GalvoLixConfig();
        }
        return this._config;
    }

    GalvoLixConfig _config = null;


    public GalvoLixThread thread() {
        if (this._thread == null) {
            this._thread = new GalvoLixThread();
        }
        return this._thread;
    }

    GalvoLixThread _thread = null;

    public GalvoLixSystem system() {
        if (this._system == null) {
            this._system = new GalvoLixSystem();
        }
        return this._system;
    }

    GalvoLixSystem _system = null;

    public GalvoLixStream stream() {
        if (this._stream == null) {
            this._stream = new GalvoLixStream();
        }
        return this._stream;
    }

    GalvoLixStream _stream = null;

    /**
     * Null until init or onApplicationInit stores a context.
     */
    public Context context() {
        return _context;
    }

    Context _context = null;

    public Activity activity() {
        return _activity;
    }

    Activity _activity = null;

    public void init(Activity activity, ICallToCCC ccc, int mode) {
        this.mode = mode;
        this.init(activity, ccc);
    }

    ICallToCCC ccc = null;

    /**
     * Order matters here. The bridge and activity are stored before modules are built, and modules
     * are built before each one receives init. A second call keeps the existing module list but
     * runs init on each module again.
     */
    public void init(Activity activity, ICallToCCC ccc) {
        _activity = activity;
        _context = activity;
        this.ccc = ccc;

        this.init_modules(this.context());

        for (IKKSDK kk : this.modules) {
            kk.init(activity);
        }
    }


    /**
     * Forwards only to modules. The list must already exist, built by onApplicationInit; otherwise
     * the loop fails on null.
     */
    @Override
    public void onApplication(Application app) {
        for (IKKSDK kk : modules) {
            kk.onApplication(app);
        }
    }

    /**
     * Application-stage setup. Modules are built from a plain context without an activity or
     * bridge, so anything sent to the bridge at this stage is dropped.
     */
    @Override
    public void onApplicationInit(Context ctx) {
        this._context = ctx;
        init_modules(ctx);

        for (IKKSDK kk : this.modules) {
            kk.onApplicationInit(ctx);
        }
    }

    @Override
    public void onApplicationCreated() {
        for (IKKSDK kk : this.modules) {
            kk.onApplicationCreated();
        }
    }

    /**
     * Each lifecycle method below reports the event to the bridge first, then hands it to every
     * module in registration order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.callToCOCOS(KK_ONCREATE,
                savedInstanceState == null ? "" : savedInstanceState.toString());
        for (IKKSDK kk : this.modules) {
            kk.onCreate(savedInstanceState);
        }

    }

    @Override
    public void onStart() {
        this.callToCOCOS(KK_ONSTART);
        for (IKKSDK kk : this.modules) {
            kk.onStart();
        }
    }

    @Override
    public void onPause() {
        this.callToCOCOS(KK_ONPAUSE);
        for (IKKSDK kk : this.modules) {
            kk.onPause();
        }
    }

    @Override
    public void onResume() {
        this.callToCOCOS(KK_ONRESUME);
        for (IKKSDK kk : this.modules) {
            kk.onResume();
        }
    }

    @Override
    public void onStop() {
        this.callToCOCOS(KK_ONSTOP);
        for (IKKSDK kk : this.modules) {
            kk.onStop();
        }
    }

    @Override
    public void onDestroy() {
        this.callToCOCOS(KK_ONDESTROY);
        for (IKKSDK kk : this.modules) {
            kk.onDestroy();
        }
    }

    @Override
    public void onRestart() {
        this.callToCOCOS(KK_ONRESTART);
        for (IKKSDK kk : this.modules) {
            kk.onRestart();
        }
    }

    @Override
    public void onBackPressed() {
        this.callToCOCOS(KK_ONBACKPRESSED);
        for (IKKSDK kk : this.modules) {
            kk.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        this.callToCOCOS(KK_ONLOWMEMORY);
        for (IKKSDK kk : this.modules) {
            kk.onLowMemory();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.callToCOCOS(KK_ONNEWINTENT,
                intent.toString());
        for (IKKSDK kk : this.modules) {
            kk.onNewIntent(intent);
        }
    }

    /**
     * The payload is "requestCode,resultCode,intent". For example, request 7 with result -1 and no
     * intent gives "7,-1,".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.callToCOCOS(KK_ONACTIVITYRESULT, String.format("%d,%d,%s",
                requestCode,
                resultCode,
                data == null ? "" : data.toString()
        ));
        for (IKKSDK kk : this.modules) {
            kk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        this.callToCOCOS(KK_ONCONFIGURATIONCHANGED,
                newConfig == null ? "" : newConfig.toString());
        for (IKKSDK kk : this.modules) {
            kk.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        this.callToCOCOS(KK_ONRESTOREINSTANCESTATE,
                savedInstanceState == null ? "" : savedInstanceState.toString());
        for (IKKSDK kk : this.modules) {
            kk.onRestoreInstanceState(savedInstanceState);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        this.callToCOCOS(KK_ONSAVEINSTANCESTATE,
                outState == null ? "" : outState.toString());
        for (IKKSDK kk : this.modules) {
            kk.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The focus flag is sent as the text "true" or "false".
        this.callToCOCOS(KK_ONWINDOWFOCUSCHANGED, "" + hasFocus);
        for (IKKSDK kk : this.modules) {
            kk.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Packs the result as JSON, for example
     * {"requestCode":3,"permissions":["..."],"grantResults":[0]}. If a put fails, the error is
     * logged and the partly filled object is still sent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JSONObject json = new JSONObject();
        try {
            json.put("requestCode", requestCode);
            json.put("permissions", new JSONArray(permissions));
            json.put("grantResults", new JSONArray(grantResults));

        } catch (JSONException exception) {
            printError(exception.getMessage());
            exception.printStackTrace();
        }
        this.callToCOCOS(KK_ONREQUESTPERMISSIONSRESULT,json.toString());

        for (IKKSDK kk : this.modules) {
            kk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Dispatch picks the first matching module, so the three built-ins take precedence over any
     * manifest service that claims the same code.
     */
    private void init_modules(Context ctx) {
        // to make sure it only run once
        if (this.modules != null && this.modules.size() > 0) {
            return;
        }
        // Reached only when no modules exist yet. A run that finds no meta-data returns with this
        // list empty, so a later call tries again.
        this.modules = new ArrayList();
        Bundle bundle = null;
        try {
            // Reads the application's manifest meta-data. A lookup failure is only printed and
            // leaves bundle null.
            bundle = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without meta-data no module is registered, not even the built-ins, and every call then
        // returns an empty string.
        if (bundle == null) {
            printError("未找到application info");
            return;
        }
        this.modules.add(new Information0000());
        this.modules.add(new System0100());
        this.modules.add(new FileSystem0500());
        // service classes are registered in the manifest meta-data under "kkservice_*" keys
        for (String key : bundle.keySet()) {
            if (key.startsWith("kkservice_")) {
                try {
                    // Each value must name a KKServices class with a public no-argument
                    // constructor. A missing class, a wrong type or a non-string value throws;
                    // that entry is logged and skipped while the remaining keys still load.
                    String the_class_name = bundle.getString(key);

                    KKServices kk = (KKServices) Class.forName(the_class_name).newInstance();
                    this.modules.add(kk);
                    print("读取到接口" + the_class_name);
                } catch (Exception e) {
                    printError("不正确的接口:" + key + ", " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        print("接口初始化完成...");
    }

    /**
     * Parses the trimmed id as an int and reports whether any module claims it; for example " 205
     * " becomes 205. A null or blank id gives false, and a non-numeric id throws
     * NumberFormatException to the caller.
     */
    Boolean is_support(String id) {
        if (id == null || id.trim().length() == 0) {
            return false;
        }
        int code = Integer.parseInt(id.trim());
        for (IKKSDK kk : this.modules) {
            if (kk.has_code(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null until init_modules runs; position in the list decides dispatch priority.
     */
    List<IKKSDK> modules = null;

    /**
     * Dispatches to the first module whose codes contain the code. A null result and no match both
     * yield an empty string.
     */
    @Override
    public String call(final int code) {
        print("call:" + code);
        for (IKKSDK kk : this.modules) {
            if (kk.has_code(code)) {
                String res = kk.call(code);
                return res == null ? "" : res;
            }
        }
        return "";
    }

    /**
     * Uses the same first-match dispatch with the payload passed through, after the support query
     * has been intercepted.
     */
    @Override
    public String call(int code, String arguments) {
        print("call:" + code + ", data:" + arguments);
        // 10000 asks whether any module supports the code given in arguments
        if (code == KK_IS_SUPPORTED) {
            return is_support(arguments).toString();
        }
        for (IKKSDK kk : this.modules) {
            if (kk.has_code(code)) {
                String res = kk.call(code, arguments);
                return res == null ? "" : res;
            }
        }
        return "";
    }


    /**
     * Each bridge forwarder logs the message and passes it on. It does nothing while init has not
     * yet set a bridge.
     */
    @Override
    public void callToCOCOS(String msg) {
        if (ccc == null) return;
        print("callToCOCOS:" + msg);
        ccc.callToCOCOS(msg);
    }

    @Override
    public void callToCOCOS(int code, String msg) {
        if (ccc == null) return;
        print("callToCOCOS: id:" + code + ", data:" + msg);
        ccc.callToCOCOS(code, msg);
    }

    @Override
    public void callToCOCOS(int code, JSONObject json) {
        if (ccc == null) return;
        print("callToCOCOS: id:" + code + ", data:" + json.toString());

        ccc.callToCOCOS(code, json);
    }

    @Override
    public void callToCOCOS(int code) {
        if (ccc == null) return;
        print("callToCOCOS: id:" + code);
        ccc.callToCOCOS(code);
    }

}
