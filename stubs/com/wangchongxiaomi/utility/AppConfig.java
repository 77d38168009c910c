/*
 * Stand-in for the channel SDK's configuration: only logs that it was set up.
 */
package com.wangchongxiaomi.utility;

import android.content.Context;
import android.util.Log;

public class AppConfig {

    private static AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        Log.d("AppConfig", "init");
    }
}
