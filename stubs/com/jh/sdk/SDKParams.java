/*
 * Stand-in for the JH SDK layer's channel parameters, read from the app's configuration.
 */
package com.jh.sdk;

import java.util.Properties;

public class SDKParams {

    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
