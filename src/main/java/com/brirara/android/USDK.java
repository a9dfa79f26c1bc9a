/*
 * Holds static platform, group, game and ad identifiers with getters for them. getChildGameId()
 * swaps in a fixed id when the SDK reports one starting with "android.game".
 */
package com.brirara.android;

import com.game.usdk.GameUSDK;

public class USDK {
    public static String TAG = "GameUSDK";

    public static String plat = "37wan";//平台名称
    public static String fgid = "433";//分组ID
    public static String gameCode = "gmfzdl";//游戏简码
    public static String gameKey = "fzdl";

    public static String getChildGameId() {
        // startsWith is called directly on this result, so a null child id throws here.
        String childGameId = GameUSDK.getInstance().getChildGameId();
        // fall back to the default child game id
        if(childGameId.startsWith("android.game")){
            return "24941";
        }
        return childGameId;
    }


    public static String adAppId = "YOUR_AD_APP_ID";

    public static String adCodeId = "YOUR_AD_CODE_ID";

    public static String getAdAppId(){
        return adAppId;
    }

    public static String getAdCodeId(){
        return adCodeId;
    }
}
