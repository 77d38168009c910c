/*
 * Stand-in for the JH SDK layer's user entry: hands each call to the channel plug-in that
 * JHSDK.init created.
 */
package com.jh.sdk.plugin;

import com.jh.sdk.UserExtraData;

public class JHUser {

    private static JHUser instance;

    private IUser userPlugin;

    public static JHUser getInstance() {
        if (instance == null) {
            instance = new JHUser();
        }
        return instance;
    }

    public void init(IUser userPlugin) {
        this.userPlugin = userPlugin;
    }

    public void login() {
        userPlugin.login();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void exit() {
        userPlugin.exit();
    }

    public void submitExtraData(UserExtraData data) {
        userPlugin.submitExtraData(data);
    }
}
