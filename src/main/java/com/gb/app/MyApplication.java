/*
 * Stores the base context in a static field when the application attaches and gives the
 * application to OpenAdConfig before any activity is created.
 */
package com.gb.app;

import android.app.Application;
import android.content.Context;

import com.gb.app.openad.OpenAdConfig;

public class MyApplication extends Application {

    private static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = base;
        OpenAdConfig.setContext(this);
    }

    public static Context getContext() {
        return mContext;
    }

}
