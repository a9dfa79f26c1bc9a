/*
 * Stand-in for the game SDK's switch-account listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

public interface GameUSwitchAccountListener {
    void logoutSuccess();

    void logoutFail(int code, String msg);
}
