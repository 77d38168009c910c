/*
 * Stand-in for the JH SDK layer's proxy application hooks, run by JHApplication.
 */
package com.jh.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);
}
