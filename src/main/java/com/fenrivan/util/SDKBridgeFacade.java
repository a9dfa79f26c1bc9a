/*
 * Fans each call out to every registered BaseSDKBridge in registration order, so the host can hold
 * one object in place of several SDK integrations. Void hooks call each bridge in turn.
 * IsFeatureSupported and GetAdPlatform stop at the first bridge that gives true or a non-zero
 * value. getClassLoader, getResources and getAssets chain, passing each bridge the value the
 * previous one returned. A bridge receives only calls made after its AddBridge, since earlier
 * calls are not replayed.
 */
package com.fenrivan.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class SDKBridgeFacade {
    /**
     * Insertion order sets the call order and decides which bridge wins first-match queries.
     * Duplicates are not rejected, so adding a bridge twice runs its hooks twice.
     */
    protected ArrayList<BaseSDKBridge> m_Bridges = new ArrayList<BaseSDKBridge>();

    public void AddBridge(BaseSDKBridge bridge ){
        m_Bridges.add(bridge);
    }


    public void UnityLogin(){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).UnityLogin();
        }
    }
    public void UnityLogout() {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).UnityLogout();
        }
    }
    public void UnityExit(){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).UnityExit();
        }
    }

    /**
     * Short-circuits: bridges after the first one answering true are not asked. With no bridges it
     * returns false.
     */
    public boolean IsFeatureSupported(int feature) {
        for (int i = 0; i < m_Bridges.size(); i++) {
            if( m_Bridges.get(i).IsFeatureSupported(feature)){
                return true;
            }
        }
        return false;
    }

    public void PerformFeature(int feature) {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).performFeature(feature);
        }
    }
    /**
     * The first non-zero value wins. For example, bridges returning 0, 3 and 5 give 3, and the
     * third bridge is never called. With no bridges, or only zeros, the result is 0.
     */
    public int GetAdPlatform(){
        for (int i = 0; i < m_Bridges.size(); i++) {
            int result = m_Bridges.get(i).GetAdPlatform();
            if( result != 0){
                return result;
            }
        }
        return 0;
    }
    public void OpenGxbUrl(){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).OpenGxbUrl();
        }
    }
    public void OpenWebView(String url){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).OpenWebView(url);
        }
    }
    public void ReportData(JSONObject data){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).ReportData(data);
        }
    }
    public void Pay(JSONObject data){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).Pay(data);
        }
    }
    public void InitAd(JSONObject data){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).InitAd(data);
        }
    }

    public void SetPersonalizedAd(JSONObject data){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).SetPersonalizedAd(data);
        }
    }
    public void OpenPersonalizedAdSettingsDialog(){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).OpenPersonalizedAdSettingsDialog();
        }
    }
    public void LoadAd(JSONObject data){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).LoadAd(data);
        }
    }
    public void ReportAdEvent(JSONObject data){
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).ReportAdEvent(data);
        }
    }

    /**
     * A bridge that throws stops the loop, so later bridges miss the call; every forwarding loop
     * in this class behaves the same way.
     */
    public void onCreate(Bundle bundle)
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onCreate(bundle);
        }
    }
    public void onNewIntent(Intent intent)
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onNewIntent(intent);
        }
    }
    /**
     * Each bridge may replace the loader handed on by the previous one, and a null return keeps
     * the previous value. For example, parent P, bridge A returning A1, then bridge B returning
     * null gives A1. With no bridges, parent itself is returned.
     */
    public ClassLoader getClassLoader(ClassLoader parent)
    {
        ClassLoader ret = parent;
        for (int i = 0; i < m_Bridges.size(); i++) {
            ClassLoader classLoader = m_Bridges.get(i).getClassLoader(ret);
            if(classLoader != null )
            {
                ret = classLoader;
            }
        }
        return ret;
    }
    /**
     * Same chaining as getClassLoader: a null from a bridge leaves the Resources from earlier
     * bridges in place.
     */
    public Resources getResources(Resources parent)
    {
        Resources ret = parent;
        for (int i = 0; i < m_Bridges.size(); i++) {
            Resources resources = m_Bridges.get(i).getResources(ret);
            if(resources != null )
            {
                ret = resources;
            }
        }
        return ret;
    }
    /**
     * Same chaining as getClassLoader, applied to the AssetManager.
     */
    public AssetManager getAssets(AssetManager parent)
    {
        AssetManager ret = parent;
        for (int i = 0; i < m_Bridges.size(); i++) {
            AssetManager assetManager = m_Bridges.get(i).getAssets(ret);
            if(assetManager != null)
            {
                ret = assetManager;
            }
        }
        return ret;
    }
    /**
     * Every bridge sees the same Intent object in order, so changes one bridge makes to it are
     * visible to the bridges after it.
     */
    public void beforeStartActivity(Activity activity, Intent intent)
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).beforeStartActivity(activity, intent);
        }
    }
    public void onStart()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onStart();
        }
    }
    public void onRestart()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onRestart();
        }
    }
    public void onResume()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onResume();
        }
    }
    public void onPause()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onPause();
        }
    }
    public void onStop()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onStop();
        }
    }
    public void onDestroy()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onDestroy();
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }
    public void onConfigurationChanged(Configuration newConfig)
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onConfigurationChanged(newConfig);
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Every bridge is called, and nothing reports back whether any of them handled the press.
     */
    public void onBackPressed()
    {
        for (int i = 0; i < m_Bridges.size(); i++) {
            m_Bridges.get(i).onBackPressed();
        }
    }
}
