/*
 * Overrides hooks of the Unity base activity to register this SDK's bridge and native message
 * handler, and builds the SDK context this activity reports.
 */
package com.brirara.android;

import com.game.usdk.GameUSDK;
import com.fenrivan.app.MainUnityActivity;
import com.fenrivan.message.NativeMessageBase;
import com.fenrivan.util.SDKBridgeFacade;
import com.fenrivan.util.SDKContext;

public class GameUSDKActivity extends MainUnityActivity {
    @Override
    protected void InitBridges (SDKBridgeFacade facade)
    {
        facade.AddBridge (new GameUSDKActivityBridge(this));
    }

    @Override
    protected NativeMessageBase InitNativeBridge ()
    {
        return new GameUSDKNativeMessage(this);
    }
    @Override
    public SDKContext GetSDKContext() {
        SDKContext context = new SDKContext();
        // Until the SDK reports it is initialized, its getters are not called and every ID field
        // is an empty string; fgid, plat, gameCode and gameKey come from USDK statics in both
        // cases.
        if(this.IsSDKInited())
        {
            context.pid = GameUSDK.getInstance().getPlatformId() ;
            // gid and childGameId both take the child game ID.
            context.gid = USDK.getChildGameId();
            context.appId = GameUSDK.getInstance().getAppId();
            context.childGameId = USDK.getChildGameId();
            context.clientId = GameUSDK.getInstance().getClientId();
        }
        else
        {
            context.pid = "";
            context.gid = "";
            context.appId = "";
            context.childGameId = "";
            context.clientId = "";
        }
        context.fgid = USDK.fgid;
        context.plat = USDK.plat;
        context.gameCode = USDK.gameCode;
        context.gameKey = USDK.gameKey;
        return context;
    }
    @Override
    public int GetSDKType(){
        return 1;
    }

}
