/*
 * Stand-in for the JH SDK layer's listener, through which the game hears the SDK's results.
 */
package com.jh.sdk;

public interface IJHSDKListener {
    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

    void onPayResult(PayResult result);

    void onResult(int code, String msg);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSwitchAccount(LoginResult result);

    void onSwitchAccount();

    void onLogout();

    void onAuthResult(boolean bUseSDK, int uid, String sdkId, String token);
}
