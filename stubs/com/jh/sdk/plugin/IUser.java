/*
 * Stand-in for the JH SDK layer's user plug-in type: what a channel plug-in does for JHUser.
 */
package com.jh.sdk.plugin;

import com.jh.sdk.UserExtraData;

public interface IUser {
    void login();

    void logout();

    void exit();

    void submitExtraData(UserExtraData data);
}
