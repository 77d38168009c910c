/*
 * Stand-in for the channel SDK's exit result notifier.
 */
package com.wangchongxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
