/*
 * Stand-in for the game SDK's pay listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

public interface GameUPayListener {
    void paySuccess();

    void payFail(int code, String errMsg);
}
