/*
 * The channel plug-in that JHSDK creates from the configuration (JH_PLUGIN). Creating it starts
 * BravaLia with the channel parameters; JHUser's and JHPay's calls go on to BravaLia, and pay
 * always goes to the channel's own payment.
 */
package com.bravalia.sdk;

import android.app.Activity;

import com.jh.sdk.JHSDK;
import com.jh.sdk.PayParams;
import com.jh.sdk.UserExtraData;
import com.jh.sdk.plugin.IPay;
import com.jh.sdk.plugin.IUser;

public class BravaLiaPlugin implements IUser, IPay {

    private final Activity context;

    public BravaLiaPlugin(Activity context) {
        this.context = context;
        BravaLia.getInstance().initSDK(context, JHSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        BravaLia.getInstance().login(context);
    }

    @Override
    public void logout() {
        BravaLia.getInstance().logout();
    }

    @Override
    public void exit() {
        BravaLia.getInstance().exit(context);
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        BravaLia.getInstance().submitGameData(data);
    }

    @Override
    public void pay(PayParams data) {
        BravaLia.getInstance().pay(data, true);
    }
}
