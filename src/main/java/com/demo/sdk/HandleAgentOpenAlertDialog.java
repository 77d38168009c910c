/*
 * Handler whose UI-thread task does nothing; it ignores its arguments and returns an empty string
 * at once.
 */
package com.demo.sdk;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;

public class HandleAgentOpenAlertDialog implements IHandler {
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
