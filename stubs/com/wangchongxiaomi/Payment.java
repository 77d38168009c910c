/*
 * Stand-in for the channel SDK's billing service: logs the order and role, and answers every order
 * unpaid through the PayNotifier.
 */
package com.wangchongxiaomi;

import android.app.Activity;
import android.util.Log;

import com.wangchongxiaomi.entity.GameRoleInfo;
import com.wangchongxiaomi.entity.OrderInfo;

public class Payment {

    private static Payment instance;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d("Payment", "pay " + orderInfo + " " + roleInfo);
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid: no billing service", "");
    }
}
