/*
 * Bridge between the Lua script and Java. Handlers are kept by command name; the script calls
 * CallHandler with (fun, arg, key) and gets the handler's answer back. Later answers go to the
 * script through jsonCallback, on the GL thread.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AppInterface {

    private static final String TAG = AppInterface.class.getSimpleName();

    private static final Map<String, IHandler> handlers = new HashMap<String, IHandler>();

    private static AppInterface instance;

    /**
     * The running game activity; handlers post their work to its UI thread.
     */
    public GameActivity _activity;

    /**
     * Called by GameActivity when it is created.
     */
    public static void init(GameActivity activity) {
        instance = new AppInterface();
        instance._activity = activity;
    }

    public static GameActivity getActivity() {
        return instance._activity;
    }

    public static void AddHandler(String fun, IHandler handler) {
        handlers.put(fun, handler);
    }

    /**
     * The entry the Lua script calls. An unknown command, or a handler that throws, answers "".
     */
    public static String CallHandler(String fun, String arg, String key) {
        IHandler handler = handlers.get(fun);
        if (handler == null) {
            Log.e(TAG, "no handler for " + fun);
            return "";
        }
        try {
            return handler.handle(instance, fun, arg, key);
        } catch (Exception e) {
            Log.e(TAG, fun + " failed", e);
            return "";
        }
    }

    /**
     * Sends {fun, key, data} to the script's global jsonCallback function. Call it on the GL thread.
     */
    public static void jsonCallback(String fun, String key, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("fun", fun);
            json.put("key", key);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("jsonCallback", json.toString());
    }
}
