/*
 * Stand-in for the JH SDK layer's pay entry: hands each order to the channel plug-in that
 * JHSDK.init created.
 */
package com.jh.sdk.plugin;

import com.jh.sdk.PayParams;

public class JHPay {

    private static JHPay instance;

    private IPay payPlugin;

    public static JHPay getInstance() {
        if (instance == null) {
            instance = new JHPay();
        }
        return instance;
    }

    public void init(IPay payPlugin) {
        this.payPlugin = payPlugin;
    }

    public void pay(PayParams data) {
        payPlugin.pay(data);
    }
}
