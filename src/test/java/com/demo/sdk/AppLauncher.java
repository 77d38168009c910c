/*
 * The start command (see README): Robolectric hosts the app from its manifest, and this class does
 * the host's part. Each line of standard input is "<command> [argument]" sent to the script entry
 * as the Lua script sends it, "back" for the Back key, or "yes" / "no" for the dialog on screen.
 * Not named *Test, so the normal test run leaves it out.
 */
package com.demo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.cocos2dx.lua.AppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private AlertDialog shown;

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showDialog();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("back")) {
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (line.equals("yes") || line.equals("no")) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.getButton(line.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                } else {
                    System.out.println("no dialog on screen");
                }
            } else if (!line.isEmpty()) {
                String[] command = line.split(" ", 2);
                String answer = AppInterface.CallHandler(command[0], command.length > 1 ? command[1] : "", "");
                System.out.println(command[0] + " returned \"" + answer + "\"");
            }
            shadowOf(Looper.getMainLooper()).idle();
            showDialog();
        }
        controller.pause().stop().destroy();
    }

    /**
     * Prints the dialog on screen, as a person would see it, each time a new one shows.
     */
    private void showDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != shown) {
            ShadowAlertDialog screen = shadowOf(dialog);
            System.out.println("dialog: " + screen.getTitle() + " / " + screen.getMessage()
                    + " [yes: " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                    + ", no: " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
        shown = dialog;
    }
}
