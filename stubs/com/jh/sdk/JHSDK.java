/*
 * Stand-in for the JH SDK layer's core (no registry serves it). init reads the app's
 * configuration (assets/jhsdk.properties) and creates the channel plug-in it names; results from
 * the channel reach the IJHSDKListener, and the activity's calls reach the IActivityCallback.
 * The login check against JH's own server is a sign-in service: here it answers from the
 * LoginResult it is handed.
 */
package com.jh.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jh.sdk.plugin.IPay;
import com.jh.sdk.plugin.IUser;
import com.jh.sdk.plugin.JHPay;
import com.jh.sdk.plugin.JHUser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class JHSDK {

    private static final String TAG = "JHSDK";

    private static JHSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IJHSDKListener listener;

    private IActivityCallback activityCallback;

    private SDKParams params;

    public static JHSDK getInstance() {
        if (instance == null) {
            instance = new JHSDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        Log.d(TAG, "onAppAttachBaseContext");
    }

    public void onAppCreate(Application application) {
        Log.d(TAG, "onAppCreate");
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        Log.d(TAG, "onAppConfigurationChanged");
    }

    public void setSDKListener(IJHSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    /**
     * Reads the configuration, then creates the plug-in named by JH_PLUGIN with the activity and
     * hands it to JHUser and JHPay.
     */
    public void init(Activity activity) {
        try (InputStream in = activity.getAssets().open("jhsdk.properties")) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            params = new SDKParams(properties);
            Object plugin = Class.forName(params.getString("JH_PLUGIN"))
                    .getConstructor(Activity.class).newInstance(activity);
            JHUser.getInstance().init((IUser) plugin);
            JHPay.getInstance().init((IPay) plugin);
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
        }
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public int getCurrChannel() {
        return Integer.parseInt(params.getString("JH_CHANNEL"));
    }

    public String getAppID() {
        return params.getString("JH_APPID");
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult " + code + " " + msg);
        listener.onResult(code, msg);
    }

    /**
     * Passes the login on, then runs the login check: the game uid is the channel's numeric uid
     * and the session token is the channel's token.
     */
    public void onLoginResult(LoginResult result) {
        listener.onLoginResult(result);
        listener.onAuthResult(true, Integer.parseInt(result.getUserID()), result.getUserID(), result.getToken());
    }

    public void onLogout() {
        listener.onLogout();
    }

    /**
     * JH's own billing is not here: every order is answered unpaid.
     */
    public void showPay(PayParams params) {
        onResult(11, "pay failed: " + params.getOrderID());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
