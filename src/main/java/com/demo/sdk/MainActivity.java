/*
 * Game activity that links the Cocos Lua side with the JH SDK. onCreate installs the SDK listener
 * and starts init, then registers the script command handlers. Login state lives in token, userId,
 * userName and channelId. SDK callbacks fill these fields, and LoginGame sends them to the script
 * as JSON. CocosInit records that the script asked for a login before any token existed, so
 * onAuthResult can answer later. Pay and role data arrive from the script as JSON and are turned
 * into PayParams and UserExtraData. Activity lifecycle events are passed on to JHSDK.
 */
package com.demo.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jh.sdk.IJHSDKListener;
import com.jh.sdk.InitResult;
import com.jh.sdk.JHSDK;
import com.jh.sdk.LoginResult;
import com.jh.sdk.PayParams;
import com.jh.sdk.PayResult;
import com.jh.sdk.UserExtraData;
import com.jh.sdk.plugin.JHPay;
import com.jh.sdk.plugin.JHUser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.cocos2dx.lua.AppInterface;
import org.cocos2dx.lua.GameActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends GameActivity {

    /**
     * An empty string means there is no session. onAuthResult sets it and LogoutGame clears it.
     * LoginGame tests it to decide whether it can send credentials or must wait.
     */
    private String token = "";
    /**
     * Decimal text of the uid passed to onAuthResult.
     */
    private String userId;
    /**
     * Taken from the game id of the last LoginResult and sent to the script as userName.
     */
    private String userName;
    /**
     * Channel of the last LoginResult, sent to the script as channelId.
     */
    private String channelId;
    /**
     * Set to true when LoginGame runs without a token, meaning the script is waiting for a login.
     * onAuthResult then calls LoginGame as soon as a token arrives. Nothing in this class sets it
     * back to false.
     */
    private boolean CocosInit = false;
    /**
     * Set on the main thread when onResult reports code 1. HandleAgentLogin opens the SDK login
     * window only while this is true.
     */
    public boolean SdkInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableAPIDialog();
        //初始化SDK
        sdkInit();
        //添加通信接口
        AddInterface();
    }

    /**
     * From API level 28 up, reflection on the current ActivityThread sets its
     * mHiddenApiWarningShown field to true. Any reflection failure is only printed, and onCreate
     * goes on.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so null is passed as the receiver.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so the parent's key handling is skipped for every key. Back hands
     * control to the JHUser exit flow.
     */
    @Override
    public void onGLKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            JHUser.getInstance().exit();
        }
    }

    /**
     * The listener is installed before init is called, so it is already in place for any callback
     * that init triggers.
     */
    private void sdkInit() {
        // 设置SDK监听，必须
        JHSDK.getInstance().setSDKListener(new IJHSDKListener() {
            @Override
            public void onInitResult(final InitResult result) {
                // 通知初始化结果
            }

            // Records only the game id and channel; the token and uid come separately through
            // onAuthResult.
            @Override
            public void onLoginResult(final LoginResult result) {
                //渠道信息透传
                userName = result.getGameID();
                channelId = result.getChannel();
            }

            @Override
            public void onPayResult(PayResult result) {
                // 通知支付结果
            }

            // Hops to the main thread before changing SdkInit, which HandleAgentLogin reads on the
            // UI thread. Codes other than 1 are ignored.
            @Override
            public void onResult(final int code, final String msg) {
                JHSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        switch(code) {
                            case 1:
                                SdkInit = true;
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            // 切换账号成功回调
            @Override
            public void onSwitchAccount(LoginResult result) {
                // 至调出登陆页面
                LogoutGame();
            }

            // Like the other account-change callbacks, this sends the script back to login through
            // LogoutGame.
            @Override
            public void onSwitchAccount() {
                // 至调出登陆页面
                LogoutGame();
            }

            @Override
            public void onLogout() {
                // 至调出登陆页面
                LogoutGame();
            }

            // Stores the session. bUseSDK and sdkId are not used.
            @Override
            public void onAuthResult(boolean bUseSDK,int uid,String sdkId,String token)
            {
                //保存token并回调
                userId = String.valueOf(uid);
                // Written with MainActivity.this because the parameter token hides the field.
                MainActivity.this.token = token;

                // Example: the script asks first, so LoginGame finds no token and sets CocosInit.
                // Later uid 42 arrives, userId becomes "42", and this call sends the credentials.
                // If the script has not asked yet, the data waits for its next call_agent_login.
                if(CocosInit)
                {
                    LoginGame("call_agent_login");
                }
            }
        });

        // 初库化SDK
        JHSDK.getInstance().init(this);
    }
    //注销
    public void LogoutGame() {
        // Clearing the token makes the next LoginGame set CocosInit and wait, rather than resend
        // the old credentials.
        token = "";
        // Posted to the GL thread, as every jsonCallback in these classes is.
        AppInterface.getActivity().runOnGLThread(new Runnable(){
            @Override
            public void run() {
                AppInterface.jsonCallback("call_agent_logout", "", "");
            }
        });
    }

    //登陆成功后通知游戏内进行登录
    public void LoginGame(final String call) {
        // With a token, builds a JSON object of userId, userName, token and channelId and posts it
        // under the given command name. With no token, it only marks CocosInit so that
        // onAuthResult answers later.
        if(!"".equals(token)){
            try {
                // final so the GL-thread Runnable can capture it; toString runs later on the GL
                // thread.
                final JSONObject loginJson = new JSONObject();
                // org.json's put drops a key whose value is null, so userName and channelId are
                // left out if onLoginResult has not run.
                loginJson.put("userId",userId);//设置用户id
                loginJson.put("userName",userName);//设置用户名
                loginJson.put("token",token);//设置token
                loginJson.put("channelId",channelId);//设置渠道id
                AppInterface.getActivity().runOnGLThread(new Runnable(){
                    @Override
                    public void run() {
                        AppInterface.jsonCallback(call, "", loginJson.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            CocosInit = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK sees the permission result before the parent class does.
        JHSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //SDK切换账号
    public void Login()
    {
        //显示登陆窗口
        JHUser.getInstance().login();
    }


    // 角色信息接口
    public void sendRoleinfo(JSONObject json_obj){
        // Each key is read in its own try. A missing key leaves only that field unset, and the
        // rest are still filled and submitted.
        final UserExtraData roleInfo = new UserExtraData();
        try {
            // The numeric fields money_yb and zone_id arrive as strings and are converted with
            // Integer.parseInt.
            roleInfo.setMoneyNum(Integer.parseInt(json_obj.getString("money_yb")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roleInfo.setRoleID(json_obj.getString("role_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roleInfo.setRoleLevel(json_obj.getString("role_level"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roleInfo.setRoleName(json_obj.getString("role_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roleInfo.setVip(json_obj.getString("vip_level"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roleInfo.setServerID(Integer.parseInt(json_obj.getString("zone_id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roleInfo.setServerName(json_obj.getString("server_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults to 0, so a JSON object with no data_type is reported as role creation.
        int type = 0;
        try {
            type = Integer.parseInt(json_obj.getString("data_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 0 means create role, 1 enter game and 2 level up. Any other value submits the data with
        // no data type set.
        switch (type){
            case 0:
                //创建角色
                roleInfo.setDataType(UserExtraData.TYPE_CREATE_ROLE);
                break;
            case 1:
                //进入游戏
                roleInfo.setDataType(UserExtraData.TYPE_ENTER_GAME);
                break;
            case 2:
                //升级
                roleInfo.setDataType(UserExtraData.TYPE_LEVEL_UP);
                break;
            default:
                break;
        }
        JHUser.getInstance().submitExtraData(roleInfo);
    }
    /**
     * Each lifecycle hook passes the event on to JHSDK. onDestroy and onRestart call the SDK
     * before super, and the others call it after.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JHSDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JHSDK.getInstance().onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        JHSDK.getInstance().onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        JHSDK.getInstance().onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JHSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        JHSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        JHSDK.getInstance().onRestart();
        super.onRestart();
    }

    //充值请求
    public void AgentPay(JSONObject json_obj){
        // Builds PayParams from the script's JSON and sends it through JHPay. As in sendRoleinfo,
        // each key is read in its own try, so a missing key leaves that field at its default.
        final PayParams payParamsDemo = new PayParams();
        try {
            payParamsDemo.setOrderID(json_obj.getString("order_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults to "0", so with no count key the buy number is 0.
        String count = "0";
        try {
            count = json_obj.getString("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payParamsDemo.setBuyNum(Integer.parseInt(count));
        try {
            payParamsDemo.setCoinNum(Integer.parseInt(json_obj.getString("money_yb")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payParamsDemo.setExtension("" + System.currentTimeMillis());

        // Defaults to "0", so with no amount key the price is 0.
        String strAmount = "0";
        try {
            strAmount = json_obj.getString("amount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The amount string is parsed to an int and used as the price; for example "600" gives a
        // price of 600.
        payParamsDemo.setPrice(Integer.parseInt(strAmount));
        // The product id and name are the same for every order; goods_name from the script only
        // fills the description.
        payParamsDemo.setProductId("1");
        payParamsDemo.setProductName("元宝");
        try {
            payParamsDemo.setProductDesc(json_obj.getString("goods_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payParamsDemo.setRoleId(json_obj.getString("role_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payParamsDemo.setRoleLevel(Integer.parseInt(json_obj.getString("role_level")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payParamsDemo.setRoleName(json_obj.getString("role_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payParamsDemo.setServerId(json_obj.getString("server_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payParamsDemo.setServerName(json_obj.getString("server_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payParamsDemo.setVip(json_obj.getString("vip_level"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The extension is set a second time here. If server_id exists it replaces the timestamp
        // set earlier; if not, the timestamp stays.
        try {
            payParamsDemo.setExtension(json_obj.getString("server_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payParamsDemo.setPayNotifyUrl("https://notify.example/agent/quick/pay.php");
        //发送充值请求
        JHPay.getInstance().pay(payParamsDemo);
    }


    /**
     * Only calls super; configuration changes are not passed on to the SDK.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Registers each handler under the command name the script uses. The login, logout and exit
     * handlers reply through jsonCallback under that same name.
     */
    public void AddInterface(){
        AppInterface.AddHandler("call_agent_login", new HandleAgentLogin()); // 登录渠道SDK
        AppInterface.AddHandler("call_agent_logout", new HandleAgentLogout()); // 返回登陆窗口事件
        AppInterface.AddHandler("call_agent_pay", new HandleAgentPay()); // 支付渠道SDK
        AppInterface.AddHandler("send_user_info", new SendUserInfo()); // 角色数据
        // call_agent_request_mid goes to HandleAgentEnterGame, whose task does nothing.
        AppInterface.AddHandler("call_agent_request_mid", new HandleAgentEnterGame());
        AppInterface.AddHandler("call_agent_exit", new HandleAgentExit()); // 退出游戏
    }
}
