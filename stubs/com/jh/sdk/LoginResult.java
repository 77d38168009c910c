/*
 * Stand-in for the JH SDK layer's login result: what the channel's login hands to JHSDK.
 */
package com.jh.sdk;

public class LoginResult {

    private final String token;
    private final String channel;
    private final String userID;
    private final String gameID;
    private final String sdkVersion;
    private final String extension;

    public LoginResult(String token, String channel, String userID, String gameID, String sdkVersion, String extension) {
        this.token = token;
        this.channel = channel;
        this.userID = userID;
        this.gameID = gameID;
        this.sdkVersion = sdkVersion;
        this.extension = extension;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserID() {
        return userID;
    }

    public String getGameID() {
        return gameID;
    }
}
