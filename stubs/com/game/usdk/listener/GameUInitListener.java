/*
 * Stand-in for the game SDK's init listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

public interface GameUInitListener {
    void initSuccess();

    void initFail(int code, String msg);
}
