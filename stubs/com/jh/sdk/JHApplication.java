/*
 * Stand-in for the JH SDK layer's Application. It creates the proxy application named by the
 * manifest meta-data JH_APPLICATION_PROXY_NAME and runs its hooks.
 */
package com.jh.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

public class JHApplication extends Application {

    private IApplicationListener proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            String name = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("JH_APPLICATION_PROXY_NAME");
            proxy = (IApplicationListener) Class.forName(name).getConstructor().newInstance();
        } catch (Exception e) {
            Log.e("JHApplication", "no proxy application", e);
            return;
        }
        proxy.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (proxy != null) {
            proxy.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxy != null) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }
}
