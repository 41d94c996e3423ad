package com.galvolix.sdk.services;

import java.util.ArrayList;

//  domain 0000
public class Information0000 extends KKServices {

    public Information0000() {

    }

    @Override
    public ArrayList<Integer> codes() {
        if (code_list.size() > 0)
            return code_list;

        code_list.add(1);
        code_list.add(2);
        code_list.add(3);
        code_list.add(4);
        code_list.add(5);
        code_list.add(6);
        code_list.add(7);
        code_list.add(8);
        code_list.add(9);
        code_list.add(10);

        code_list.add(11);
        code_list.add(12);
        code_list.add(13);
        code_list.add(14);
        code_list.add(15);
        code_list.add(16);
        code_list.add(17);
        code_list.add(18);
        code_list.add(19);
        code_list.add(20);

        return code_list;
    }

    @Override
    protected void init_test_button() {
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
        add_test_button(19, "获取xml.string", "0", "app_name");
        add_test_button(20, "是否ROOT", "0");

    }

    @Override
    public String call(int code, String args) {
        switch (code) {
            case 1:
                // 获取版本号
                return galvoLix().info().versionCode();
            case 2:
                // 获取应用名称
                return galvoLix().info().appName();
            case 3:
                // 获取包名
                return galvoLix().info().packageName();
            case 4:
                // 版本名 x.x.x
                return galvoLix().info().versionName();
            case 5:
                // sdk id
                return "0";
            case 6:
                // 网络状态
                return "" + galvoLix().info().networkState();
            case 7:
                // 电池状况
                return galvoLix().info().batteryState();
            case 8:
                // 屏幕亮度
                return galvoLix().info().brightNess();
            case 9:
                // 设备名
                return galvoLix().info().deviceName();
            case 10:
                // mac地址
                return galvoLix().info().macAddress();
            case 11:
                // 内存
                return "" + galvoLix().info().memory();
            case 12:
                // 总内存
                return galvoLix().info().totalMem();
            case 13:
                // WIFI信息
                return galvoLix().info().wifiInfo();
            case 14:
                // 获取IMEI
                return galvoLix().info().imei();
            case 15:
                // 设备版本号
                return "" + galvoLix().info().deviceVersion();
            case 16:
                // 硬盘信息
                return galvoLix().info().diskInfo();
            case 17:
                // 获取手机号码
                return galvoLix().info().getPhoneNum();
            case 18:
                // SHA1
                return galvoLix().info().getSha1();
            case 19:
                // sdk config
                return galvoLix().config().get_strings(args);
            case 20:
                return "" + galvoLix().info().is_root();
        }
        return "";
    }
}
