/*
 * Stand-in for the JH SDK layer's pay plug-in type: what a channel plug-in does for JHPay.
 */
package com.jh.sdk.plugin;

import com.jh.sdk.PayParams;

public interface IPay {
    void pay(PayParams data);
}
