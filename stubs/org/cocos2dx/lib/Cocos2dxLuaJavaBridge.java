/*
 * Stand-in for the Cocos2d-x Lua bridge (no Lua engine here). Calling a global Lua function logs,
 * under the tag "Lua", exactly what would reach the script.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + "(" + value + ")");
        return 0;
    }
}
