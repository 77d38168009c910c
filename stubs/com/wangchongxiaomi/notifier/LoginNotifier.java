/*
 * Stand-in for the channel SDK's login result notifier.
 */
package com.wangchongxiaomi.notifier;

import com.wangchongxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
