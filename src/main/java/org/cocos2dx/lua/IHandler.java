/*
 * One script command on the Java side. AppInterface runs the handler registered under the command
 * name with the script's argument and key, and hands its answer back to the script at once.
 */
package org.cocos2dx.lua;

public interface IHandler {
    String handle(AppInterface app, String fun, String arg, String key) throws Exception;
}
