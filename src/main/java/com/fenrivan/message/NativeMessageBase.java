/*
 * Dispatches Unity requests by name to handlers held in two maps that subclasses fill. Names found
 * in m_Handle are queued onto the owner activity's UI thread and get an empty string straight
 * away. Other names are looked up in m_FunctionHandle and run on the caller's thread, returning
 * the handler's string; unknown names also get an empty string.
 */
package com.fenrivan.message;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fenrivan.app.MainUnityActivity;
import com.fenrivan.util.SDKBridgeFacade;

import java.util.HashMap;
import java.util.Map;

public class NativeMessageBase
{
  public static String TAG = "NativeMessage";
  protected SDKBridgeFacade m_BridgeFacade;
  protected Map<String, IMessageHandle> m_Handle =  new HashMap<>();
  protected Map<String, IMessageHandle> m_FunctionHandle =  new HashMap<>();
  protected MainUnityActivity m_OwnerActivity;

  /**
   * The facade is read from the activity once, here, before Init runs. Init executes before any
   * subclass constructor body, so subclass fields are still unset inside it.
   */
  public NativeMessageBase(MainUnityActivity context){
    m_OwnerActivity = context;
    m_BridgeFacade = m_OwnerActivity.GetBridgeFacade();
    Init();
  }

  protected void Init(){
  }

  public SDKBridgeFacade GetBridgeFacade(){
    return m_BridgeFacade;
  }

  /**
   * Unity调用Native消息处理（同步和异步）
   * @param eventType 事件类型
   * @param data 参数（JSON）
   * @return 处理结果（同步）
   */
  public String OnUnityEventHandle(String eventType,JSONObject data){
    // The queued handler's return value is dropped, so the caller cannot learn the outcome from
    // this call.
    if (m_Handle.containsKey(eventType)) {
      m_OwnerActivity.runOnUiThread(()-> ExecuteHandle(eventType, data));
    } else {
      return OnCallNativeFunction(eventType, data);
    }
    return "";
  }


  public String OnCallNativeFunction(String functionName, JSONObject data) {
    if (functionName == null || functionName.isEmpty()) {
      Log.e(TAG,"[NativeMessageBase.OnCallNativeFunction] functionName is null or empty");
      return "";
    }
    IMessageHandle handle = m_FunctionHandle.get(functionName);
    if (handle != null) {
      return handle.apply(data);
    }
    return "";
  }

  protected String ExecuteHandle(String eventType, JSONObject data){
    IMessageHandle handle = m_Handle.get(eventType);
    if (handle != null) {
      Log.d(TAG,"[NativeMessageBase.ExecuteHandle] execute " + eventType);
      return handle.apply(data);
    }
    return "";
  }

}
