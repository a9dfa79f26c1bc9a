/*
 * Acts as a launcher that hides the system bars, starts the activity returned by getUnityActivity
 * for result, and finishes itself. isUnityLoaded means a launch is done or pending, and it blocks
 * a second launch until a result or a restart intent clears it. After that, onResume schedules a
 * relaunch. An intent carrying "unityQuit" either relaunches after 500 ms or ends the process.
 */
package com.fenrivan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.brirara.android.GameUSDKActivity;

public class HostActivity extends Activity {
	private static String  TAG = "NativeMessage";

	/**
	 * Set to the newest instance in onCreate; this class never clears it.
	 */
	public static HostActivity sHostActivity;

	/**
	 * Becomes false on the first loadUnity call that gets past the guard, so onResume never
	 * relaunches before the first launch.
	 */
	protected boolean isFirstLoad = true;
	protected boolean isUnityLoaded = false;
	private Handler	m_DelayHandler;
	private Runnable m_DelayLoad;

	public HostActivity() {
		// The handler is bound to the main looper, so delayed launches start the activity on the
		// UI thread.
		m_DelayHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "[Odin] onCreate start");
		super.onCreate(savedInstanceState);
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);

		sHostActivity = this;

		// A zero delay runs the launch synchronously, so this activity has already called finish
		// when onCreate returns.
		loadUnity(0);

		Log.i(TAG, "[Odin] onCreate finish hash : " + this.hashCode());

	}

	private void loadDebugView(){
	}

	@Override
	protected void onResume() {
		Log.i(TAG, String.format("[Odin] onResume hash : %d", this.hashCode()));
		super.onResume();
		// This is true only after a result or a restart cleared the flag. For example, a non-404
		// result for request 1 resets it, and onResume then relaunches after 3000 ms.
		if (!isUnityLoaded && !isFirstLoad) {
			Log.i(TAG, "[Odin] onResume load unity");
			loadUnity(3000);
		}
	}

	protected Class<?> getUnityActivity() {
		return GameUSDKActivity.class;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "[Odin] onNewIntent" + hashCode());
		super.onNewIntent(intent);
		handleIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onDestroy() { 
		Log.i(TAG, "[Odin] onDestroy" + hashCode());
		super.onDestroy();
	}

	protected void handleIntent(Intent intent) {
		if (intent != null) {
			// With "unityQuit" present, a true "restart" extra relaunches after 500 ms; false or
			// absent ends the process.
			if (intent.getExtras() != null && intent.getExtras().containsKey("unityQuit")) {
				if (intent.getExtras().getBoolean("restart")) {
					this.isUnityLoaded = false;
					Log.i(TAG, "[Odin] restart unity");
					loadUnity(500);
				} else {
					Log.i(TAG, "[Odin] finish - quit");
					System.exit(0);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the launch in loadUnity. Result 404 ends the app; any other
		// result allows onResume to relaunch.
		if (requestCode == 1) {
			if (resultCode == 404) {
				Log.i(TAG, "[Odin] onActivityResult finish - quit " + resultCode);
				finishAffinity();
				System.exit(0);
				return;
			}

			this.isUnityLoaded = false;
		}

		Log.i(TAG, String.format("[Odin] onActivityResult requestCode : %d, resultCode : %d， HostActivity Hash : %d", requestCode, resultCode, this.hashCode()));
	}

	@Override
	public void onBackPressed() {
		// super is not called, so pressing back does nothing.
		Log.d(TAG, "onBackPressed");
	}

	protected void loadUnity(int delayMillis) {
		// Returns early when a launch is already done or pending, so repeated calls never queue a
		// second start.
		if (isUnityLoaded) return;//other is loading

		this.isFirstLoad = false;
		
		this.isUnityLoaded = true;
		Log.i(TAG, "[Odin] delay load unity! delayMillis : " + delayMillis);
		// The single runnable is built once and reused. Removing any queued copy first leaves at
		// most one delayed launch posted.
		if (m_DelayLoad != null) {
			m_DelayHandler.removeCallbacks(m_DelayLoad);
		}
		if (m_DelayLoad == null) {
			m_DelayLoad = () -> {
				Log.i(TAG, "[Odin] load UnityActivity");
				Intent intent = new Intent(HostActivity.this, getUnityActivity());
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// Request code 1 is the code onActivityResult checks. This activity finishes right
				// after starting the target.
				startActivityForResult(intent, 1);
				finish();
			};
		}
		// A zero or negative delay runs the launch immediately on the caller's thread.
		if (delayMillis <= 0) {
			m_DelayLoad.run();
		} else {
			m_DelayHandler.postDelayed(m_DelayLoad, delayMillis);
		}
	}

	/**
	 *  判断是否在加载unity中
	 *  @return true : unity存活或加载中，false : unity 被关闭
	 */
	public boolean isLoadedUnity() {
		return isUnityLoaded;
	}
}
