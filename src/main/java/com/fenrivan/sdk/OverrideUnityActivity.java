package com.fenrivan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts a UnityPlayer that only showUnityView creates. Until then mUnityPlayer is null, and every
 * forwarded callback checks it.
 */
public class OverrideUnityActivity extends Activity implements IUnityPlayerLifecycleEvents {
    private static String TAG = "OverrideUnityActivity";
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    protected String linkGameObjectName;

    private boolean mFirstFocus;
    private boolean mShowUnity;


    /**
     * Must be set before NativeCallUnity; until then messages are logged and dropped.
     */
    public void setGameObjectName(String objectName) {
        Log.i(TAG, "[OverrideUnityActivity] setGameObjectName objectName: " + objectName);
        this.linkGameObjectName = objectName;
    }

    public void NativeCallUnity(String methodName){
        Log.i(TAG, "[OverrideUnityActivity] SendMsg2Unity methodName: " + methodName);
        if(linkGameObjectName == null || linkGameObjectName.isEmpty() ){
            Log.e(TAG, "[OverrideUnityActivity] linkGameObjectName is Empty");
            return;
        }
        // UnitySendMessage is given a string argument, so an empty one is sent when there are no
        // parameters.
        UnityPlayer.UnitySendMessage(linkGameObjectName, methodName, "");
    }


    public void NativeCallUnity(String methodName, Object json){
        Log.i(TAG, "[OverrideUnityActivity] SendMsg2Unity methodName: " + methodName + ", params: " + json);
        if(linkGameObjectName == null || linkGameObjectName.isEmpty() ){
            Log.e(TAG, "[OverrideUnityActivity] linkGameObjectName is Empty");
            return;
        }
        String value = "";
        // Strings pass through unchanged, since serializing them would add quotes and turn abc
        // into "abc".
        if(json instanceof String){
            value = (String)json;
        }
        else{
            value = JSON.toJSONString(json);
        }
        UnityPlayer.UnitySendMessage(linkGameObjectName, methodName, value);
    }

    /**
     * Hook for subclasses to rewrite the "unity" intent extra. It receives null when the intent
     * has no such extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features have to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    //显示Unity画面
    protected void showUnityView()
    {
        // Makes showUnityView one-shot: later calls leave the existing player alone.
        if (mUnityPlayer != null) {
            return;
        }
        mShowUnity = true;
        Log.d(TAG, "showUnityView");
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // Written back before the player is constructed, so the player starts with the rewritten
        // arguments.
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.resume();

        mUnityPlayer.requestFocus();
        // Focus may have arrived before the player existed. It is replayed here, since Unity only
        // learns of focus through windowFocusChanged.
        if (mFirstFocus)
        {
            mUnityPlayer.windowFocusChanged(true);
            Log.d(TAG, "mFirstFocus");
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    // When Unity player unloaded move task to background
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
        if (mUnityPlayer != null) {
            mUnityPlayer.newIntent(intent);
        }
    }

    // Quit Unity
    @Override
    protected void onDestroy ()
    {
        if (mUnityPlayer != null) {
            mUnityPlayer.destroy();
        }
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onStop()
    {
        super.onStop();
        if (mUnityPlayer != null) {
            mUnityPlayer.onStop();
        }
    }

    // Resume Unity
    @Override
    protected void onStart()
    {
        super.onStart();
        if (mUnityPlayer != null) {
            mUnityPlayer.onStart();
        }
    }

    // Pause Unity
    @Override
    protected void onPause()
    {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.onPause();
        }
    }

    // Resume Unity
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mUnityPlayer != null) {
            mUnityPlayer.onResume();
        }
    }

    // Low Memory Unity
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if (mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded; milder trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            if (mUnityPlayer != null) {
                mUnityPlayer.lowMemory();
            }
        }
    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
        // Kept even while there is no player, so showUnityView can replay it.
        mFirstFocus = hasFocus;
    }

    // For some reason the multiple keyevent type is not supported by the ndk.
    // Force event injection by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.onGenericMotionEvent(event);
        }
        return false;
    }

    //Unity 调用Native SDK的方法
    public String UnityCallNative(String context) {
        // Returns the literal "noImplement" unless a subclass overrides it.
        return "noImplement";
    }

    //Unity 调用Native SDK的方法(携带Bean参数)
    public String UnityCallNativeWithBean(String context) {
        return "noImplement";
    }
}
