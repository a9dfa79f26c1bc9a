/*
 * Stand-in for the game SDK's login listener (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.listener;

import com.game.usdk.model.GameUser;

public interface GameULoginListener {
    void loginSuccess(GameUser user);

    void loginFail(int code, String errMsg);
}
