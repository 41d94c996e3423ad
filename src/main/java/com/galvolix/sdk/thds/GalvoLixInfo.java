/*
 * Gathers device, app and network details from Android system services and the filesystem, mostly
 * as strings or comma-joined fields. The telephony, Wi-Fi and connectivity managers, along with
 * package info, app info, icon bitmap and external files path, are fetched on first use and kept
 * in fields for later calls. Most methods catch exceptions and fall back to an empty string, null,
 * 0 or a partial value. packageInfo feeds packageName and the version methods, and packageName in
 * turn feeds getAppIcon and getAppInfo.
 */
package com.galvolix.sdk.thds;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalvoLixInfo extends GalvoLixThds {

	/**
	 * Shared by imei, telephonyManager and getPhoneNum; whichever runs first creates it.
	 */
	TelephonyManager tm;
	PackageInfo _packageInfo;
	ApplicationInfo _appInfo;
	/**
	 * Created by whichever of macAddress or wifiInfo runs first; the wifiInfo field is re-read on
	 * each of those calls.
	 */
	WifiManager wifiManager;
	WifiInfo wifiInfo;
	private Bitmap _iconBitmap;
	private String _externalFilesDir;

	public Drawable getAppIcon() {
		PackageManager pm;
		try {
			pm = activity().getPackageManager();

			ApplicationInfo info = pm.getApplicationInfo(packageName(), 0);

			return info.loadIcon(pm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Bitmap getAppIconBitmap() {
		// A null result is not cached, so the conversion is tried again on the next call.
		if (_iconBitmap == null) {
			_iconBitmap = galvoLix().util().drawableToBitmap(getAppIcon());
		}
		return _iconBitmap;
	}

	/**
	 * Holds the last value read; it is kept when a later read throws.
	 */
	private NetworkInfo networkInfo;
	private ConnectivityManager connMgr;

	public NetworkInfo networkInfo() {
		try {
			if (connMgr == null)
				connMgr = (ConnectivityManager) context().getSystemService(
						Context.CONNECTIVITY_SERVICE);
			// The manager is cached, but the active network is read fresh on each call.
			networkInfo = connMgr.getActiveNetworkInfo();
		} catch (Exception e) {
			info(e.getMessage());
			e.printStackTrace();
		}
		return networkInfo;
	}

	/**
	 * Maps the network type to 1 for mobile, 2 for Wi-Fi, type+100 for any other type, and 0 when
	 * there is no active network or the read fails. For example, a type of 9 gives 109.
	 */
	public int networkState() {
		int state = 0;
		try {
			NetworkInfo info = networkInfo();
			if (info != null) {
				state = info.getType();
				if (state == ConnectivityManager.TYPE_MOBILE) {
					state = 1;// 移动网络
				} else if (state == ConnectivityManager.TYPE_WIFI) {
					state = 2;// wifi
				} else {
					state = state + 100;
				}
			}

		} catch (Exception e) {
			info(e.getMessage());
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 返回电量和充电状态
	 * */
	public String batteryState() {
		// Starts at 1, so a failure before the level is read returns "1". A failure after that
		// point returns just the level, with no charge field.
		int batteryLevel = 1;
		try {
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// Registering a null receiver for this sticky broadcast returns the last battery
			// intent without leaving a listener in place.
			Intent batteryStatus = context().registerReceiver(null, ifilter);
	
			// 电池电量，为一个数值
			batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	
			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			// Statuses other than the three handled, such as discharging or unknown, keep "0".
			String chargeStateStr = "0";// 1=未充电;2=充电中;3=充满
			switch (status) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				chargeStateStr = "2";
				break;
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				chargeStateStr = "1";
				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				chargeStateStr = "3";
				break;
			}
			info("###现在的电池电量：" + batteryLevel + "是否在充电：" + chargeStateStr);
	
			// The result is "level,state", for example "85,2" while charging.
			return String.format("%s,%s", String.valueOf(batteryLevel), chargeStateStr);
		} catch (Exception e) {
			return String.valueOf(batteryLevel);
		}
	}

	/**
	 * 返回亮度值 0-1
	 * 
	 * */
	public String brightNess() {
		float bright;// 亮度值0-1
		ContentResolver resolver = context().getContentResolver();
		try {
			// Automatic brightness is switched to manual before reading, which changes the system
			// setting. If that write throws, the exception is only printed and reading continues.
			int mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
			if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Reads a value from 0 to 255, defaulting to 255, and scales it to 0-1. For example, 128
		// gives "0.5019608".
		int brightTmp = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
		bright = brightTmp / 255.0f;
		info("###亮度：" + String.valueOf(bright));
		return String.valueOf(bright);
	}

	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	public String deviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// When the model already starts with the manufacturer, only the model is returned;
		// otherwise the result is "Manufacturer,model". Only the first letter is upper-cased.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + "," + model;
		}
	}

	public String macAddress() {
		String macAddress = "";
		try {
			if (wifiManager == null)
				wifiManager = (WifiManager) activity().getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);

			// Any exception leaves the empty string as the result.
			wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddress;
	}

	public String wifiInfo() {
		String info = "";
		try {
			if (wifiManager == null)
				wifiManager = (WifiManager) activity().getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);

			wifiInfo = wifiManager.getConnectionInfo();
			// 获得信号强度值
			int level = WifiManager.calculateSignalLevel(
					wifiInfo.getRssi(), 10);
			int rssi = wifiInfo.getRssi(); // 获取 rssi
			String bSSID = wifiInfo.getBSSID(); // 获取 BSSID
			boolean hiddenSSID = wifiInfo.getHiddenSSID(); // 是否隐藏 SSID
			int ipAddress = wifiInfo.getIpAddress(); // 获取 IP 地址
			int linkSpeed = wifiInfo.getLinkSpeed(); // 获取连接的速度
			String macAddress = wifiInfo.getMacAddress(); // 获取 MAC 地址
			int networkId = wifiInfo.getNetworkId(); // 获取网络 ID
			String ssid = wifiInfo.getSSID(); // 获取 SSID

			// Nine comma-separated fields in this fixed order. The IP address is the raw int from
			// WifiInfo, not dotted text.
			info = String.format("%d,%d,%s,%b,%d,%d,%s,%d,%s", level, rssi, bSSID,
					hiddenSSID, ipAddress, linkSpeed, macAddress, networkId,
					ssid);
		} catch (Exception e) {
			info(e.getMessage());
			e.printStackTrace();
		}
		return info;
	}

	public String imei() {
		String imei = "";
		try {
			if (tm == null)
				tm = (TelephonyManager) activity().getSystemService(
						Context.TELEPHONY_SERVICE);
			// Any exception, including a refused permission, is logged and leaves the empty
			// string.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			info(e.getMessage());
			e.printStackTrace();
		}
		return imei;
	}

	public PackageInfo packageInfo() {
		// Only a successful lookup is cached; after a failure the next call tries again.
		if (_packageInfo == null) {
			try {
				_packageInfo = context().getPackageManager().getPackageInfo(
						context().getPackageName(), 0);
			} catch (Exception e) {
				info(e.getMessage());
				e.printStackTrace();
			}
		}
		return _packageInfo;
	}

	// 获取 系统电话相关功能
	public TelephonyManager telephonyManager() {
		try {
			if (tm == null)
				tm = (TelephonyManager) activity().getSystemService(
						Context.TELEPHONY_SERVICE);
		} catch (Exception e) {
			info(e.getMessage());
			e.printStackTrace();
		}
		return tm;
	}

	public ApplicationInfo getAppInfo() {
		// GET_META_DATA is requested so that metaDataStr can read metaData. The lookup is skipped
		// while context() is null.
		if (_appInfo == null && context() != null) {
			try {
				_appInfo = context().getPackageManager().getApplicationInfo(
						packageName(), PackageManager.GET_META_DATA);
			} catch (Exception e) {
				info(e.getMessage());
				e.printStackTrace();
			}
		}
		return _appInfo;
	}

	public String androidId() {
		return Settings.Secure.getString(activity().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public String packageName() {
		PackageInfo info = packageInfo();
		// Null when package info could not be loaded.
		return info != null ? info.packageName : null;
	}

	public String appName() {

		String appname = "";

		if (context() != null) {

			// Only a label given as a string resource is read; a labelRes of 0 leaves the name
			// empty.
			int labelRes = packageInfo().applicationInfo.labelRes;

			if (labelRes != 0) {
				// 如果在清单文件中配置了应用名称，就获取它的资源 id
				appname = context().getResources().getString(labelRes);
			}

		}
		return appname;
	}

	public String versionCode() {
		PackageInfo info = packageInfo();
		// versionCode is an int and is turned into text by concatenation.
		return info != null ? "" + info.versionCode : "";
	}

	public String versionName() {
		PackageInfo info = packageInfo();
		return info != null ? info.versionName : "";
	}

	public int memory() {
		android.os.Debug.MemoryInfo d = new android.os.Debug.MemoryInfo();
		android.os.Debug.getMemoryInfo(d);
		// Total proportional set size of the current process from the debug snapshot; for example,
		// 52000 kB gives 50.
		int total = d.getTotalPss();
		// PSS is in kB, so this gives MB with integer division.
		return total / 1024;
	}

	/**
	 * 读取 /proc/meminfo，按行返回每项的数值(kB)
	 */
	public List<Long> meminfo() {
		// Keeps only the first number after each colon, in file order, so an index means whatever
		// line the kernel lists there. For example, "MemFree:  123456 kB" adds 123456. A line
		// without a colon or a number throws, and the whole method then returns null.
		List<Long> arr = new ArrayList<Long>();
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream("/proc/meminfo")),
					1000);
			String line = null;
			while ((line = reader.readLine()) != null) {
				String[] part = line.split(":");
				arr.add(Long.parseLong(part[1].trim().split(" ")[0]));
			}
			reader.close();
			return arr;
		} catch (Exception e) {
			info(e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	public String totalMem() {
		List<Long> mem = meminfo();
		if (mem == null)
			return "";
		// The first entry is MemTotal in kB. For example, 3900000 gives "3808".
		long t = mem.get(0);
		info("mem:" + mem);
		return String.valueOf(t / 1024);
	}

	/**
	 * Internal storage as "total,available" in MB.
	 */
	public String diskInfo() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Shifting by 20 divides bytes by 1048576, so 5368709120 bytes becomes 5120.
		return (stat.getTotalBytes() >> 20) + "," + (stat.getAvailableBytes() >> 20);
	}

	public String externalStoragePublicDirectory(String type) {

		return Environment.getExternalStoragePublicDirectory(type)
				.getAbsolutePath();// type 如：Environment.DIRECTORY_DOWNLOADS
	}

	public String externalFilesDir() {
		if (_externalFilesDir == null) {
			// Cached after the first call.
			_externalFilesDir = context().getExternalFilesDir(null).toString();
		}
		return _externalFilesDir;
	}

	// 获取 application 中指定的 meta-data,只能获取String类型，Int也是直接获取字符串。
	public String metaDataStr(String key) {
		// Tries String, then int, then boolean. getInt gives 0 for a missing or non-int key, so a
		// value that is not a string comes back as its int or as "0". The concatenated string is
		// never null or empty.
		ApplicationInfo appInfo = getAppInfo();
		Bundle bundle = appInfo.metaData;
		if (bundle != null) {
			String appId = bundle.getString(key);
			if (appId == null) {
				appId = "" + bundle.getInt(key);
			}
			if (appId == null || appId.length() == 0) {
				appId = "" + bundle.getBoolean(key);
			}
			return appId;
		}
		return "";
	}

	public int deviceVersion() {
		try {
			return Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public boolean is_root() {
		boolean rooted = false;
		try {
			// Checks only these two fixed su paths; an exception counts as not rooted.
			rooted = new File("/system/bin/su").exists()
					|| new File("/system/xbin/su").exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rooted;
	}
	
	public String getPhoneNum(){
	  // Returns "0" when there is no manager or the permission is refused; in the refused case the
	  // message is also shown through showTips.
	  TelephonyManager phoneMgr = telephonyManager();
      if (phoneMgr != null) {
      		try {
	    				return phoneMgr.getLine1Number();
	    			} catch (SecurityException e) { 
	    				e.printStackTrace();
	    				galvoLix().system().showTips(e.getMessage());
	    			}
      }
      return "0";
	}
	
	public String getSha1() {
		PackageInfo info; 
		try {
			// Only the first signing certificate is digested.
			info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_SIGNATURES); 
		
				Signature[] signatures = info.signatures; 
				byte[] cert = signatures[0].toByteArray(); 
				// 对签名做 SHA1 摘要
				MessageDigest md = MessageDigest.getInstance("SHA1"); 
				byte[] publicKey = md.digest(cert); 
				// 字节到十六进制的格式转换 	

				StringBuilder hexString = new StringBuilder();
				// Each byte becomes two upper-case hex digits joined by colons, so bytes 0x0A and
				// 0xFF give "0A:FF".
				for (int i = 0; i < publicKey.length; i++) {
					String appendString = Integer.toHexString(0xFF & publicKey[i])
							.toUpperCase(Locale.US);
					if (appendString.length() == 1)
						hexString.append("0");
					hexString.append(appendString);
					if(i != publicKey.length-1){
					hexString.append(":");
					}
				}
				return hexString.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
}
