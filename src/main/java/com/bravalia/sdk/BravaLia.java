/*
 * Links the JHSDK layer to the Sdk, User, Payment and Platform singletons. initSDK has to run
 * first: it stores the activity that every later call and callback uses. It starts the sequence of
 * activity callback, privacy gate, notifiers and Sdk.init. The notifiers send init, login, logout
 * and switch results back to JHSDK. Login success sets state to StateLogined, which pay checks
 * through isLogined before it builds the order and role objects.
 */
package com.bravalia.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.jh.sdk.IActivityCallback;
import com.jh.sdk.JHSDK;
import com.jh.sdk.LoginResult;
import com.jh.sdk.PayParams;
import com.jh.sdk.SDKParams;
import com.jh.sdk.UserExtraData;
import com.wangchongxiaomi.BaseCallBack;
import com.wangchongxiaomi.Payment;
import com.wangchongxiaomi.Platform;
import com.wangchongxiaomi.Sdk;
import com.wangchongxiaomi.User;
import com.wangchongxiaomi.entity.GameRoleInfo;
import com.wangchongxiaomi.entity.OrderInfo;
import com.wangchongxiaomi.entity.UserInfo;
import com.wangchongxiaomi.notifier.ExitNotifier;
import com.wangchongxiaomi.notifier.InitNotifier;
import com.wangchongxiaomi.notifier.LoginNotifier;
import com.wangchongxiaomi.notifier.LogoutNotifier;
import com.wangchongxiaomi.notifier.PayNotifier;
import com.wangchongxiaomi.notifier.SwitchAccountNotifier;

public class BravaLia {

    private static final String TAG = BravaLia.class.getSimpleName();

    private static BravaLia instance;
    /**
     * Overwritten by each login or account-switch success with the UID from the UserInfo.
     */
    private String uid;

    private boolean quickInited = false;

    /**
     * Read from the HS_APPID channel parameter and passed as the last LoginResult argument.
     */
    private String appID;

    /**
     * Only moves forward to StateIniting in InitQuick and StateLogined in the login notifiers;
     * isLogined compares against it.
     */
    private SDKState state = SDKState.StateDefault;

    /**
     * The activity given to initSDK. switchLogin, logout, pay, setUserInfo and every forwarded
     * callback use it, so they need initSDK called first.
     */
    private Activity context;

    private boolean isLandScape;

    private BravaLia() {
    }

    /**
     * Created lazily on first call and kept for the life of the process.
     */
    public static BravaLia getInstance() {
        if (instance == null) {
            instance = new BravaLia();
        }
        return instance;
    }

    /**
     * SDK初始化
     *
     * @param data 渠道参数
     */
    public void initSDK(Activity mainActivity, SDKParams data) {
        // Must be stored before InitQuick, which reads context right away.
        context = mainActivity;
        parseSDKParams(data);
        //调用初始化奇酷sdk
        InitQuick();
    }

    private void InitQuick() {
        state = SDKState.StateIniting;

        final Configuration configuration = context.getResources().getConfiguration();
        final int ori = configuration.orientation;
        // An orientation that is neither landscape nor portrait leaves isLandScape unchanged,
        // false by default.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isLandScape = true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            isLandScape = false;
        }
        // Registered before any Sdk init, so later activity events reach Sdk with the stored
        // activity.
        JHSDK.getInstance().setActivityCallback(new IActivityCallback() {

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // When the first listed permission is granted, this runs the full init sequence
                // again; the request code and any other permissions are ignored, and a denial or
                // empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initQkNotifiers();
                    Platform.getInstance().setIsLandScape(isLandScape);
                    Sdk.getInstance().onCreate(context);
                    Sdk.getInstance().init(context, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                }
            }

            @Override
            public void onStop() {
                Sdk.getInstance().onStop(context);
            }

            @Override
            public void onStart() {
                Sdk.getInstance().onStart(context);
            }

            @Override
            public void onResume() {
                Sdk.getInstance().onResume(context);
            }

            @Override
            public void onRestart() {
                Sdk.getInstance().onRestart(context);
            }

            @Override
            public void onPause() {
                Sdk.getInstance().onPause(context);
            }

            @Override
            public void onNewIntent(Intent intent) {
                Sdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void onDestroy() {
                Sdk.getInstance().onDestroy(context);
            }

            @Override
            public void onCreate() {
                Sdk.getInstance().onCreate(context);
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
            }
        });
        // openPrivacyState defaults to 0 in "clgamedata", meaning the privacy prompt has not been
        // accepted.
        SharedPreferences sp = context.getSharedPreferences("clgamedata", Context.MODE_PRIVATE);
        int privacyState = sp.getInt("openPrivacyState", 0);
        if (privacyState == 0) {
            // On first launch, init is held back until the user accepts the privacy prompt.
            Sdk.getInstance().showPrivace(context, new BaseCallBack() {
                @Override
                public void onSuccess(Object... objects) {
                    SharedPreferences.Editor editor = sp.edit();
                    // commit() writes the flag synchronously before init, so later launches take
                    // the else branch.
                    editor.putInt("openPrivacyState", 1);
                    editor.commit();
                    initQkNotifiers();
                    Platform.getInstance().setIsLandScape(isLandScape);
                    Sdk.getInstance().onCreate(context);
                    Sdk.getInstance().init(context, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                }

                @Override
                public void onFailed(Object... objects) {
                    // Declining closes the activity without initialising anything.
                    context.finish();
                }
            });
        } else {
            // Same order as the accept path: notifiers and orientation are set before Sdk.onCreate
            // and Sdk.init.
            initQkNotifiers();
            Platform.getInstance().setIsLandScape(isLandScape);
            Sdk.getInstance().onCreate(context);
            Sdk.getInstance().init(context, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        }
    }

    //初始化回调
    private void initQkNotifiers() {
        // The notifier setters are chained on the value each setter returns.
        Platform.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            //渠道sdk初始化成功时回调
            public void onSuccess() {
                Log.d("init", "sdk init start");
                // Reports result code 1 to JHSDK.
                JHSDK.getInstance().onResult(1, "sdk init success");
                quickInited = true;
            }

            @Override
            //渠道sdk初始化失败时回调
            public void onFailed(String arg0, String arg1) {
                quickInited = false;
            }
        })
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    //当用户登录成功时回调
                    public void onSuccess(UserInfo userInfo) {
                        // A null UserInfo changes nothing: no result is reported and state stays
                        // where it was.
                        if (userInfo != null) {
                            String token = userInfo.getToken();
                            uid = userInfo.getUID();
                            JHSDK.getInstance().onLoginResult(encodeLoginResult(token, uid, appID));
                            // state is updated only after JHSDK has the LoginResult.
                            state = SDKState.StateLogined;

                            Log.d("login", "sdk登录成功");
                        }
                    }

                    @Override
                    //当用户取消登录时回调
                    public void onCancel() {
                        Log.e(TAG, "取消登陆");
                    }

                    @Override
                    public void onFailed(String arg0, String arg1) {
                        Log.e(TAG, "sdk登录回调：登录失败");
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {

                    @Override
                    //当用户成功注销时回调
                    public void onSuccess() {
                        // Only JHSDK is notified; state and uid are left as they were.
                        JHSDK.getInstance().onLogout();
                    }

                    @Override
                    public void onFailed(String arg0, String arg1) {
                        Log.e(TAG, "注销失败");
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    //当用户成功切换账号时回调
                    public void onSuccess(UserInfo userInfo) {
                        // JHSDK gets a logout before the new login. With a null UserInfo only the
                        // logout is reported.
                        JHSDK.getInstance().onLogout();
                        if (userInfo != null) {
                            String sid = userInfo.getToken();
                            uid = userInfo.getUID();
                            JHSDK.getInstance().onLoginResult(encodeLoginResult(sid, uid, appID));
                            state = SDKState.StateLogined;

                            Log.d("login", "sdk登录成功");
                        }
                    }

                    @Override
                    public void onFailed(String arg0, String arg1) {
                        Log.e(TAG, "切换账号失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "取消切换账号");
                    }
                })
                //当用户支付时回调
                .setPayNotifier(new PayNotifier() {

                    @Override
                    /*
                     * @param sdkOrderID sdk订单id
                     * @param outTradeNo 开发者订单id
                     */
                    public void onSuccess(String sdkOrderID, String outTradeNo, String arg2) {
                        // Only logged; JHSDK is not told about the payment.
                        Log.e(TAG, "支付成功:" + sdkOrderID + " + sdkOrderID + " + outTradeNo + " cpOrderID");
                    }

                    @Override
                    /**
                     * cpOrderID:支付请求时封装的订单id
                     */
                    public void onCancel(String outTradeNo) {

                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String arg2) {
                        Log.e(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                    }
                })
                //当用户退出时回调
                .setExitNotifier(new ExitNotifier() {

                    @Override
                    public void onSuccess() {
                        // Finishes the activity and then ends the process with System.exit(0).
                        context.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String arg0, String arg1) {
                        Log.e(TAG, "退出失败");
                    }
                });
    }

    /**
     * Copies a UserExtraData into a GameRoleInfo and hands it to User with isLevel as the third
     * argument. Fields UserExtraData lacks are filled with empty strings, and power gets "0". The
     * creation time is the current time in seconds, not a value from extra: 12,345,678 ms gives
     * "12345".
     */
    public void setUserInfo(UserExtraData extra, boolean isLevel) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(String.valueOf(extra.getServerID()));//游戏当前所在服id
        gameRoleInfo.setServerName(extra.getServerName());//游戏当前所在服 名
        gameRoleInfo.setGameRoleName(extra.getRoleName());//角色名称
        gameRoleInfo.setGameRoleID(extra.getRoleID());//当前登录的玩家角色id
        gameRoleInfo.setGameUserLevel(extra.getRoleLevel());//游戏等级
        gameRoleInfo.setVipLevel(extra.getVip());//vip等级
        gameRoleInfo.setGameBalance(String.valueOf(extra.getMoneyNum()));//游戏币余额
        gameRoleInfo.setGameUserLevel(extra.getRoleLevel().toString());//游戏等级
        gameRoleInfo.setPartyName("");// 工会，帮派
        gameRoleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");// 角色创建时间
        gameRoleInfo.setPartyId("");//工会，帮派id
        gameRoleInfo.setGameRoleGender("");//性别
        gameRoleInfo.setGameRolePower("0");//角色战力
        gameRoleInfo.setPartyRoleId("");//角色在帮派中id
        gameRoleInfo.setPartyRoleName("");//角色在帮派中的名称
        gameRoleInfo.setProfessionId("");//角色职业id
        gameRoleInfo.setProfession("");//角色职业名称
        gameRoleInfo.setFriendlist("");//游戏好友列表
        if (isLevel) {
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, true);
        } else {
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
        }
    }

    /**
     * 根据渠道登录数据生成LoginResult，
     * 用于上传到服务器进行登录验证。
     */
    private LoginResult encodeLoginResult(String sid, String uid, String appID) {

        // A fixed version string placed in every LoginResult.
        String sdkVer = "7.0.0";

        //sp_id为当前渠道号，ext为游戏的appid
        String sp_id = String.valueOf(JHSDK.getInstance().getCurrChannel());
        String ext = JHSDK.getInstance().getAppID();

        LoginResult loginResult = new LoginResult(sid, sp_id, uid, ext, sdkVer, appID);
        Log.d(TAG, "登陆成功上传参数 uid = " + uid);
        return loginResult;
    }

    private void parseSDKParams(SDKParams data) {
        this.appID = data.getString("HS_APPID");
    }

    /**
     * SDK登录
     *
     * @param context 游戏主Activity
     */
    public void login(final Activity context) {
        // Uses the activity passed in, not the stored one, and runs on that activity's UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(context);
            }
        });
    }

    /**
     * SDK切换账号
     */
    public void switchLogin() {
        // Makes the same call as logout(); the shown code does nothing to tell the two apart.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(context);
            }
        });
    }

    /**
     * SDK退出登录
     */
    public void logout() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(context);
            }
        });
    }

    /**
     * SDK 展示个人中心
     */
    public void showUserCenter() {
    }

    /**
     * SDK游戏退出（游戏界面退出游戏执行此方法）
     */
    public void exit(final Activity context) {
        // When the platform supplies its own exit dialog, Sdk.exit is called directly. Otherwise a
        // local confirm dialog calls it only on the positive button, and cancel just dismisses.
        if (Platform.getInstance().isShowExitDialog()) {
            //启动SDK退出界面
            Sdk.getInstance().exit(context);
        } else {
            //自定义退出界面
            new AlertDialog.Builder(context).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //启动SDK退出界面
                            Sdk.getInstance().exit(context);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * 上传游戏数据
     */
    public void submitGameData(UserExtraData data) {
        // Create role and enter game upload once with false. Level up uploads twice, true then
        // false. Other types are ignored.
        switch (data.getDataType()) {
            case UserExtraData.TYPE_CREATE_ROLE:
            case UserExtraData.TYPE_ENTER_GAME:
                setUserInfo(data, false);
                break;
            case UserExtraData.TYPE_LEVEL_UP:
                setUserInfo(data, true);
                setUserInfo(data, false);
                break;
            default:
                break;
        }
    }

    /**
     * 支付
     *
     * @param extraParams 支付参数
     * @param pay         为true时调起SDK支付，否则交由JHSDK处理
     */
    public void pay(PayParams extraParams, boolean pay) {
        // Reports code 2 to JHSDK and stops before building any order.
        if (!isLogined()) {
            JHSDK.getInstance().onResult(2, "The sdk is not logined.");
            return;
        }
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(String.valueOf(extraParams.getServerId()));
        gameRoleInfo.setServerName(extraParams.getServerName());//游戏当前所在服 名
        gameRoleInfo.setGameRoleName(extraParams.getRoleName());//角色名称
        gameRoleInfo.setGameRoleID(extraParams.getRoleId());//当前登录的玩家角色id
        gameRoleInfo.setGameUserLevel(String.valueOf(extraParams.getRoleLevel()));//游戏等级
        // VIP level and party name are constants here, not taken from extraParams.
        gameRoleInfo.setVipLevel("0");//vip等级
        gameRoleInfo.setGameBalance(String.valueOf(extraParams.getCoinNum()));//游戏币余额
        gameRoleInfo.setPartyName("无");// 工会，帮派
        gameRoleInfo.setRoleCreateTime((System.currentTimeMillis()) / 1000 + "");// 角色创建时间

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(extraParams.getOrderID());
        orderInfo.setGoodsName(extraParams.getProductName());
        orderInfo.setCount(extraParams.getBuyNum());
        orderInfo.setAmount(extraParams.getPrice());
        orderInfo.setGoodsID(extraParams.getProductId());//商品ID
        orderInfo.setGoodsDesc(extraParams.getProductDesc());//商品描述
        orderInfo.setExtrasParams(extraParams.getExtension());
        // true sends the order to Payment with the stored activity; false hands the original
        // PayParams to JHSDK.showPay.
        if (pay) {
            Payment.getInstance().pay(context, orderInfo, gameRoleInfo);
        } else {
            JHSDK.getInstance().showPay(extraParams);
        }
    }

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        // Compares by ordinal, so any constant at or after StateLogined counts as logged in; today
        // that is only StateLogined.
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    /**
     * Constant order matters: isLogined treats any constant added after StateLogined as logged in.
     */
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined,
    }
}
