/*
 * Stand-in for the game SDK's exit listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

public interface GameUExitListener {
    void exitSuccess();
}
