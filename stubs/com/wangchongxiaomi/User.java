/*
 * Stand-in for the channel SDK's account service. login succeeds at once with a new account
 * (uid and token differ from one login to the next); logout succeeds; role data is logged.
 */
package com.wangchongxiaomi;

import android.app.Activity;
import android.util.Log;

import com.wangchongxiaomi.entity.GameRoleInfo;
import com.wangchongxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final String TAG = "User";

    private static User instance;

    private int logins;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        logins++;
        UserInfo userInfo = new UserInfo(String.valueOf(10000 + logins), UUID.randomUUID().toString());
        Log.d(TAG, "login " + userInfo.getUID());
        Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isLevel) {
        Log.d(TAG, "setGameRoleInfo " + roleInfo + " " + isLevel);
    }
}
