/*
 * Hosts the game as an Android activity tied to the KKPlatform singleton. onCreate passes this
 * activity to the platform twice, once as the activity and once as the ICallToCCC receiver, along
 * with the mode from the launching intent. This happens before any lifecycle call is forwarded.
 * Every lifecycle and system hook after that calls its super method first and then passes the same
 * arguments to the platform. The four callToCOCOS overloads receive the platform's answers and
 * print them to standard output, which is where ExampleHost and its test read them.
 */
package com.galvolix.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galvolix.sdk.KKPlatform;
import com.galvolix.sdk.interfaces.ICallToCCC;

import org.json.JSONObject;

/**
 * The game's Activity: inits KKPlatform with itself as the receiver of the answers, forwards its
 * lifecycle, and prints each answer as a line "callback CODE MESSAGE".
 * The mode (0 game, 1 app test) comes in the intent's extra "mode".
 */
public class ExampleActivity extends Activity implements ICallToCCC {
    public static final String EXTRA_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without the "mode" extra falls back to KK_MODE_GAME; ExampleHost always sets
        // the extra from its mode property.
        KKPlatform.getInstance().init(this, this, getIntent().getIntExtra(EXTRA_MODE, KKPlatform.KK_MODE_GAME));
        // Forwarded only after init, so the platform already holds this activity and receiver when
        // it sees onCreate.
        KKPlatform.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        KKPlatform.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KKPlatform.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KKPlatform.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KKPlatform.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KKPlatform.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KKPlatform.getInstance().onRestart();
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity may already be finishing when the platform learns of
        // the back press.
        super.onBackPressed();
        KKPlatform.getInstance().onBackPressed();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        KKPlatform.getInstance().onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KKPlatform.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KKPlatform.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        KKPlatform.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        KKPlatform.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KKPlatform.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KKPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void callToCOCOS(String msg) {
        System.out.println("callback " + msg);
    }

    @Override
    public void callToCOCOS(int code, String msg) {
        // An empty message still leaves the separating space, as in the line "callback 179 " that
        // ExampleHostTest expects.
        System.out.println("callback " + code + " " + msg);
    }

    @Override
    public void callToCOCOS(int code, JSONObject json) {
        // The JSON is printed through its toString, so the whole object stays on one line and the
        // host reads it as a single answer.
        System.out.println("callback " + code + " " + json);
    }

    @Override
    public void callToCOCOS(int code) {
        System.out.println("callback " + code);
    }
}
