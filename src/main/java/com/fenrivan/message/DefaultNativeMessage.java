/*
 * Routes named requests from Unity to the SDK bridge facade and to the owning activity. The
 * constructor fills the two maps inherited from NativeMessageBase, keyed by NativeMessageType
 * names. Query handlers go in m_FunctionHandle, run synchronously and return their answer as a
 * string. Action handlers go in m_Handle, are run later on the UI thread, and forward the request
 * before returning TRUE.
 */
package com.fenrivan.message;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrivan.app.MainUnityActivity;

public class DefaultNativeMessage extends NativeMessageBase
{
    public static String FALSE = "false";
    public static String TRUE = "true";
    /**
     * Both maps are filled only here, after the base constructor has already run Init, so an Init
     * override would still see them empty. A name put in both maps would reach only its m_Handle
     * entry through OnUnityEventHandle, because that map is checked first.
     */
    public DefaultNativeMessage(MainUnityActivity context) {
        super(context);
        m_FunctionHandle.put(NativeMessageType.GetChannel.name(), this::GetChannel);
        m_FunctionHandle.put(NativeMessageType.GetSdkContext.name(), this::GetSdkContext);
        m_FunctionHandle.put(NativeMessageType.GetSdkType.name(), this::GetSdkType);
        m_FunctionHandle.put(NativeMessageType.IsSDKInited.name(), this::IsSDKInited);
        m_FunctionHandle.put(NativeMessageType.IsSDKInitFailed.name(), this::IsSDKInitFailed);
        m_FunctionHandle.put(NativeMessageType.GetSDKInitFailCode.name(), this::GetSDKInitFailCode);
        m_FunctionHandle.put(NativeMessageType.GetSDKInitFailMsg.name(), this::GetSDKInitFailMsg);
        m_FunctionHandle.put(NativeMessageType.IsFeatureSupported.name(), this::IsFeatureSupported);
        m_FunctionHandle.put(NativeMessageType.PerformFeature.name(), this::PerformFeature);
        m_FunctionHandle.put(NativeMessageType.GetAdPlatform.name(), this::GetAdPlatform);
        
        m_Handle.put(NativeMessageType.Login.name(), this::Login);
        m_Handle.put(NativeMessageType.Logout.name(), this::Logout);
        m_Handle.put(NativeMessageType.Exit.name(), this::Exit);
        m_Handle.put(NativeMessageType.ReportData.name(), this::ReportData);
        m_Handle.put(NativeMessageType.OpenGxbUrl.name(), this::OpenGxbUrl);
        m_Handle.put(NativeMessageType.OpenWebView.name(), this::OpenWebView);
        m_Handle.put(NativeMessageType.Pay.name(), this::Pay);
    }


    /**
     * When reached through OnUnityEventHandle, this runs on the UI thread and its TRUE is dropped,
     * so Unity receives an empty string instead; the same holds for every m_Handle entry.
     */
    private String Login(JSONObject data) {
        Log.i(TAG,"[DefaultNativeMessage] Login");
        GetBridgeFacade().UnityLogin();
         return TRUE;
    }

    private String Logout(JSONObject data) {
        Log.i(TAG,"[DefaultNativeMessage] Logout");
        GetBridgeFacade().UnityLogout();
        return TRUE;
    }
    private String Exit(JSONObject data) {
        Log.i(TAG,"[DefaultNativeMessage] Exit");
        GetBridgeFacade().UnityExit();
        return TRUE;
    }

    /**
     * Registered as a function, so unlike the other forwarding handlers it runs synchronously on
     * the caller's thread. getInteger returns null for a missing "type", and unboxing that into
     * int throws NullPointerException.
     */
    public String PerformFeature(JSONObject data) {
        int type = data.getInteger("type");
        Log.i(TAG,"[DefaultNativeMessage] PerformFeature. type: " + type);
        GetBridgeFacade().PerformFeature(type);
        return TRUE;
    }

    public String OpenGxbUrl(JSONObject data) {
        GetBridgeFacade().OpenGxbUrl();
        return TRUE;
    }

    public String OpenWebView(JSONObject data) {
        String url = data.getString("url");
        Log.i(TAG,"[DefaultNativeMessage] OpenWebView. url: " + url);
        GetBridgeFacade().OpenWebView(url);
        return TRUE;
    }

    /**
     * The whole request object is forwarded, so when it arrived through UnityCallNative it still
     * carries the METHOD_NAME key; ReportData does the same.
     */
    private String Pay(JSONObject data) {
        Log.i(TAG,"[DefaultNativeMessage] Pay");
        GetBridgeFacade().Pay(data);
        return TRUE;
    }

    private String ReportData(JSONObject data) {
        Log.i(TAG,"[DefaultNativeMessage] ReportData");
        GetBridgeFacade().ReportData(data);
        return TRUE;
    }

    /**
     * Serializes whatever the activity returns with fastjson, so the reply is JSON text rather
     * than a bare value.
     */
    private String GetSdkContext(JSONObject data){
        return JSON.toJSONString(this.m_OwnerActivity.GetSDKContext());
    }

    /**
     * Appending an empty string turns the value into its text form; for example, a value of 2
     * becomes "2". The queries below use the same conversion.
     */
    private String GetSdkType(JSONObject data) {
        return this.m_OwnerActivity.GetSDKType() + "";
    }
    
    private String IsSDKInited(JSONObject data) {
        return this.m_OwnerActivity.IsSDKInited() + "";
    }
    
    private String IsSDKInitFailed(JSONObject data) {
        return this.m_OwnerActivity.IsSDKInitFailed() + "";
    }

    private String GetSDKInitFailCode(JSONObject data) {
        return this.m_OwnerActivity.GetSDKInitFailCode() + "";
    }

    private String GetSDKInitFailMsg(JSONObject data) {
        return this.m_OwnerActivity.GetSDKInitFailMsg();
    }

    /**
     * The missing-"type" unboxing rule described for PerformFeature applies here too.
     */
    private String IsFeatureSupported(JSONObject data) {
        int type = data.getInteger("type");
        return GetBridgeFacade().IsFeatureSupported(type) + "";
    }

    private String GetAdPlatform(JSONObject data) {
        Log.i(TAG,"[DefaultNativeMessage] GetAdPlatform");
        return GetBridgeFacade().GetAdPlatform() + "";
    }

    /**
     * Answers "none" whatever the request holds.
     */
    private String GetChannel(JSONObject data) {
        return "none";//开发者自己根据包名等，自定义添加渠道号
    }
}
