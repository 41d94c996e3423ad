/*
 * Exposes Android system features to a caller that sends a numeric code and a string argument. The
 * features are tips, confirm dialogs, exit, keeping the screen on, brightness, screen info,
 * clipboard, orientation, opening a browser, vibration, URL resolution, local notifications,
 * alarms, and escape/base64/config helpers. codes() lists the codes this service answers, and
 * call(code, data) switches on them. data is either a plain value or a JSON object, and the reply
 * is a string. Dialog button clicks arrive later, through callback with KK_SHOWCONFIRM.
 * setup_alarm and cancel_alarm must build matching PendingIntents, keyed by the alarm id.
 */
package com.galvolix.sdk.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galvolix.sdk.GalvoLixID;
import com.galvolix.sdk.KKPlatform;
import com.galvolix.sdk.receivers.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class System0100 extends KKServices{
    /**
     * These values equal Android's ActivityInfo.SCREEN_ORIENTATION_* constants, so a number sent
     * to KK_SETSCREENORT is passed straight to setRequestedOrientation.
     */
    public static final int SCREEN_ORIENTATION_UNSPECIFIED = -1;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    public static final int SCREEN_ORIENTATION_USER = 2;
    public static final int SCREEN_ORIENTATION_BEHIND = 3;
    public static final int SCREEN_ORIENTATION_SENSOR = 4;
    public static final int SCREEN_ORIENTATION_NOSENSOR = 5;
    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
    public static final int SCREEN_ORIENTATION_SENSOR_PORTRAIT =  7;
    public static final int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 8;
    public static final int SCREEN_ORIENTATION_REVERSE_PORTRAIT = 9;
    public static final int SCREEN_ORIENTATION_FULL_SENSOR = 10;
    public static final int SCREEN_ORIENTATION_USER_LANDSCAPE = 11;
    public static final int SCREEN_ORIENTATION_USER_PORTRAIT = 12;
    public static final int SCREEN_ORIENTATION_FULL_USER = 13;
    public static final int SCREEN_ORIENTATION_LOCKED = 14;

    @Override //对应编号
    public ArrayList<Integer> codes(){
        // code_list is filled only on the first call, and later calls return that same list, so no
        // code is added twice.
        if(code_list.size() > 0)return code_list;
        code_list.add(GalvoLixID.KK_SHOWTIP); //弹窗
        code_list.add(GalvoLixID.KK_SHOWCONFIRM); //确认框
        code_list.add(GalvoLixID.KK_EXIT); //结束应用
        code_list.add(GalvoLixID.KK_PRESSBACK); //按下返回
        code_list.add(GalvoLixID.KK_STARTLOCK); //锁屏不灭
        code_list.add(GalvoLixID.KK_RELEASELOCK); //释放屏锁
        code_list.add(GalvoLixID.KK_SETBRIGHTNESS); //显示亮度
        code_list.add(GalvoLixID.KK_GETSCREENINFO); //显示信息
        code_list.add(GalvoLixID.KK_SETCLIPBOARD); //设置剪贴板
        code_list.add(GalvoLixID.KK_GETCLIPBOARD); //取剪贴板
        code_list.add(GalvoLixID.KK_SETSCREENORT); //屏幕旋转
        code_list.add(GalvoLixID.KK_SHOWBROWSER); //跳转链接
        code_list.add(GalvoLixID.KK_NATIVE_VIBRATE); //震动
        code_list.add(GalvoLixID.KK_CAN_OPEN_URL); //是否可打开
        //通知
        for (int code:new int[]{GalvoLixID.KK_NOTIFICATION,GalvoLixID.KK_NOTIFICATION_CANCEL,GalvoLixID.KK_NOTIFICATION_CANCEL_ALL,GalvoLixID.KK_ALARM_SETUP,GalvoLixID.KK_ALARM_CANCEL}
        ) {
            code_list.add(code);
        }
        for (int code:new int[]{GalvoLixID.KK_ESCAPE,GalvoLixID.KK_UNESCAPE,GalvoLixID.KK_BASE64_ENCODE,GalvoLixID.KK_BASE64_DECODE,GalvoLixID.KK_MAKE_CONFIG,GalvoLixID.KK_READ_CONFIG,GalvoLixID.KK_CONFIG_FROM_XML}
        ) {
            code_list.add(code);
        }
        return  code_list;
    }


    //代码编号 函数名称 参数 描述
    @Override
    protected void init_test_button(){
        add_test_button(100,"弹出提示", "100","提示内容");
        add_test_button(101,"弹出确认框", "100");
        add_test_button(102,"安全退出", "100");
        add_test_button(103,"按下返回", "100");
        add_test_button(104,"锁屏不灭", "100");
        add_test_button(105,"释放屏锁", "100");
        add_test_button(106,"屏幕亮度", "100");
        add_test_button(107,"屏幕信息", "100");
        add_test_button(108,"设置剪贴板", "100", galvoLix().info().appName());
        add_test_button(109,"收取剪贴板", "100");
        add_test_button(110,"屏幕旋转", "100");
        add_test_button(111,"外部浏览器", "100","https://www.baidu.com");
        add_test_button(113,"震动", "100", "1");
        add_test_button(124,"是否可打开", "100","taptap://taptap.com/app?app_id=YOUR_APP_ID&style=0&source=outer|taptap");


        //本地通知和闹钟

        //测试数据
        try {
            // The double-brace initializer builds an anonymous JSONObject subclass whose put calls
            // can throw JSONException, hence the surrounding try. It sets both difftime and time,
            // and setup_alarm takes difftime first when it is positive.
            JSONObject data = new JSONObject() {{
                put("id", 2);
                put("difftime", 5);
                put("time", System.currentTimeMillis() / 1000 + 5);
                put("title", "测试notify");
                put("content", "这是一个灰常牛逼的推送。");
                put("flag", 2);
                put("number", 2);
            }};
            // This matches "id" in the sample data, so the cancel buttons act on the same
            // notification and alarm that the buttons above create.
            int id = 2;
            add_test_button(0,"通知与闹钟", "125");
            add_test_button(GalvoLixID.KK_NOTIFICATION,"通知", "125",data.toString());
            add_test_button(GalvoLixID.KK_NOTIFICATION_CANCEL,"取消通知", "125",id + "");
            add_test_button(GalvoLixID.KK_NOTIFICATION_CANCEL_ALL,"取消所有通知", "125");
            add_test_button(GalvoLixID.KK_ALARM_SETUP,"设定闹钟", "125",data.toString());
            add_test_button(GalvoLixID.KK_ALARM_CANCEL,"取消闹钟", "125",id + "");
        }catch (Exception ex){ex.printStackTrace();}


        add_test_button(0,"常用接口", "150");
        add_test_button(150, "escape", "150", "品保1234 abcd[]()<+>,.~//");
        add_test_button(151,"unescape", "150");
        add_test_button(152, "base64.Encode", "150","demo哈哈");
        add_test_button(153, "base64.Decode", "150","eWFuc+WTiOWTiA==");
        add_test_button(154, "kkconfig.make", "150","demouser");
        add_test_button(155, "kkconfig.read", "150","eWF5YW5zY2hlbm5z");
        add_test_button(156, "kkconfig.xml", "150","aname");

    }

    //核心调用，下面会细化拆分各个功能点
    @Override public String call(int code,String data) {
        int time;

        switch (code){

            case GalvoLixID.KK_SHOWTIP:
                // An empty string yields the reply "err content" and no tip. A successful tip
                // falls through to the final empty-string reply.
                if(data.isEmpty())return "err content";
                galvoLix().system().showTips(data);

                break;
                
            case GalvoLixID.KK_SHOWCONFIRM: show_confirm(data);break;
            // System.exit ends the whole process, so the break and the empty reply are never
            // reached.
            case GalvoLixID.KK_EXIT: System.exit(0); break;
            // Back-press is not carried out here. The caller only receives "no game sdk" through
            // callback, and the direct reply is "".
            case GalvoLixID.KK_PRESSBACK: callback(code,"no game sdk");break;
            // time stays 0 when data is empty or not an integer, and the parse error is only
            // printed. startLock's string is returned as is.
            case GalvoLixID.KK_STARTLOCK: time = 0;
                if(!data.isEmpty() && data.length() >0) {
                    try {time = Integer.parseInt(data);} catch (Exception e) {e.printStackTrace();}
                }
                return galvoLix().system().startLock(time);

            case GalvoLixID.KK_RELEASELOCK:galvoLix().system().releaseLock(); break;

            case GalvoLixID.KK_SETBRIGHTNESS:
                if(!data.isEmpty()){
                    // bright is captured by the main-thread callback below. The window value is a
                    // fraction of full brightness, so "0.5" means half.
                    float bright = Float.parseFloat(data);
                    // Window attributes are changed on the main thread, so the update is queued
                    // and call returns "" before it is applied.
                    galvoLix().thread().runOnMain(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            Activity act = activity();
                            WindowManager.LayoutParams lp  = act.getWindow().getAttributes();
                            lp.screenBrightness = bright;
                            act.getWindow().setAttributes(lp);
                            // The system setting uses a 0–255 scale, and the cast truncates. For
                            // example, 0.5 × 255 = 127.5 is stored as 127.
                            Settings.System.putInt(act.getContentResolver(), "screen_brightness", (int) (bright * 255));
                            return false;
                        }
                    });

                }
                break;

            case GalvoLixID.KK_GETSCREENINFO:

                DisplayMetrics dm = new DisplayMetrics();
                Activity  act = activity();
                act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int rotation = ((WindowManager)act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                // The reply is "width,height,density,densityDpi,rotation", for example
                // "1080,1920,3.000000,480,0". density gets six decimals from %f, and rotation is
                // the display's Surface rotation constant, 0 to 3.
                return String.format("%d,%d,%f,%d,%d",dm.widthPixels,dm.heightPixels,dm.density,dm.densityDpi,rotation);

            case GalvoLixID.KK_SETCLIPBOARD: galvoLix().system().setClipBoard(data);break;
            case GalvoLixID.KK_GETCLIPBOARD: return galvoLix().system().getClipBoard();

            case GalvoLixID.KK_SETSCREENORT:

                // Empty or null data resets the orientation to unspecified (-1), which lets the
                // system choose.
                int flag = this.notNullOrEmpty(data) ?  Integer.parseInt(data): SCREEN_ORIENTATION_UNSPECIFIED;
                act = activity();
                act.setRequestedOrientation(flag);

                break;
            case GalvoLixID.KK_SHOWBROWSER:
                if(!data.isEmpty()){
                    // The VIEW intent is started from the main thread. Any scheme that some
                    // installed activity accepts can be opened, not only web links.
                    galvoLix().thread().runOnMain(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(data);
                            intent.setData(uri);
                            activity().startActivity(intent);
                            return false;
                        }
                    });

                }
                break;

            case GalvoLixID.KK_NATIVE_VIBRATE:
                // The default is 500 ms. data is given in seconds as a float, so "1.5" gives 1500
                // ms, and unparsable text keeps 500.
                time = 500;
                if(!data.isEmpty()) try{
                    float f_time = Float.parseFloat(data);
                    time = (int)(1000*f_time);
                }catch (Exception ex){ ex.printStackTrace();}
                galvoLix().system().shake(time);
                break;

            // The reply is the text "true" or "false".
            case GalvoLixID.KK_CAN_OPEN_URL: return ""+ canOpen(data);

            //通知相关的
            case GalvoLixID.KK_NOTIFICATION: return show_notification(data);
            case GalvoLixID.KK_NOTIFICATION_CANCEL: return cancel_notification(data);
            case GalvoLixID.KK_NOTIFICATION_CANCEL_ALL: return cancel_all_notification(data);
            case GalvoLixID.KK_ALARM_SETUP: return setup_alarm(data);
            case GalvoLixID.KK_ALARM_CANCEL: return cancel_alarm(data);


            //以下为常用接口
            case GalvoLixID.KK_ESCAPE: return galvoLix().util().escape(data);
            case GalvoLixID.KK_UNESCAPE: return galvoLix().util().unescape(data);
            case GalvoLixID.KK_BASE64_ENCODE: return galvoLix().util().base64Encode(data);
            case GalvoLixID.KK_BASE64_DECODE: return galvoLix().util().base64Decode(data);
            // The made config is printed to the platform log and also returned.
            case GalvoLixID.KK_MAKE_CONFIG: {String kk_config = galvoLix().config().make_kk_config(data);
                KKPlatform.print(kk_config);
                return  kk_config;}
            case GalvoLixID.KK_READ_CONFIG: return  galvoLix().config().decode_kk_config(data);
            case GalvoLixID.KK_CONFIG_FROM_XML: return galvoLix().config().get_kk_config_from_xml(data);
        }
        // Codes not listed above, and cases that end in break, reply with an empty string.
        return "";
    }

    private  String cancel_notification(String data){
        // data must be the integer id used when the notification was shown. Non-numeric text makes
        // parseInt throw.
        return galvoLix().system().cancel_notify(Integer.parseInt(data));
    }
    private  String cancel_all_notification(String data){
        return galvoLix().system().cancel_all_notify();
    }


    private  String show_notification(String data){
        // flag and number keep 1 when the JSON has no such key.
        int flag = 1;
        int number = 1;
        JSONObject json = str2Json(data);

        // data that does not parse as JSON yields the reply "null data" and no notification.
        if (json == null) return "null data";
        String title = getJValue(json,"title");
        String content = getJValue(json, "content");
        flag = getJValue(json, "flag",flag);
        number = getJValue(json,"number",number);
        // title is passed as both of the first two arguments. The id from the JSON is not read
        // here.
        galvoLix().system().show_notification(title,title,content,flag,number,null);
        return  "success";
    }



    private  String cancel_alarm(String data) {
        // Ids of 0 or less are refused. As a result, an alarm set without an "id", which defaults
        // to request code 0, cannot be cancelled by this method.
        int id = Integer.parseInt(data);
        if (id <= 0) return "id less than 0";
        Intent intent = new Intent();
        intent.setAction(AlarmReceiver.TIMER_ACTION);
        intent.setClass(context(), AlarmReceiver.class);
        // This must use the same action, receiver and request code as setup_alarm, or no pending
        // alarm matches and cancel does nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // cancel removes any alarm whose PendingIntent matches this action, receiver class and
        // request code. Extras are not part of the match, so they may differ.
        alarmManager.cancel(pendingIntent);
        return "success";
    }


    //{"id": notify's id unique, "difftime":second from now, "time":abstract time, "title":"stitle","content":"fuck you","flag":4 or 1,"number":1}
    private String setup_alarm(String data){
        JSONObject json = str2Json(data);
        if (json == null) return "null data";
        long time;
        // A positive difftime counts seconds from now. For example, now = 1000 and difftime = 5
        // gives time = 1005. Otherwise the absolute "time", in epoch seconds, is used.
        long difftime = getJValue(json,"difftime",0);
        long now_second = System.currentTimeMillis() / 1000;
        if(difftime > 0 ){
            time = now_second + difftime;
        }else {
            time = getJValue(json, "time", 0);
        }
        // An alarm time at or before now yields "pass time". This includes a JSON with neither a
        // positive difftime nor a time, which leaves time at 0.
        if(time <= now_second) return "pass time";
        String title = getJValue(json,"title");
        String content = getJValue(json, "content");
        int idx = getJValue(json,"id", 0);
        int flag = getJValue(json,"flag", 1);
        int number = getJValue(json,"number",1);
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(AlarmReceiver.TIMER_ACTION);
        // names the receiver: from Android 8 a manifest receiver gets no implicit broadcast
        intent.setClass(context(), AlarmReceiver.class);
        // These extras travel inside the broadcast to AlarmReceiver. The JSON key "number" is sent
        // under the extra name "num".
        intent.putExtra("mainact",context().getClass().getName());
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        intent.putExtra("flag",flag);
        intent.putExtra("num",number);
        // The id becomes the request code. With FLAG_CANCEL_CURRENT, setting a second alarm with
        // the same id replaces the first one's PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context(), idx, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        //Sets an alarm to go off (in wake cpu mode) at a certain time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // AlarmManager takes milliseconds, so the epoch seconds are multiplied by 1000. This
            // call fires at the exact time even while the device is idle in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time * 1000, pendingIntent);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, set() may be batched and delayed, so setExact keeps the requested time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time * 1000, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time * 1000, pendingIntent);
        }
        return "success";
    }


    /**
     * Returns true only when at least one activity resolves a VIEW intent for the URL. A parse or
     * lookup exception, or a null result, gives false.
     */
    Boolean canOpen(String url){
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            List<ResolveInfo> activities = activity().getPackageManager().queryIntentActivities(intent, 0);
            if(activities != null) return activities.size() > 0;
        }catch (Exception ex ){ex.printStackTrace();}
        return false;
    }



    private void show_confirm(String data ){
        JSONObject json = str2Json(data);
        String title = getJValue(json,"title","提示");
        // msg falls back to the raw data, or to the app name plus a fixed question when data is
        // empty. This lets plain text be sent instead of JSON.
        String msg = getJValue(json,"msg", (data.length() <= 0)? galvoLix().info().appName() + "好好玩吗？":data);
        String tag = getJValue(json,"tag","tag");
        String cancel = getJValue(json,"cancel","取消");
        String confirm = getJValue(json,"confirm","确定");

        String[] buttons = new String[]{cancel, confirm};
        DialogInterface.OnClickListener[] listener = new DialogInterface.OnClickListener[buttons.length];
        // The listener indexes follow buttons: 0 is cancel and 1 is confirm. Each one reports its
        // own button label with the tag.
        listener[0]  = (a,b)->{cb(tag,cancel);};
        listener[1]  = (a,b)->{cb(tag,confirm);};
        galvoLix().system().showDialog(title,msg,buttons,listener);
    }
    private  void  cb(String tag, String tip){
        try{
            JSONObject json = new JSONObject();
            json.put("tip",tip);
            json.put("tag",tag);
            // The payload looks like {"tip": label of the pressed button, "tag": tag from the
            // request}. A JSON failure is reported through error instead of callback.
            callback(GalvoLixID.KK_SHOWCONFIRM,json);//使用上面的json格式
        }catch (Exception ex){
            this.error(ex.getMessage() + " on confirm callback");
            ex.printStackTrace();
        }
    }


}
