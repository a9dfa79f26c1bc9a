/*
 * Base class for per-SDK bridges. It keeps the MainUnityActivity passed to its constructor and
 * forwards activity services to it: context, UI-thread posting, finish, startActivity, SDK init
 * status and messages to Unity. Every lifecycle, account, feature and ad hook is an empty default,
 * and the getClassLoader, getResources and getAssets hooks return their argument unchanged.
 * Subclasses override only what their SDK needs. SDKBridgeFacade calls these hooks on each
 * registered bridge, so a default here means the facade gets no effect from that bridge.
 */
package com.fenrivan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.fenrivan.app.MainUnityActivity;
import com.fenrivan.message.NativeMessageType;

public class BaseSDKBridge {
    /**
     * Set once in the constructor and never reassigned. Every forwarding method dereferences it,
     * so constructing with null makes those calls throw NullPointerException.
     */
    private MainUnityActivity m_Activity;
    public BaseSDKBridge(MainUnityActivity activity){
        m_Activity = activity;
    }

    public MainUnityActivity GetActivity() {
        return m_Activity;
    }
    public void SetSDKInited(){
        m_Activity.SetSDKInited();
    }
    public void SetSDKInitFailed(int code, String msg){
        m_Activity.SetSDKInitFailed(code, msg);
    }

    public Context getApplicationContext(){
        return m_Activity.getApplicationContext();
    }

    public void runOnUiThread(Runnable r){
        m_Activity.runOnUiThread(r);
    }

    /**
     * Only the enum constant's name() string reaches the activity, so renaming a NativeMessageType
     * constant changes the message text the receiving side sees.
     */
    public void NativeCallUnity(NativeMessageType type){
        m_Activity.NativeCallUnity(type.name());
    }
    public void NativeCallUnity(NativeMessageType type, Object arg){
        m_Activity.NativeCallUnity(type.name(),arg);
    }

    protected void finish(){
        m_Activity.finish();
    }

    protected void startActivity(Intent intent)
    {
        m_Activity.startActivity(intent);
    }

    // region 生命周期相关

    public void onCreate(Bundle bundle)
    {

    }
    public void onNewIntent(Intent intent)
    {

    }
    /**
     * The facade chains this hook: each bridge receives the previous bridge's result, and a null
     * return is skipped. An override should therefore return a replacement or parent, never a
     * partial value.
     */
    public ClassLoader getClassLoader(ClassLoader parent)
    {
        return parent;
    }
    public Resources getResources(Resources parent)
    {
        return parent;
    }
    public AssetManager getAssets(AssetManager parent)
    {
        return parent;
    }

    public void beforeStartActivity(Activity activity, Intent intent)
    {

    }

    public void onStart()
    {

    }
    public void onRestart()
    {

    }
    public void onResume()
    {

    }
    public void onPause()
    {

    }
    public void onStop()
    {

    }
    public void onDestroy()
    {

    }
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }
    public void onConfigurationChanged(Configuration newConfig)
    {

    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

    }

    public void onBackPressed()
    {

    }
    // endregion

    // region 账号相关

    public void UnityLogin()
    {

    }
    public void UnityLogout()
    {

    }
    public void UnityExit()
    {

    }
    // endregion

    // region 额外功能相关（扩展）
    public boolean IsFeatureSupported(int feature){
        // No support by default, so the facade's IsFeatureSupported returns true only when some
        // subclass overrides this.
        return false;
    }
    public void performFeature(int feature){

    }
    // endregion


    // region 广告相关

    public void OpenGxbUrl(){

    }
    public void OpenWebView(String url){

    }
    public void ReportData(JSONObject data){

    }
    public void Pay(JSONObject data){

    }
    public int GetAdPlatform(){
        // 0 means no ad platform; the facade treats 0 as "ask the next bridge", so a non-zero
        // override takes precedence over later bridges.
        return 0;
    }
    public void InitAd(JSONObject data){

    }

    public void SetPersonalizedAd(JSONObject data)
    {

    }
    public void OpenPersonalizedAdSettingsDialog()
    {

    }
    public void LoadAd(JSONObject data){

    }
    public void ReportAdEvent(JSONObject data){

    }
    // endregion
}
