/*
 * Stand-in for the JH SDK layer's activity callback, which the channel plug-in registers to hear
 * the game activity's events.
 */
package com.jh.sdk;

import android.content.Intent;

public interface IActivityCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onStop();

    void onStart();

    void onResume();

    void onRestart();

    void onPause();

    void onNewIntent(Intent intent);

    void onDestroy();

    void onCreate();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
