/*
 * The game's base activity. It sets AppInterface up for itself when created and sends each key
 * press to onGLKeyDown on the GL thread, where subclasses handle it.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInterface.init(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onGLKeyDown(keyCode, event);
            }
        });
        return true;
    }

    /**
     * Runs on the GL thread for each key press; the default does nothing.
     */
    public void onGLKeyDown(int keyCode, KeyEvent event) {
    }
}
