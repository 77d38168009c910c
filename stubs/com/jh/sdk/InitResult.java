/*
 * Stand-in for the JH SDK layer's init result type, named by IJHSDKListener.
 */
package com.jh.sdk;

public class InitResult {
}
