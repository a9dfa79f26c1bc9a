/*
 * Stand-in for the game SDK's signed-in account (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.model;

public class GameUser {
    private final String token;
    private final String uid;
    private final String puid;
    private final String uname;

    public GameUser(String token, String uid, String puid, String uname) {
        this.token = token;
        this.uid = uid;
        this.puid = puid;
        this.uname = uname;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getPuid() {
        return puid;
    }

    public String getUname() {
        return uname;
    }
}
