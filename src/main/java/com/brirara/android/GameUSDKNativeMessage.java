/*
 * Registers five ad-related handlers in the inherited m_Handle map, keyed by NativeMessageType
 * names, so that a message of that type reaches the matching method here. Each handler logs its
 * name under USDK.TAG and forwards the JSON payload to the object returned by GetBridgeFacade().
 * Each handler returns the string "true" whenever the bridge call returns, since the bridge result
 * is not checked.
 */
package com.brirara.android;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fenrivan.app.MainUnityActivity;
import com.fenrivan.message.DefaultNativeMessage;
import com.fenrivan.message.NativeMessageType;

public class GameUSDKNativeMessage extends DefaultNativeMessage {
    public GameUSDKNativeMessage(MainUnityActivity mainActivity)
    {
        // super(mainActivity) runs first, so the inherited handler map can take the entries added
        // below.
        super(mainActivity);
        m_Handle.put(NativeMessageType.InitAd.name(),this::InitAd);
        m_Handle.put(NativeMessageType.SetPersonalizedAd.name(),this::SetPersonalizedAd);
        m_Handle.put(NativeMessageType.OpenPersonalizedAdSettingsDialog.name(),this::OpenPersonalizedAdSettingsDialog);
        m_Handle.put(NativeMessageType.LoadAd.name(),this::LoadAd);
        m_Handle.put(NativeMessageType.ReportAdEvent.name(),this::ReportAdEvent);
    }
    private String InitAd(JSONObject jsonObject)
    {
        Log.i(USDK.TAG,"[GameUSDKNativeMessage] InitAd");
        GetBridgeFacade().InitAd(jsonObject);
        return "true";
    }
    private String SetPersonalizedAd(JSONObject jsonObject)
    {
        Log.i(USDK.TAG,"[GameUSDKNativeMessage] SetPersonalizedAd");
        GetBridgeFacade().SetPersonalizedAd(jsonObject);
        return "true";
    }
    private String OpenPersonalizedAdSettingsDialog(JSONObject jsonObject)
    {
        Log.i(USDK.TAG,"[GameUSDKNativeMessage] OpenPersonalizedAdSettingsDialog");
        // The payload is ignored here, and only the dialog call is forwarded.
        GetBridgeFacade().OpenPersonalizedAdSettingsDialog();
        return "true";
    }
    private String LoadAd(JSONObject jsonObject)
    {
        Log.i(USDK.TAG,"[GameUSDKNativeMessage] LoadAd");
        GetBridgeFacade().LoadAd(jsonObject);
        return "true";
    }
    private String ReportAdEvent(JSONObject jsonObject)
    {
        Log.i(USDK.TAG,"[GameUSDKNativeMessage] ReportAdEvent");
        GetBridgeFacade().ReportAdEvent(jsonObject);
        return "true";
    }

}
