/*
 * Static entry points between Unity and native code. A call from Unity arrives as a string, is
 * split into a method name and a JSONObject, and is handed to the NativeMessageBase set with
 * SetUnityListener; with none set, the call answers an empty string. Messages going the other way
 * are serialized and passed to the listener set with SetNativeListener, and are dropped when no
 * listener is set.
 */
package com.fenrivan.sdk;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrivan.message.NativeMessageBase;
import com.fenrivan.message.NativeMessageType;
import com.fenrivan.util.NativeUtility;

public class SdkNativeBridge extends Handler{
    public static NativeMessageBase unityMessageHandler;
    public static IUnityNativeEventListener nativeMessageHandle;
    public static void SetNativeListener(IUnityNativeEventListener handle){
        nativeMessageHandle = handle;
    }
    public static void SetUnityListener(NativeMessageBase handler){
        unityMessageHandler = handler;
    }
    public static JSONObject s_CommonParams = new JSONObject();
    /**
     * Clears and returns the same shared object on each call, so entries from an earlier message
     * never carry over; anyone still holding the earlier reference sees it emptied as well.
     */
    public static JSONObject GetCommonParams(){
        s_CommonParams.clear();
        return s_CommonParams;
    }
    /**
     * Every UnityCallNativeWithBean call without a JSON part receives this same instance, so a
     * change one handler makes to it is seen by later calls.
     */
    private static JSONObject s_EmptyParams = new JSONObject();

    /**
     * Unity调用Native方法
     */
    public static String UnityCallNative(String context) {
        if(context==null || context.isEmpty()){
            Log.e(NativeMessageBase.TAG, "[SdkNativeBridge] context is null or empty");
            return "";
        }
        Log.i(NativeMessageBase.TAG,"[SdkNativeBridge] UnityCallNative context:" + context);
        if(unityMessageHandler == null){
            return "";
        }
        // fastjson throws on malformed text, so a bad request surfaces as an exception rather than
        // an empty reply. The parsed object, METHOD_NAME included, becomes the handler's data.
        JSONObject data = JSON.parseObject(context);
        String eventType = data.getString("METHOD_NAME");
        if(eventType == null || eventType.isEmpty()) {
            Log.e(NativeMessageBase.TAG,"[SdkNativeBridge] can't find type value : " + context );
            return "";
        }
        String result = unityMessageHandler.OnUnityEventHandle(eventType,data);
        Log.i(NativeMessageBase.TAG,"[SdkNativeBridge] OnUnityEventHandle result:" + result );
        return result;
    }

    public static String UnityCallNativeWithBean(String context) {
        if(context==null || context.isEmpty()){
            Log.e(NativeMessageBase.TAG, "[SdkNativeBridge] context is null or empty");
            return "";
        }
        Log.i(NativeMessageBase.TAG,"[SdkNativeBridge] UnityCallNative context:" + context);
        if(unityMessageHandler == null){
            return "";
        }
        // context format: methodName###json
        int methodNameEndIndex =  context.indexOf("###");
        if(methodNameEndIndex == -1){
            Log.e(NativeMessageBase.TAG,"[SdkNativeBridge] context is not ###");
            return "";
        }
        // Splits at the first "###" only. "Pay###{"id":1}" gives method "Pay" and JSON {"id":1},
        // while "###{}" gives an empty method name, which OnCallNativeFunction rejects with an
        // empty reply.
        String methodName = context.substring(0, methodNameEndIndex);
        String jsonStr = context.substring(methodNameEndIndex + 3);
        Log.i(NativeMessageBase.TAG,"[SdkNativeBridge] UnityCallNative methodName:" + methodName + "  jsonString: " + jsonStr);
        JSONObject data;
        if(jsonStr.isEmpty()){
            data = s_EmptyParams;
        }
        else{
            data = JSON.parseObject(jsonStr);
        }
        String result = unityMessageHandler.OnUnityEventHandle(methodName, data);
        Log.i(NativeMessageBase.TAG,"[SdkNativeBridge] OnUnityEventHandle result:" + result );
        return result;
    }

    /**
     * Unity直接执行Native方法
     * @param functionName 方法名
     * @param params 参数
     * @return 执行结果
     */
    public static String UnityCallFunction(String functionName, String params) {
        // Goes straight to NativeUtility and bypasses the registered message handler.
        return NativeUtility.UnityInvoke(functionName,params);
    }


    /**
     * 直接发送消息到Unity
     * @param json 消息内容
     */
    public static void NativeCallUnity(String json){

        if(nativeMessageHandle != null){
            Log.i(NativeMessageBase.TAG,"[SdkNativeBridge] OnUnityEventHandle result:" + json);
            nativeMessageHandle.OnNativeCallback(json);
        }
    }

    public static void NativeCallUnity( JSONObject data,  NativeMessageType  type){

        if(data == null){
            return;
        }
        if(nativeMessageHandle != null){
            // For example, {"code":0} sent as Pay reaches the listener with "type":43 added. The
            // object is cleared after serializing so a GetCommonParams object can be refilled;
            // with no listener it is left untouched.
            data.put("type", type.getValue());
            String json = data.toJSONString();
            data.clear();
            nativeMessageHandle.OnNativeCallback(json);
        }
    }


}
