/*
 * Base for numbered service modules. Subclasses fill code_list and implement call(), while this
 * class supplies helpers that send text or JSON back through galvoLix().callToCOCOS, register test
 * buttons and write completion logs. onCreate registers the buttons only in test mode.
 */
package com.galvolix.sdk.services;

import android.os.Bundle;

import com.galvolix.sdk.GalvoLixID;
import com.galvolix.sdk.interfaces.IKKSDK;
import com.galvolix.sdk.thds.GalvoLixThds;

import java.util.ArrayList;

import org.json.JSONObject;

public class KKServices extends GalvoLixThds implements IKKSDK {
    /**
     * Stays empty until a subclass's codes() fills it.
     */
    protected ArrayList<Integer> code_list = new ArrayList<>();

    protected void add_test_button(int code, String text, String return_type) {
        // For example, code 500 with text x and type 500 becomes "500,x,500"; the four-argument
        // form appends default_args after one more comma.
        String key_text = String.format("%d,%s,%s", code, text, return_type);
        galvoLix().callToCOCOS(GalvoLixID.KK_TEST_BUTTON, key_text);
    }

    protected void add_test_button(int code, String text, String return_type, String default_args) {
        String key_text = String.format("%d,%s,%s,%s", code, text, return_type, default_args);
        galvoLix().callToCOCOS(GalvoLixID.KK_TEST_BUTTON, key_text);
    }

    protected boolean is_empty_text(String str) {
        return str == null || str.length() == 0;
    }

    protected void callback(int code, String str) {
        galvoLix().callToCOCOS(code, str);
    }

    protected void callback(int code, JSONObject json) {
        galvoLix().callToCOCOS(code, json);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Test buttons are registered only when mode equals KK_MODE_APP_TEST.
        if (GalvoLixID.KK_MODE_APP_TEST == galvoLix().mode) {
            init_test_button();
        }
    }

    protected void init_test_button() {

    }

    protected void log_to_ccc(int code) {
        String log_content = String.format("代码(%d)执行完成", code);
        callback(GalvoLixID.KK_LOG_IN_SDK, log_content);
    }

    protected void log_to_ccc(int code, String content) {
        // Double quotes in content become single quotes, so say "hi" turns into say 'hi'; content
        // must not be null.
        String log_content = String.format("代码(%d)执行完成，%s", code, content.replaceAll("\"", "'"));
        callback(GalvoLixID.KK_LOG_IN_SDK, log_content);
    }

    protected void log_to_ccc(int code, String content, String back) {
        String log_content = String.format("代码(%d)执行完成，%s，返回：%s", code, content.replaceAll("\"", "'"), back);
        callback(GalvoLixID.KK_LOG_IN_SDK, log_content);
    }
}
