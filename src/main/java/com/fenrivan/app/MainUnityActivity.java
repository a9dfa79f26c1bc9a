/*
 * Hosts the Unity player and routes lifecycle callbacks, results, permission results,
 * configuration changes, resource and class-loader lookups, and every activity start through one
 * SDKBridgeFacade. Unity-to-native string calls go to SdkNativeBridge. onCreate publishes the
 * instance and the current context, runs the InitBridges hook, and then calls the facade's
 * onCreate. It then installs the listener from InitNativeBridge and finally calls Init, which
 * shows the Unity view. The class also stores SDK init state set from outside, and its static
 * doRestart and doQuit either relaunch the app or end the process.
 */
package com.fenrivan.app;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fenrivan.message.DefaultNativeMessage;
import com.fenrivan.message.NativeMessageBase;
import com.fenrivan.sdk.OverrideUnityActivity;
import com.fenrivan.sdk.SdkNativeBridge;
import com.fenrivan.util.NativeUtility;
import com.fenrivan.util.SDKBridgeFacade;
import com.fenrivan.util.SDKContext;

public class MainUnityActivity extends OverrideUnityActivity {
    static String TAG = "NativeMessage";

    /**
     * Holds the last created instance until it is destroyed. doRestart and doQuit do nothing while
     * it is null.
     */
    public static MainUnityActivity Instance;

    /**
     * Set only by doQuit and read only for logging in onUnityPlayerQuitted.
     */
    public static boolean QuitFlag = false;
    /**
     * Set by doRestart and read here only in the onUnityPlayerQuitted log line.
     */
    private boolean m_Restart = false;//是否重启游戏
    /**
     * Init flags only ever move to true in this class. The fail code stays 0 and the message stays
     * null until SetSDKInitFailed runs.
     */
    private boolean m_IsSDKInited = false;
    private boolean m_IsSDKInitFailed = false;
    private int m_SDKInitFailCode = 0;
    private String m_SDKInitFailMsg;

    /**
     * Created during construction, so the getResources, getAssets and getClassLoader overrides
     * have a facade to delegate to before onCreate runs.
     */
    private SDKBridgeFacade bridgeFacade = new SDKBridgeFacade();

    public SDKBridgeFacade GetBridgeFacade(){
        return bridgeFacade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "[MainUnityActivity] onCreate");
        super.onCreate(savedInstanceState);
        Log.i(TAG, "[MainUnityActivity] onCreate 1");

        // Published before the bridges are set up, so the static doRestart and doQuit can act on
        // this activity.
        Instance = this;

		NativeUtility.mCurrentContext = this;

        // InitBridges does nothing here and runs before the facade's onCreate receives the saved
        // state.
        InitBridges(bridgeFacade);
        bridgeFacade.onCreate(savedInstanceState);


        // The listener is installed before Init, so it is in place once the Unity view is shown.
        SdkNativeBridge.SetUnityListener(InitNativeBridge());
        Init();
    }


    protected void InitBridges(SDKBridgeFacade bridgeFacade){
    }
    
    /**
     * The default listener wraps this activity.
     */
    protected NativeMessageBase InitNativeBridge() {
        return new DefaultNativeMessage(this);
    }
    
    protected void Init() {
        showUnityView();
    }

    @Override
    public String UnityCallNative(String message) {
        // Returns the bridge's reply string as is.
        return SdkNativeBridge.UnityCallNative(message);
    }

    @Override
    public String UnityCallNativeWithBean(String data){
        return SdkNativeBridge.UnityCallNativeWithBean(data);
    }

    public boolean IsSDKInited() {
        return m_IsSDKInited;
    }

    public void SetSDKInited() {
        this.m_IsSDKInited = true;
    }

    public boolean IsSDKInitFailed() {
        return m_IsSDKInitFailed;
    }

    public int GetSDKInitFailCode() {
        return m_SDKInitFailCode;
    }

    public String GetSDKInitFailMsg() {
        return m_SDKInitFailMsg;
    }

    /**
     * Records the failure flag, code and message together, and leaves m_IsSDKInited untouched.
     */
    public void SetSDKInitFailed(int code, String msg) {
        m_IsSDKInitFailed = true;
        m_SDKInitFailCode = code;
        m_SDKInitFailMsg = msg;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The facade sees the new intent before handleIntent, and setIntent runs last.
        bridgeFacade.onNewIntent(intent);

        handleIntent(intent);
        // keep the latest intent available through getIntent()
        setIntent(intent);
    }

    @Override
    public void onUnityPlayerQuitted() {
        Log.i(TAG, "[Odin] MainUnityActivity onUnityPlayerQuitted! m_Restart" + m_Restart);
        if (QuitFlag) {
            //如果是真正退出
            Log.i(TAG, "[Odin] QuitFlag == true");
        }
    }

    protected void handleIntent(Intent intent) {
        if (intent != null) {
            intent.getExtras();
        }
    }

    /**
     * On the UI thread, this starts a background thread that starts this package's launch intent
     * with CLEAR_TOP and then kills the current process. The UI thread meanwhile finishes the
     * activity.
     */
    public static void doRestart() {
        if (Instance != null) {
            Instance.m_Restart = true;
            Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Thread() {
                        public void run() {
                            Intent launchIntent = Instance.getApplicationContext().getPackageManager().getLaunchIntentForPackage(Instance.getBaseContext().getPackageName());
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Instance.startActivity(launchIntent);
                            // Killing the process right after requesting the launch means the
                            // relaunched app starts in a new process.
                            Process.killProcess(Process.myPid());
                        }
                    }.start();
                    Instance.finish();
                }
            });
        }
    }

    public static void doQuit() {
        if (Instance != null) {
            // The flag is set before finish and exit, so onUnityPlayerQuitted can log a real quit.
            QuitFlag = true;
            Instance.finish();
            System.exit(0);
        }
    }

    /**
     * Adds two 300×200 buttons at x=10 over the Unity player: Restart at y=100 and Exit at y=300.
     * Since 100+200 is 300, they stack without overlapping.
     */
    public void addDebugControlsToUnityFrame() {
        Button restartButton = new Button(this);
        restartButton.setText("Restart");
        restartButton.setX(10);
        restartButton.setY(100);

        restartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainUnityActivity.doRestart();
            }
        });

        int w = 300;
        int h = 200;
        mUnityPlayer.addView(restartButton, w, h);

        Button quitButton = new Button(this);
        quitButton.setText("Exit");
        quitButton.setX(10);
        quitButton.setY(300);

        quitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainUnityActivity.doQuit();
            }
        });

        mUnityPlayer.addView(quitButton, w, h);
    }

    /**
     * Each lifecycle override calls super first and then forwards the event to the facade.
     */
    @Override protected void onStart() {
        super.onStart();
        bridgeFacade.onStart();
    }
    @Override protected void onRestart() {
        super.onRestart();
        bridgeFacade.onRestart();
    }

    @Override protected void onResume() {
        super.onResume();
        bridgeFacade.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        bridgeFacade.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
        bridgeFacade.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        bridgeFacade.onDestroy();
        // Cleared only when it still points at this instance, so a newer instance keeps its
        // reference.
        if (Instance == this) {
            Instance = null;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridgeFacade.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bridgeFacade.onConfigurationChanged(newConfig);
    }

    @Override
    public ClassLoader getClassLoader() {
        // The facade receives the platform's value and returns the one to use.
        return bridgeFacade.getClassLoader(super.getClassLoader());
    }
    @Override
    public Resources getResources() {
        return bridgeFacade.getResources(super.getResources());
    }

    @Override
    public AssetManager getAssets() {
        return bridgeFacade.getAssets(super.getAssets());
    }


    @Override
    public void startActivity(Intent intent) {
        // Both startActivity and startActivityForResult hand the intent to the facade before the
        // platform starts it.
        bridgeFacade.beforeStartActivity(this, intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        bridgeFacade.beforeStartActivity(this, intent);
        super.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        bridgeFacade.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back handling is left entirely to the facade.
        bridgeFacade.onBackPressed();
    }

    /**
     * Defaults in this class: no SDK context, SDK type 0, and AfterSDKInit does nothing.
     */
    public SDKContext GetSDKContext() { return null; }
    public int GetSDKType() { return 0; }

    public void AfterSDKInit() {  }


}
