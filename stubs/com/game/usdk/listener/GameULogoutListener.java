/*
 * Stand-in for the game SDK's logout listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

public interface GameULogoutListener {
    void logoutSuccess();

    void logoutFail(int code, String errMsg);
}
