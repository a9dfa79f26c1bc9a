/*
 * Stand-in for the game SDK's ad load listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

public interface GameULoadAdListener {
    void onAdComplete(String mediaExtra);

    void onAdCached();

    void onAdShow();

    void onAdError(int code, String msg);
}
