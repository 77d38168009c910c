/*
 * Stand-in for the channel SDK's account switch notifier.
 */
package com.wangchongxiaomi.notifier;

import com.wangchongxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
