/*
 * Application class for the app, which keeps JHApplication's behaviour unchanged.
 */
package com.demo.sdk;

import com.jh.sdk.JHApplication;

public class GameApplication extends JHApplication {

}
