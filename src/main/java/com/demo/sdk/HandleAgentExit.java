/*
 * Handles call_agent_exit by hopping first to the UI thread and then to the GL thread. There it
 * sends call_agent_exit back to the script side with empty key and data.
 */
package com.demo.sdk;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;

class HandleAgentExit implements IHandler {
    @Override
    public String handle(AppInterface app, final String fun, final String arg, final String key) throws Exception {

        app._activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                AppInterface.getActivity().runOnGLThread(new Runnable(){
                    @Override
                    public void run() {
                        AppInterface.jsonCallback("call_agent_exit", "", "");
                    }
                });

            }
        });

        // Returns at once; the callback fires later, after both posted tasks have run.
        return "";
    }
}
