/*
 * Stand-in for the channel SDK's logout result notifier.
 */
package com.wangchongxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
