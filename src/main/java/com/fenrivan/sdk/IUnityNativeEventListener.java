/*
 * Receives JSON messages that native code pushes toward Unity.
 */
package com.fenrivan.sdk;

/**
 * Unity和Native消息监听回调(Native直接调用)
 */
public interface IUnityNativeEventListener {
  public void OnNativeCallback(String json);
}
