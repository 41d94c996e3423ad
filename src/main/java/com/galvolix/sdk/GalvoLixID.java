/*
 * Holds only public static final int constants that serve as the shared numeric codes passed to
 * call(code, info) and callback(code, ...). KKTapTap advertises and switches on a subset of them.
 * The values fall into mostly contiguous blocks. Because they are compile-time constants, Java
 * inlines them into each class that uses them, so changing a value needs those classes recompiled.
 * It also means any value used as a switch case must stay distinct from the other cases in that
 * switch.
 */
package com.galvolix.sdk;

public class GalvoLixID {
    
    /**
     * Contiguous block 100 through 129 with no gaps; a new member here would take 130 to keep the
     * run unbroken.
     */
    public static final int KK_SHOWTIP = 100;
    public static final int KK_SHOWCONFIRM = 101;
    public static final int KK_EXIT = 102;
    public static final int KK_PRESSBACK = 103;
    public static final int KK_STARTLOCK = 104;
    public static final int KK_RELEASELOCK = 105;
    public static final int KK_SETBRIGHTNESS = 106;
    public static final int KK_GETSCREENINFO = 107;
    public static final int KK_SETCLIPBOARD = 108;
    public static final int KK_GETCLIPBOARD = 109;
    public static final int KK_SETSCREENORT = 110;
    public static final int KK_SHOWBROWSER = 111;
    public static final int KK_SAVETOALBUM = 112;
    public static final int KK_NATIVE_VIBRATE = 113;
    public static final int KK_RESTARTGAME = 114;
    public static final int KK_GETSCREEN_SAFEAREA = 115;
    public static final int KK_CHECK_PERMISSION = 116;
    public static final int KK_REQUEST_PERMISSION = 117;
    public static final int KK_SYSTEM_GET_BRIGHTNESS = 118;
    public static final int KK_APPLICATION_SET_BRIGHTNESS = 119;
    public static final int KK_APPLICATION_GET_BRIGHTNESS = 120;
    public static final int KK_OPEN_PERMISSION_SETTING = 121;
    public static final int KK_REQUEST_PERMISSION_NEW = 122;
    public static final int KK_INNER_WEBVIEW = 123;
    public static final int KK_CAN_OPEN_URL = 124;
    public static final int KK_NOTIFICATION = 125;
    public static final int KK_NOTIFICATION_CANCEL = 126;
    public static final int KK_NOTIFICATION_CANCEL_ALL = 127;
    public static final int KK_ALARM_SETUP = 128;
    public static final int KK_ALARM_CANCEL = 129;
    
    
    
    /**
     * Value 301 pairs with KK_SAVE_STORAGE at 300, which is declared further down after the SDK
     * block.
     */
    public static final int KK_RESTORAGE = 301;
    
    
    /**
     * Value 5 sits inside the low 0 to 20 run, between KK_VERSION_NAME at 4 and KK_GETNETWORKSTATE
     * at 6.
     */
    public static final int KK_SDK_ID = 	5;
	/**
	 * Block 800 through 812. KKTapTap's codes() lists 800, 801, 802, 807, 810, 811 and 812, and
	 * its call switch has a case for each of those seven; 803 to 806, 808 and 809 are not among
	 * them.
	 */
	public static final int KK_SDK_INIT = 	800;
	public static final int KK_SDK_LOGIN = 	801;
	public static final int KK_SDK_LOGOUT = 	802;
	public static final int KK_SDK_SWITCH_ACCOUNT = 	803;
	public static final int KK_SDK_USER_CENTER = 	804;
	public static final int KK_SDK_USER_INFO = 	805;
	public static final int KK_SDK_SEND_DATA = 	806;
	public static final int KK_SDK_ANTI_DATA = 	807;
	public static final int KK_SDK_PAY = 	808;
	public static final int KK_SDK_EXIT = 	809;
	/**
	 * These three are handled by KKTapTap but get no test button there.
	 */
	public static final int KK_SDK_REVIEWS = 810;
	public static final int KK_SDK_UPDATE_GAME = 811;
	public static final int KK_SDK_TOPIC = 812;
	
	public static final int KK_SAVE_STORAGE = 300;
    
    
    /**
     * Together with KK_INIT, KK_BUILD, the name and version codes and KK_SDK_ID, this run fills
     * every value from 0 to 20.
     */
    public static final int KK_GETNETWORKSTATE = 6;
    public static final int KK_GETBATTERY_LEVEL = 7;
    public static final int KK_GETBRIGHTNESS = 8;
    public static final int KK_GET_DEVICENAME = 9;
    public static final int KK_GET_MACADDRESS = 10;
    public static final int KK_GET_MEMORY = 11;
    public static final int KK_GET_TOTALMEM = 12;
    public static final int KK_GETWIFI = 13;
    public static final int KK_GET_IMEI = 14;
    public static final int KK_GET_DEVICEVERSION = 15;
    public static final int KK_GET_DISK_INFO = 16;
    public static final int KK_GET_PHONENUM = 17;
    public static final int KK_GET_SHA1 = 18;
    public static final int KK_GET_STRING = 19;
    public static final int KK_IS_ROOT = 20;
    
    
    /**
     * Block 170 through 187 with 177 unused; KK_ONRESTART jumps from 176 to 178.
     */
    public static final int KK_ONRESUME = 170;
    public static final int KK_ONDESTROY = 171;
    public static final int KK_ONPAUSE = 172;
    public static final int KK_ONSTART = 173;
    public static final int KK_ONSTOP = 174;
    public static final int KK_ONNEWINTENT = 175;
    public static final int KK_ONACTIVITYRESULT = 176;
    public static final int KK_ONRESTART = 178;
    public static final int KK_ONCREATE = 179;
    public static final int KK_ONFOCUS = 180;
    public static final int KK_ONWINDOWFOCUSCHANGED = 181;
    public static final int KK_ONBACKPRESSED = 182;
    public static final int KK_ONCONFIGURATIONCHANGED = 183;
    public static final int KK_ONRESTOREINSTANCESTATE = 184;
    public static final int KK_ONSAVEINSTANCESTATE = 185;
    public static final int KK_ONREQUESTPERMISSIONSRESULT = 186;
    public static final int KK_ONLOWMEMORY = 187;

    
    /**
     * The 10000 range sits far above every other block, so no other constant here can collide with
     * these three.
     */
    public static final int KK_IS_SUPPORTED = 10000;
    public static final int KK_TEST_BUTTON = 10001;
    
    public static final int KK_LOG_IN_SDK = 10002;
    
    /**
     * KK_INIT shares 0 with KK_MODE_GAME, and KK_BUILD shares 1 with KK_MODE_APP_TEST, so one
     * switch cannot hold both members of either pair as cases.
     */
    public static final int KK_INIT = 0;
    public static final int KK_APP_NAME = 2;
    public static final int KK_PACKAGE_NAME = 3;
    public static final int KK_VERSION_NAME = 4;
    /**
     * Declared after values 2 to 4 though its value is 1; order of declaration does not follow
     * value here.
     */
    public static final int KK_BUILD = 1;
    /**
     * Block 500 through 519 with no gaps.
     */
    public static final int KK_FILE_MKDIR = 500;
    public static final int KK_FILE_RNDIR = 501;
    public static final int KK_FILE_CREATEFILE = 502;
    public static final int KK_FILE_LOADFILE = 503;
    public static final int KK_FILE_RMFILE = 504;
    public static final int KK_FILE_EXIST = 505;
    public static final int KK_FILE_UPLOAD = 506;
    public static final int KK_FILE_DOWNLOAD = 507;
    public static final int KK_FILE_UNZIP = 508;
    public static final int KK_FILE_COPYASSETSTOSD = 509;
    public static final int KK_FILE_LENGTH = 510;
    public static final int KK_FILE_WRITABLEPATH = 511;
    public static final int KK_FILE_CACHEPATH = 512;
    public static final int KK_FILE_ROOTPATH = 513;
    public static final int KK_FILE_FILEPATH = 514;
    public static final int KK_FILE_DBPATH = 515;
    public static final int KK_FILE_EXTERNAL_ROOT = 516;
    public static final int KK_FILE_EXTERNAL_CACHE = 517;
    public static final int KK_FILE_EXTERNAL_FILE = 518;
    public static final int KK_FILE_EXTERNAL_PUBLIC_FILE = 519;
    
    /**
     * Together with KK_ESCAPE, KK_UNESCAPE, the BASE64 pair and KK_READ_CONFIG, these fill 150
     * through 156, spread across several declaration groups.
     */
    public static final int KK_CONFIG_FROM_XML = 156;
    public static final int KK_MAKE_CONFIG = 154;
    
    /**
     * Reuses 0 and 1, which are also the values of KK_INIT and KK_BUILD.
     */
    public static final int KK_MODE_GAME = 0;
    public static final int KK_MODE_APP_TEST = 1;
    
    /**
     * Values 1000 through 1007; the group continues at 1008 below so the 1000 range stays
     * contiguous up to 1017.
     */
    public static final int KK_TAPDB_SET_USER = 1000;
    public static final int KK_TAPDB_SET_LEVEL = 1001;
    public static final int KK_TAPDB_SET_NAME = 1002;
    public static final int KK_TAPDB_SET_SERVER = 1003;
    public static final int KK_TAPDB_SET_CHARGE = 1004;
    public static final int KK_TAPDB_TRACK = 1005;
    public static final int KK_TAPDB_CLEAR = 1006;
    public static final int KK_TAPDB_DEVICEID = 1007;
    
    /**
     * Continues the TAPDB run without gaps from 1008 to 1017.
     */
    public static final int KK_TAPDB_REG_STATICPROP = 1008;
    public static final int KK_TAPDB_UNREG_STATICPROP = 1009;
    public static final int KK_TAPDB_CLEAR_STATICPROP = 1010;
    public static final int KK_TAPDB_REG_DYNAMICPROP = 1011;
    public static final int KK_TAPDB_DEVICEUPDATE = 1012;
    public static final int KK_TAPDB_DEVICEINITIALIZE = 1013;
    public static final int KK_TAPDB_DEVICEADD = 1014;
    public static final int KK_TAPDB_USERUPDATE = 1015;
    public static final int KK_TAPDB_USERINITIALIZE = 1016;
    public static final int KK_TAPDB_USERADD = 1017;
    
    
    /**
     * Block 1100 through 1107; 1108 and 1109 are left unused before the QQAD block.
     */
    public static final int KK_PANGLE_REQ_PERMISS = 1100;
    public static final int KK_PANGLE_IS_INITED = 1101;
    public static final int KK_PANGLE_AWARDAD_PRELOAD = 1102;
    public static final int KK_PANGLE_AWARDAD_PLAY = 1103;
    public static final int KK_PANGLE_AWARDAD_CLEAR = 1104;
    public static final int KK_PANGLE_FULLSCREEN_PRELOAD = 1105;
    public static final int KK_PANGLE_FULLSCREEN_PLAY = 1106;
    public static final int KK_PANGLE_FULLSCREEN_CLEAR = 1107;
    
    /**
     * Values 1110 through 1112.
     */
    public static final int KK_QQAD_REWARD_PRELOAD = 1110;
    public static final int KK_QQAD_REWARD_PLAY = 1111; 
    public static final int KK_QQAD_REWARD_CLEAR = 1112;
    
    /**
     * Block 900 through 906.
     */
    public static final int KK_BUGLY_TEST_JAVA = 900;
    public static final int KK_BUGLY_TEST_NATIVE = 901;
    public static final int KK_BUGLY_DEVICEID = 902; 
    public static final int KK_BUGLY_SET_SCENE_TAG = 903;
    public static final int KK_BUGLY_PUT_USER_DATA = 904;
    public static final int KK_BUGLY_POST_CRASH = 905;
    public static final int KK_BUGLY_PUT_LOG = 906;
    
    /**
     * Block 1300 through 1302.
     */
    public static final int KK_LOG_PUT = 1300;
    public static final int KK_LOG_UPLOAD = 1301;
    public static final int KK_LOG_INFO = 1302;
    
    public static final int KK_ESCAPE = 150;
    public static final int KK_UNESCAPE = 151;
    
    /**
     * 152 and 153 sit between KK_UNESCAPE at 151 and KK_MAKE_CONFIG at 154.
     */
    public static final int KK_BASE64_ENCODE = 152;
    public static final int KK_BASE64_DECODE = 153;
    
    /**
     * Value 155 fills the slot between KK_MAKE_CONFIG at 154 and KK_CONFIG_FROM_XML at 156.
     */
    public static final int KK_READ_CONFIG = 155;
    
    /**
     * Block 1200 through 1207.
     */
    public static final int KK_OSS_INIT = 1200;
    public static final int KK_OSS_CREATE_BUCKET = 1201;
    public static final int KK_OSS_FILE_PUT = 1202;
    public static final int KK_OSS_FILE_GET = 1203;
    public static final int KK_OSS_FILE_EXISTS = 1204;
    public static final int KK_OSS_FILE_DELETE = 1205;
    public static final int KK_OSS_FILE_COPY = 1206;
    public static final int KK_OSS_ENABLE_LOG = 1207;
    
    
    /**
     * The class carries no instance state, so an instance adds nothing over the static constants.
     */
    public GalvoLixID() {
        
    }
}
