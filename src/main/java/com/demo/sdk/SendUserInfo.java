/*
 * Handles send_user_info. On the UI thread it parses the argument as JSON and passes it to
 * MainActivity.sendRoleinfo, which reports the role data to the SDK.
 */
package com.demo.sdk;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.IHandler;
import org.json.JSONException;
import org.json.JSONObject;

// 发送角色数据接口（创建角色、进入游戏、升级等）
class SendUserInfo implements IHandler {
    @Override
    public String handle(AppInterface app, final String fun, final String arg, final String key) throws Exception {
        app._activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                final MainActivity appActivity = (MainActivity)AppInterface.getActivity();
                try {
                    appActivity.sendRoleinfo(new JSONObject(arg));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return "";
    }
}
