/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here). The GL thread is
 * the main looper: runOnGLThread posts the task, so tasks run in order after the caller returns.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
