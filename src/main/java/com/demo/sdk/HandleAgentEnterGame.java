/*
 * Handler for the call_agent_request_mid command. It posts an empty task to the UI thread and
 * returns an empty string at once, so the arguments have no effect.
 */
package com.demo.sdk;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;

class HandleAgentEnterGame implements IHandler {
    @Override
    public String handle(AppInterface app, final String fun, final String arg, final String key) throws Exception {

        app._activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {

            }
        });

        return "";
    }
}
