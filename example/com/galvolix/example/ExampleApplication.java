/*
 * Runs KKPlatform's three application hooks once the process creates this Application, in the
 * order onApplicationInit, onApplication, onApplicationCreated.
 */
package com.galvolix.example;

import android.app.Application;

import com.galvolix.sdk.KKPlatform;

/**
 * The game's Application: hands itself to KKPlatform, which loads the modules here.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        KKPlatform.getInstance().onApplicationInit(this);
        KKPlatform.getInstance().onApplication(this);
        KKPlatform.getInstance().onApplicationCreated();
    }
}
