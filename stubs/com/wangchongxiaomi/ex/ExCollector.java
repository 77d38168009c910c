/*
 * Stand-in for the channel SDK's crash collector: only logs that it was started.
 */
package com.wangchongxiaomi.ex;

import android.content.Context;
import android.util.Log;

public class ExCollector {

    public static void a(Context context) {
        Log.d("ExCollector", "a");
    }
}
