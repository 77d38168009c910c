/*
 * Stand-in for the JH SDK layer's pay result type, named by IJHSDKListener.
 */
package com.jh.sdk;

public class PayResult {
}
