/*
 * Handles call_agent_logout. Through the UI thread it posts a GL-thread task that first notifies
 * the script with the call_agent_logout callback and then logs the user out of the SDK.
 */
package com.demo.sdk;

import com.jh.sdk.plugin.JHUser;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;

// 返回登录界面，进行切换账号事件
class HandleAgentLogout implements IHandler {
    @Override
    public String handle(AppInterface app, final String fun, final String arg, final String key) throws Exception {

        app._activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                AppInterface.getActivity().runOnGLThread(new Runnable(){
                    @Override
                    public void run(){
                        AppInterface.jsonCallback("call_agent_logout", "", "");
                        // Runs after the callback on the same GL-thread task, so the script hears
                        // of the logout before the SDK acts on it.
                        JHUser.getInstance().logout();
                    }
                });
            }
        });

        return "";
    }
}
