/*
 * Handles call_agent_login on the UI thread. An empty argument means the script asks for a login:
 * the SDK login window opens only if the SDK has already reported init. LoginGame then either
 * sends the stored credentials or records that the script is waiting. A non-empty argument is
 * echoed straight back as the call_agent_login callback on the GL thread.
 */
package com.demo.sdk;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;

class HandleAgentLogin implements IHandler {
    @Override
    public String handle(AppInterface app, final String fun, final String arg, final String key) throws Exception {
        app._activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                final MainActivity appActivity = (MainActivity)AppInterface.getActivity();
                if(arg.isEmpty())
                {
                    if(appActivity.SdkInit)
                    {
                        appActivity.Login();
                    }
                    // Runs whether or not the window opened: with no token yet it only sets
                    // CocosInit, so the credentials are sent later from onAuthResult.
                    appActivity.LoginGame("call_agent_login");
                }else
                {
                    AppInterface.getActivity().runOnGLThread(new Runnable(){
                        @Override
                        public void run(){
                            AppInterface.jsonCallback("call_agent_login", "", arg);
                        }
                    });
                }
            }
        });

        return "";
    }
}
