/*
 * An Application that also takes the proxy lifecycle hooks and passes them to JHSDK. onCreate only
 * calls super; SDK creation happens in onProxyCreate. When the base context is attached, AppConfig
 * is set up first, then the global receiver and ExCollector.a, and JHSDK is told last, so JHSDK's
 * handler runs after those have seen the context.
 */
package com.bravalia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jh.sdk.IApplicationListener;
import com.jh.sdk.JHSDK;
import com.wangchongxiaomi.Sdk;
import com.wangchongxiaomi.ex.ExCollector;
import com.wangchongxiaomi.utility.AppConfig;

public class BoxApplication extends Application implements IApplicationListener {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    //渠道在Application中的OnCreate方法中调用SDK的onAppCreate方法
    public void onProxyCreate() {
        JHSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onProxyAttachBaseContext(Context context) {
        // AppConfig init has to come before the receiver registration and the JHSDK call that
        // follow it in this method.
        AppConfig.getInstance().init(context);// 首先进行配置初始化
        Sdk.getInstance().registerGlobalReceiver(context);
        ExCollector.a(context);
        JHSDK.getInstance().onAppAttachBaseContext(this, context);
    }

    @Override
    //渠道在Application中的OnConfigurationChanged方法中调用SDK的onAppConfigurationChanged方法
    public void onProxyConfigurationChanged(Configuration newConfig) {
        JHSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

}
