/*
 * Answers device and app information queries by numeric code. codes() declares the handled ids
 * once. call() maps each id to a getter on galvoLix().info(), or to galvoLix().config() for
 * KK_GET_STRING, and returns text. In test mode, init_test_button registers one button per query,
 * all with return type "0".
 */
package com.galvolix.sdk.services;

import com.galvolix.sdk.GalvoLixID;

import java.util.ArrayList;

//  domain 0000
public class Information0000 extends KKServices {

    /**
     * Nothing to set up here; the code list is built lazily by codes().
     */
    public Information0000() {

    }

    @Override
    public ArrayList<Integer> codes() {
        // Once the list is filled, it is returned as is, so repeated calls never add duplicate
        // ids.
        if (code_list.size() > 0)
            return code_list;

        code_list.add(GalvoLixID.KK_BUILD);
        code_list.add(GalvoLixID.KK_APP_NAME);
        code_list.add(GalvoLixID.KK_PACKAGE_NAME);
        code_list.add(GalvoLixID.KK_VERSION_NAME);
        code_list.add(GalvoLixID.KK_SDK_ID);
        code_list.add(GalvoLixID.KK_GETNETWORKSTATE);
        code_list.add(GalvoLixID.KK_GETBATTERY_LEVEL);
        code_list.add(GalvoLixID.KK_GETBRIGHTNESS);
        code_list.add(GalvoLixID.KK_GET_DEVICENAME);
        code_list.add(GalvoLixID.KK_GET_MACADDRESS);

        code_list.add(GalvoLixID.KK_GET_MEMORY);
        code_list.add(GalvoLixID.KK_GET_TOTALMEM);
        code_list.add(GalvoLixID.KK_GETWIFI);
        code_list.add(GalvoLixID.KK_GET_IMEI);
        code_list.add(GalvoLixID.KK_GET_DEVICEVERSION);
        code_list.add(GalvoLixID.KK_GET_DISK_INFO);
        code_list.add(GalvoLixID.KK_GET_PHONENUM);
        code_list.add(GalvoLixID.KK_GET_SHA1);
        code_list.add(GalvoLixID.KK_GET_STRING);
        code_list.add(GalvoLixID.KK_IS_ROOT);

        return code_list;
    }

    @Override
    protected void init_test_button() {
        // super is not called, since the base implementation has an empty body.
        add_test_button(1, "版本代号", "0");
        add_test_button(2, "应用名", "0");
        add_test_button(3, "应用包名", "0");
        add_test_button(4, "版本号", "0");
        add_test_button(5, "SDKID", "0");
        add_test_button(6, "网络状态", "0");
        add_test_button(7, "电池状况", "0");
        add_test_button(8, "屏幕亮度", "0");
        add_test_button(9, "设备名", "0");
        add_test_button(10, "物理地址", "0");

        add_test_button(11, "内存", "0");
        add_test_button(12, "总内存", "0");

        add_test_button(13, "无线网络", "0");
        add_test_button(14, "IMEI码", "0");

        add_test_button(15, "设备版本号", "0");
        add_test_button(16, "硬盘信息", "0");
        add_test_button(17, "手机号码", "0");
        add_test_button(18, "SHA1", "0");
        // Only this button carries a default argument, the resource name that KK_GET_STRING looks
        // up.
        add_test_button(19, "获取xml.string", "0", "app_name");
        add_test_button(20, "是否ROOT", "0");

    }

    @Override
    public String call(int code, String args) {
        // Getters whose results are not text are concatenated with "" to become text; the others
        // are returned as given.
        switch (code) {
            case GalvoLixID.KK_BUILD:
                // 获取版本号
                return galvoLix().info().versionCode();
            case GalvoLixID.KK_APP_NAME:
                // 获取应用名称
                return galvoLix().info().appName();
            case GalvoLixID.KK_PACKAGE_NAME:
                // 获取包名
                return galvoLix().info().packageName();
            case GalvoLixID.KK_VERSION_NAME:
                // 版本名 x.x.x
                return galvoLix().info().versionName();
            // The SDK id is always the fixed text "0", regardless of any other state.
            case GalvoLixID.KK_SDK_ID:
                // sdk id
                return "0";
            case GalvoLixID.KK_GETNETWORKSTATE:
                // 网络状态
                return "" + galvoLix().info().networkState();
            case GalvoLixID.KK_GETBATTERY_LEVEL:
                // 电池状况
                return galvoLix().info().batteryState();
            case GalvoLixID.KK_GETBRIGHTNESS:
                // 屏幕亮度
                return galvoLix().info().brightNess();
            case GalvoLixID.KK_GET_DEVICENAME:
                // 设备名
                return galvoLix().info().deviceName();
            case GalvoLixID.KK_GET_MACADDRESS:
                // mac地址
                return galvoLix().info().macAddress();
            case GalvoLixID.KK_GET_MEMORY:
                // 内存
                return "" + galvoLix().info().memory();
            case GalvoLixID.KK_GET_TOTALMEM:
                // 总内存
                return galvoLix().info().totalMem();
            case GalvoLixID.KK_GETWIFI:
                // WIFI信息
                return galvoLix().info().wifiInfo();
            case GalvoLixID.KK_GET_IMEI:
                // 获取IMEI
                return galvoLix().info().imei();
            case GalvoLixID.KK_GET_DEVICEVERSION:
                // 设备版本号
                return "" + galvoLix().info().deviceVersion();
            case GalvoLixID.KK_GET_DISK_INFO:
                // 硬盘信息
                return galvoLix().info().diskInfo();
            case GalvoLixID.KK_GET_PHONENUM:
                // 获取手机号码
                return galvoLix().info().getPhoneNum();
            case GalvoLixID.KK_GET_SHA1:
                // SHA1
                return galvoLix().info().getSha1();
            // args is the resource name handed to config().get_strings, for example "app_name"
            // from the test button.
            case GalvoLixID.KK_GET_STRING:
                // sdk config
                return galvoLix().config().get_strings(args);
            // The is_root result is turned into text by concatenation, like the other non-text
            // getters.
            case GalvoLixID.KK_IS_ROOT:
                return "" + galvoLix().info().is_root();
        }
        // Unhandled codes yield an empty string, unlike FileSystem0500, which returns the code
        // itself.
        return "";
    }
}
