/*
 * Runs the app end to end under Robolectric: each test launches MainActivity, answers the privacy
 * prompt, sends commands through AppInterface.CallHandler as the Lua script does, and checks what
 * reached the script and the channel. Those results are read back from ShadowLog: the script's
 * answers as lines tagged Lua, and the channel and JH layers under the tags Sdk, User, Payment,
 * BravaLia and JHSDK. After each step the main looper is drained, so that work posted there has
 * run before anything is checked.
 */
package com.demo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;

import com.bravalia.sdk.BravaLia;
import com.wangchongxiaomi.Platform;
import com.wangchongxiaomi.entity.UserInfo;
import com.wangchongxiaomi.notifier.ExitNotifier;

import org.cocos2dx.lua.AppInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order the script sends to call_agent_pay; the pay test expects amount and count to pass
     * through, goods_name to land in goodsDesc, server_id in extrasParams and the role fields in
     * the role part of the order.
     */
    private static final String PAY = "{\"order_id\":\"o1\",\"amount\":\"600\",\"count\":\"2\",\"money_yb\":\"60\","
            + "\"goods_name\":\"60 gold\",\"role_id\":\"r1\",\"role_level\":\"5\",\"role_name\":\"hero\","
            + "\"server_id\":\"s1\",\"server_name\":\"S1\",\"vip_level\":\"1\"}";

    /**
     * Kept so the lifecycle test can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void freshChannel() throws Exception {
        // BravaLia lives as long as the process; each test launches the app as a new process would.
        Field instance = BravaLia.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume, so on a first launch the
        // privacy prompt is already showing when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private MainActivity launchAccepted() {
        MainActivity activity = launch();
        // Accepts the prompt a first launch shows, after which SdkInit is true.
        click(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void back(Activity activity) {
        // Only the down event is sent; idle then drains the main looper so the dialog or callback
        // it leads to is in place.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String send(String fun, String arg) {
        // The key is always empty, so every answer reaching the script carries an empty key; the
        // returned string is only the immediate answer, and later ones are read through script().
        String answer = AppInterface.CallHandler(fun, arg, "");
        idle();
        return answer;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Every jsonCallback that reached the script, as {fun, key, data}.
     */
    private static List<JSONObject> script() throws JSONException {
        List<JSONObject> answers = new ArrayList<JSONObject>();
        for (String message : logs("Lua")) {
            // Strips the "jsonCallback(" prefix and the closing parenthesis, so
            // jsonCallback({"fun":"x"}) gives {"fun":"x"}; a Lua line in any other form throws
            // here.
            answers.add(new JSONObject(message.substring("jsonCallback(".length(), message.length() - 1)));
        }
        return answers;
    }

    @Test
    public void applicationStartRunsProxyHooksInOrder() {
        List<String> hooks = new ArrayList<String>();
        // The application was created before the test body ran, so its start-up logs are already
        // in ShadowLog.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only these four tags are kept, so other start-up logging cannot break the exact list
            // below.
            if (item.tag.matches("AppConfig|Sdk|ExCollector|JHSDK")) {
                hooks.add(item.tag + " " + item.msg);
            }
        }
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(Arrays.asList("AppConfig init", "Sdk registerGlobalReceiver", "ExCollector a",
                "JHSDK onAppAttachBaseContext", "JHSDK onAppCreate"), hooks);

        // Calling the hook directly checks that configuration changes are passed on to JHSDK as
        // well.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        assertTrue(logs("JHSDK").contains("onAppConfigurationChanged"));
    }

    @Test
    public void firstLaunchAcceptInitsAndLaterLaunchSkipsPrompt() {
        MainActivity activity = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.SdkInit);

        click(DialogInterface.BUTTON_POSITIVE);

        assertTrue(activity.SdkInit);
        // Acceptance is remembered as openPrivacyState 1 in the clgamedata preferences, which the
        // next launch finds.
        assertEquals(1, activity.getSharedPreferences("clgamedata", Context.MODE_PRIVATE).getInt("openPrivacyState", 0));
        MainActivity later = launch();
        // No new dialog was shown, since the latest is still the first launch's prompt, yet the
        // new activity is initialised at once.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(later.SdkInit);
    }

    @Test
    public void declinedPrivacyFinishesWithoutInit() {
        MainActivity activity = launch();

        click(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        assertFalse(activity.SdkInit);
        // The channel's init line never appears in the Sdk log.
        assertFalse(logs("Sdk").contains("init YOUR_PRODUCT_CODE"));
    }

    @Test
    public void loginAnswersScriptWithTheSession() throws Exception {
        launchAccepted();

        // The immediate answer is empty; the session arrives afterwards as a jsonCallback whose
        // data is itself JSON text.
        assertEquals("", send("call_agent_login", ""));

        List<JSONObject> answers = script();
        assertEquals(1, answers.size());
        assertEquals("call_agent_login", answers.get(0).getString("fun"));
        JSONObject session = new JSONObject(answers.get(0).getString("data"));
        // The channel user's login is logged with the same user id the script got.
        assertEquals(Arrays.asList("login " + session.getString("userId")), logs("User"));
        assertEquals("1001", session.getString("userName"));
        assertEquals("10", session.getString("channelId"));
        assertFalse(session.getString("token").isEmpty());
    }

    @Test
    public void loginAskedBeforeAnyTokenAnswersWhenItArrives() throws Exception {
        MainActivity activity = launch();
        send("call_agent_login", "");
        // Before acceptance the request gets no answer; it is answered only once the prompt is
        // accepted and Login runs.
        assertTrue(script().isEmpty());

        click(DialogInterface.BUTTON_POSITIVE);
        activity.Login();
        idle();

        assertEquals("call_agent_login", script().get(0).getString("fun"));
    }

    @Test
    public void loginWithArgumentIsEchoedWithoutChannelLogin() throws Exception {
        launchAccepted();

        send("call_agent_login", "abc");

        assertEquals("call_agent_login", script().get(0).getString("fun"));
        // A non-empty argument comes back unchanged as data, and no channel user call is made.
        assertEquals("abc", script().get(0).getString("data"));
        assertTrue(logs("User").isEmpty());
    }

    @Test
    public void logoutTellsScriptThenChannelAndClearsSession() throws Exception {
        MainActivity activity = launchAccepted();
        send("call_agent_login", "");

        send("call_agent_logout", "");

        List<JSONObject> answers = script();
        // One login answer followed by two logout answers.
        assertEquals(3, answers.size());
        assertEquals("call_agent_logout", answers.get(1).getString("fun"));
        assertEquals("call_agent_logout", answers.get(2).getString("fun"));
        assertTrue(logs("User").contains("logout"));
        // With the session cleared, asking for the login answer again sends nothing new, so the
        // count stays three.
        activity.LoginGame("call_agent_login");
        idle();
        assertEquals(3, script().size());
    }

    @Test
    public void payStopsBeforeLoginAndReachesChannelPaymentAfter() {
        launchAccepted();
        send("call_agent_pay", PAY);
        // Before login JHSDK reports code 2, and no order reaches the channel's payment.
        assertTrue(logs("JHSDK").contains("onResult 2 The sdk is not logined."));
        assertTrue(logs("Payment").isEmpty());

        send("call_agent_login", "");
        send("call_agent_pay", PAY);

        String order = logs("Payment").get(0);
        // goodsName is fixed whatever goods_name says; goods_name becomes goodsDesc and server_id
        // becomes extrasParams.
        assertTrue(order, order.contains("cpOrderID=o1, goodsName=元宝, count=2, amount=600.0, goodsID=1, goodsDesc=60 gold, extrasParams=s1"));
        assertTrue(order, order.contains("gameRoleName=hero, gameRoleID=r1, gameUserLevel=5"));
        // The order reaches the channel's payment, which reports it as not paid, with the order id
        // in the message.
        assertTrue(logs("BravaLia").contains("支付失败:pay failed,cpOrderID:o1,message:unpaid: no billing service"));

        // With amount removed and the id changed to o2, the order still goes through, with amount
        // 0.0.
        send("call_agent_pay", PAY.replace("\"amount\":\"600\",", "").replace("o1", "o2"));
        assertTrue(logs("Payment").get(1), logs("Payment").get(1).contains("cpOrderID=o2, goodsName=元宝, count=2, amount=0.0"));
    }

    @Test
    public void roleDataOfEachTypeReachesChannel() {
        launchAccepted();

        for (String type : new String[] {"0", "1", "2"}) {
            send("send_user_info", "{\"data_type\":\"" + type + "\",\"role_name\":\"hero" + type + "\",\"role_level\":\"3\","
                    + "\"role_id\":\"r1\",\"zone_id\":\"7\",\"money_yb\":\"60\",\"server_name\":\"S7\",\"vip_level\":\"1\"}");
        }

        List<String> uploads = logs("User");
        // Three sends give four uploads: type 2 uploads twice, first with the trailing flag true
        // and then false, while types 0 and 1 upload once each with false.
        assertEquals(4, uploads.size());
        // zone_id is sent as serverID and money_yb as gameBalance.
        assertTrue(uploads.get(0), uploads.get(0).matches("setGameRoleInfo \\{serverID=7, serverName=S7, gameRoleName=hero0, .* false"));
        assertTrue(uploads.get(1), uploads.get(1).matches(".*gameRoleName=hero1, gameRoleID=r1, gameUserLevel=3, vipLevel=1, gameBalance=60, .* false"));
        assertTrue(uploads.get(2), uploads.get(2).matches(".*gameRoleName=hero2, .* true"));
        assertTrue(uploads.get(3), uploads.get(3).matches(".*gameRoleName=hero2, .* false"));
    }

    @Test
    public void exitAnswersScript() throws Exception {
        launchAccepted();

        assertEquals("", send("call_agent_exit", ""));

        // Besides the empty immediate answer, exit also answers through jsonCallback.
        assertEquals("call_agent_exit", script().get(0).getString("fun"));
    }

    @Test
    public void requestMidAnswersEmptyAndSendsNothing() throws Exception {
        launchAccepted();

        assertEquals("", send("call_agent_request_mid", "x"));

        // Even with an argument, this command produces no jsonCallback at all.
        assertTrue(script().isEmpty());
    }

    @Test
    public void backAsksToExitCancelDismissesConfirmReachesChannelExit() {
        MainActivity activity = launchAccepted();
        back(activity);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏?", shadowOf(confirm).getMessage());

        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
        // Cancelling only dismisses the confirmation, and the channel exit is not called.
        assertFalse(logs("Sdk").contains("exit"));

        // BravaLia's own exit notifier ends the process, so the test listens in its place.
        final List<String> exits = new ArrayList<String>();
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exits.add("exit");
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        back(activity);
        // Pressing Back again and confirming reaches the channel's exit, which then reports
        // success once to the listener set above.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(logs("Sdk").contains("exit"));
        assertEquals(Arrays.asList("exit"), exits);
    }

    @Test
    public void lifecycleReachesChannelAndGrantedPermissionInitsAgain() {
        MainActivity activity = launchAccepted();
        // Clears the launch logs so the expected list starts at the first lifecycle call below.
        ShadowLog.clear();

        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        // A denied result adds nothing to the Sdk log; the granted one that follows makes the
        // channel run onCreate and init again.
        activity.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {PackageManager.PERMISSION_GRANTED});
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 7", "onCreate", "init YOUR_PRODUCT_CODE", "onPause", "onStop", "onDestroy"), logs("Sdk"));
    }

    @Test
    public void channelAccountSwitchAndSwitchLoginReachTheGame() throws Exception {
        MainActivity activity = launchAccepted();
        assertFalse(BravaLia.getInstance().isLogined());
        send("call_agent_login", "");
        // The login request is what makes BravaLia logged in.
        assertTrue(BravaLia.getInstance().isLogined());

        // A switch from the channel side: the game first gets a logout answer, then LoginGame
        // answers with the new user id and token.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("777", "switched"));
        idle();
        activity.LoginGame("call_agent_login");
        idle();

        List<JSONObject> answers = script();
        assertEquals("call_agent_logout", answers.get(1).getString("fun"));
        JSONObject session = new JSONObject(answers.get(2).getString("data"));
        assertEquals("777", session.getString("userId"));
        assertEquals("switched", session.getString("token"));

        // switchLogin logs the channel user out and sends the script another logout answer.
        BravaLia.getInstance().switchLogin();
        idle();
        assertTrue(logs("User").contains("logout"));
        assertEquals("call_agent_logout", script().get(3).getString("fun"));
    }
}
