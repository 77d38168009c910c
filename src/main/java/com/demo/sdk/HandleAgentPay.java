/*
 * Handles call_agent_pay. On the UI thread it parses the argument as a JSON object and hands it to
 * MainActivity.AgentPay, which builds and sends the SDK pay request.
 */
package com.demo.sdk;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;
import org.json.JSONException;
import org.json.JSONObject;

class HandleAgentPay implements IHandler {
    @Override
    public String handle(AppInterface app, final String fun, final String arg, final String key) throws Exception {

        app._activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                final MainActivity appActivity = (MainActivity)AppInterface.getActivity();
                try {
                    appActivity.AgentPay(new JSONObject(arg));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return "";
    }
}
