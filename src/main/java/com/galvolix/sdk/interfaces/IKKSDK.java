/*
 * Defines a module contract whose methods all have defaults. A module overrides only what it
 * needs: its claimed codes, the call handler and any lifecycle hooks that KKPlatform forwards.
 */
package com.galvolix.sdk.interfaces;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

public interface IKKSDK {
    /**
     * The default claims no codes, so a module that does not override this is never chosen for
     * dispatch.
     */
    default ArrayList<Integer> codes(){
        return new ArrayList();
    };

    default boolean has_code(int code) {
        return this.codes().contains(code);
    }

    /**
     * Routes the no-data form to call(code, ""), so overriding the two-argument form covers both.
     */
    default public String call(int code) {
        return this.call(code, "");
    }

    default String call(int code, String json) {
        return "";
    }


    default void init(Context ctx){}

    default void onApplication(Application app){}

    default void onApplicationInit(Context ctx){}

    default void onApplicationCreated(){}

    default void onCreate(Bundle savedInstanceState){}

    default void onStart(){}

    default void onPause(){}

    default void onResume(){}

    default void onStop(){}

    default void onDestroy(){}

    default void onRestart(){}

    default void onBackPressed(){}

    default void onLowMemory(){}

    default void onNewIntent(Intent intent){}

    default void onActivityResult(int requestCode, int resultCode, Intent data){}

    default void onConfigurationChanged(Configuration configuration){}

    default void onRestoreInstanceState(Bundle savedInstanceState){}

    default void onSaveInstanceState(Bundle outState){}

    default void onWindowFocusChanged(boolean hasFocus){}

    default void onRequestPermissionsResult(int requestCode,
                                            String[] permissions,
                                            int[] grantResults){

    }

}
