/*
 * Connects the game's native bridge to the GameUSDK singleton, so that Unity requests and activity
 * events both reach the SDK. Activity lifecycle callbacks are forwarded to the SDK one-to-one.
 * Login, logout, exit, pay, data reporting and ad requests become SDK calls, and their listeners
 * send results back through NativeCallUnity as NativeMessageType codes with small JSON payloads.
 * onCreate has to run first: it hands the activity to the SDK, then on the UI thread registers the
 * switch-account listener and starts SDK init. Failure payloads use the keys "code" and "errMsg",
 * and -1 marks failures the bridge detects or catches itself.
 */
package com.brirara.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoadAdListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.listener.GameUSwitchAccountListener;
import com.game.usdk.model.GameUADConfig;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUser;
import com.fenrivan.app.MainUnityActivity;
import com.fenrivan.message.NativeMessageType;
import com.fenrivan.util.BaseSDKBridge;

public class GameUSDKActivityBridge extends BaseSDKBridge {

	public GameUSDKActivityBridge(MainUnityActivity app) {
		super(app);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] OnCreate");
		// Called synchronously, before any UI-thread work is posted, so the SDK has seen the
		// activity and its saved state before init runs.
		GameUSDK.getInstance().onCreate(GetActivity(), savedInstanceState);

		Log.i(USDK.TAG, "[GameUSDKActivityBridge] OnCreate 1");

        // The switch-account listener is registered inside the same runnable, just before init. An
        // account switch is therefore routed from the moment init starts.
        runOnUiThread(() -> {
            Log.i(USDK.TAG, "[GameUSDKActivityBridge] setSwitchAccountListener");
            GameUSDK.getInstance().setSwitchAccountListener(new GameUSwitchAccountListener() {
                @Override
                public void logoutSuccess() {
                    Log.i(USDK.TAG, "[GameUSDKActivityBridge] SDKListener - logoutSuccess");
                    // A logout caused by an account switch sends the same NativeLogout message as
                    // an explicit UnityLogout, so Unity receives identical signals for both.
                    NativeCallUnity(NativeMessageType.NativeLogout);
                }

                @Override
                public void logoutFail(int code, String msg) {
                    // This failure is only logged; Unity receives no message for it.
                    Log.i(USDK.TAG, "[GameUSDKActivityBridge] SDKListener - logoutFail");
                }

                });

            Log.i(USDK.TAG, "[GameUSDKActivityBridge] GameUSDK.getInstance().init call");
            GameUSDK.getInstance().init(GetActivity(), new GameUInitListener() {
                @Override
                public void initSuccess() {
                    Log.i(USDK.TAG, "[GameUSDKActivityBridge] GameUSDK.getInstance().initSuccess");
                    // SetSDKInited runs before AfterSDKInit, so the inited state is already
                    // recorded when the activity's post-init work starts.
                    SetSDKInited();
                    GetActivity().AfterSDKInit();
                        }

                        @Override
                public void initFail(int code, String msg) {
                    // Builds the text for the toast and the log. For example, code 5 with msg "x"
                    // gives "SDK Init Failed, code: 5, msg: x". SetSDKInitFailed then records the
                    // same code and msg.
                    String text = "SDK Init Failed, code: " + code +", msg: " + msg;
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    Log.e(USDK.TAG, "[GameUSDKActivityBridge] GameUSDK.getInstance().initFail."+text);
                    SetSDKInitFailed(code, msg);
                }
            });
        });
	}

	@Override
    public void UnityLogin() {
        Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogin - 0");

        // Returns at once; the outcome reaches Unity only through one of the two listener
        // callbacks below.
        GameUSDK.getInstance().login(GetActivity(), new GameULoginListener() {
			@Override
			public void loginSuccess(GameUser user) {
				Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogin - loginSuccess");

				String pid = GameUSDK.getInstance().getPlatformId();
				// gid and childGameId both come from USDK.getChildGameId(), so the payload carries
				// the same value under two keys. fgid is read from the static field when the
				// callback fires.
				String gid = USDK.getChildGameId();
				String appId = GameUSDK.getInstance().getAppId();
				String childGameId = USDK.getChildGameId();
				String clientId = GameUSDK.getInstance().getClientId();
				String token = user.getToken();
				String uid = user.getUid();
				String puid = user.getPuid();
				String uname = user.getUname();

				// The log omits token, puid and uname, although all three go into the payload
				// below.
				Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogin - pid: " + pid + ", gid: " + gid + ", uid: " + uid + ", appId: " + appId + ", childGameId: " + childGameId + ", clientId: " + clientId);

				// The success payload has ten keys, and it is the only place the session token is
				// handed to Unity.
				JSONObject params = new JSONObject();

				params.put("pid", pid);
				params.put("gid", gid);
				params.put("fgid", USDK.fgid);
				params.put("appId", appId);
				params.put("childGameId", childGameId);
				params.put("clientId", clientId);
				params.put("token", token);
				params.put("uid", uid);
				params.put("puid", puid);
				params.put("uname", uname);

				NativeCallUnity(NativeMessageType.NativeLoginSuccess, params);
			}

			@Override
			public void loginFail(int code, String errMsg) {
				Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogin - loginFail. code: " + code + ", errMsg: " + errMsg);

				// Login failures pass the SDK's own code and message through unchanged.
				JSONObject params = new JSONObject();
				params.put("code", code);
				params.put("errMsg", errMsg);

				NativeCallUnity(NativeMessageType.NativeLoginFail, params);
			}
		});
    }

	@Override
	public void UnityLogout() {
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogout - 0");
		
		// Like login, the result arrives asynchronously; only success is reported to Unity.
		GameUSDK.getInstance().logout(GetActivity(), new GameULogoutListener() {
			@Override
			public void logoutSuccess() {
				Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogout - logoutSuccess");
				NativeCallUnity(NativeMessageType.NativeLogout);
			}

			@Override
			public void logoutFail(int code, String errMsg) {
				// A failed logout is only logged, so Unity keeps its logged-in state.
				Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityLogout - logoutFail");
			}
		});
	}

	@Override
	public void UnityExit() {
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityExit - 0");
		// The app quits only when the SDK calls exitSuccess; if that callback never fires, the
		// game keeps running.
		GameUSDK.getInstance().exit(GetActivity(), new GameUExitListener() {
			@Override
			public void exitSuccess() {
				Log.i(USDK.TAG, "[GameUSDKActivityBridge] UnityExit - 1");
				MainUnityActivity.doQuit();
			}
		});
	}

	@Override
    public boolean IsFeatureSupported(int type) 
    {
        // Plain pass-through of the same check that performFeature and the ad methods use.
        return GameUSDK.getInstance().isFeatureSupported(type);
    }

	@Override
    public void performFeature(int type) 
    {
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] performFeature. type: "+type);
        // Unsupported types are logged and dropped; the caller receives no failure message.
        if(GameUSDK.getInstance().isFeatureSupported(type))
        {
            GameUSDK.getInstance().performFeature(type);
        }
		else
		{
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] performFeature. unsupport type: "+type);
		}
    }

	@Override
	public int GetAdPlatform()
	{
		// 18: 广告功能
		if(GameUSDK.getInstance().isFeatureSupported(18))
		{
			// Reached only when the ad feature is supported; the plugin's value is returned
			// unchanged.
			int adPlatform = GameUSDK.getInstance().getAdPlugin().getAdPlatform(GetActivity());
			Log.i(USDK.TAG, "[GameUSDKActivityBridge] GetAdPlatform: " + adPlatform);
			return adPlatform;
		}
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] GetAdPlatform: not supported");
		// Here 0 stands for "ads not supported".
		return 0;
	}

	@Override
	public void OpenGxbUrl()
	{
		// Opens a fixed web page with ACTION_VIEW in whatever app handles it. If no app can handle
		// it, startActivity throws, and the catch shows a toast asking the user to install a
		// browser.
		Intent intent = new Intent();
        // 指定Action
        intent.setAction(Intent.ACTION_VIEW);
        // 设置uri，设置显示的网站
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        intent.setData(uri);
		try{
			startActivity(intent);
		}catch(Throwable t){
			Toast.makeText(this.GetActivity(), "请先安装浏览器", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
    public void OpenWebView(String url) 
    {
        // Pass-through; the url is not checked here.
        GameUSDK.getInstance().openWebView(url);
    }

	@Override
    public void ReportData(JSONObject data) 
    {
        // fastjson's getIntValue returns 0 for a missing key, so both a missing and an explicit
        // zero dataType are rejected. For example, {"dataType":3,...} proceeds, while {} stops
        // here.
        int dataType = data.getIntValue("dataType");
        if (dataType == 0) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] ReportData. dataType == 0");
            return;
        }

        Log.i(USDK.TAG, "[GameUSDKActivityBridge] ReportData. dataType: "+dataType);

        GameUGameData gameData = createGameData(data);

        // createGameData does not read dataType, so it is set on the result afterwards.
        gameData.setDataType(dataType);
        GameUSDK.getInstance().reportData(gameData);
    }

	@Override
    public void Pay(JSONObject payInfo) 
    {
        Log.i(USDK.TAG, "[GameUSDKActivityBridge] Pay - start");

        try {
            // Required fields are read without checks. A missing string key becomes null, and a
            // missing numeric key becomes 0, which then reaches the SDK order as is.
            GameUOrder gameOrder = new GameUOrder();
            
            // 设置基本支付信息
            gameOrder.setCpOrderId(payInfo.getString("orderId"));
            gameOrder.setProductId(payInfo.getString("productId"));
            gameOrder.setProductName(payInfo.getString("productName"));
            gameOrder.setRealPayMoney(payInfo.getFloatValue("realPayMoney"));
            gameOrder.setRadio(payInfo.getIntValue("radio"));
            gameOrder.setGameCoin(payInfo.getIntValue("gameCoin"));
            
            // 设置服务器信息
            gameOrder.setServerId(payInfo.getIntValue("serverId"));
            gameOrder.setServerName(payInfo.getString("serverName"));
            
            // 设置角色信息
            gameOrder.setRoleId(payInfo.getString("roleId"));
            gameOrder.setRoleName(payInfo.getString("roleName"));
            gameOrder.setRoleLevel(payInfo.getIntValue("roleLevel"));
            
            // 设置可选的角色信息
            if (payInfo.containsKey("roleType")) {
                gameOrder.setRoleType(payInfo.getString("roleType"));
            }

			if (payInfo.containsKey("roleBronLevel")) {
                gameOrder.setRoleBronLevel(payInfo.getString("roleBronLevel"));
            }

            if(payInfo.containsKey("partyName")){
                gameOrder.setPartyName(payInfo.getString("partyName"));
            }

            if(payInfo.containsKey("roleLevelMTime")){
                gameOrder.setRoleLevelMTime(payInfo.getString("roleLevelMTime"));
            }

            if(payInfo.containsKey("orderTime")){
                gameOrder.setOrderTime(payInfo.getString("orderTime"));
            }
            
            // 设置可选的签名信息
            if (payInfo.containsKey("sign")) {
                gameOrder.setSign(payInfo.getString("sign"));
            }
            
            // 设置可选的子游戏ID
            if (payInfo.containsKey("childGameId")) {
                gameOrder.setChildGameId(payInfo.getString("childGameId"));
            }
            
            // 设置扩展信息
            if (payInfo.containsKey("ext")) {
                gameOrder.setExt(payInfo.getString("ext"));
            }

            Log.i(USDK.TAG, "[GameUSDKActivityBridge] Pay - calling GameUSDK.pay with orderId: " + gameOrder.getCpOrderId());

            // 调用支付接口
            GameUSDK.getInstance().pay(GetActivity(), gameOrder, new GameUPayListener() {
                @Override
                public void paySuccess() {
                    Log.i(USDK.TAG, "[GameUSDKActivityBridge] Pay - paySuccess");
                    // Success carries no payload; Unity only learns that this order succeeded.
                    NativeCallUnity(NativeMessageType.OnPaySuccess);
                }

                @Override
                public void payFail(int code, String errMsg) {
                    Log.e(USDK.TAG, "[GameUSDKActivityBridge] Pay - payFail. code: " + code + ", errMsg: " + errMsg);
                    JSONObject result = new JSONObject();
                    result.put("code", code);
                    result.put("errMsg", errMsg);
                    NativeCallUnity(NativeMessageType.OnPayFail, result);
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown while building the order or calling pay, such as a value
            // the JSON getters cannot convert. It reports them to Unity as OnPayFail with code -1,
            // the same message type the SDK failure uses.
            Log.e(USDK.TAG, "[GameUSDKActivityBridge] Pay - Exception: " + e.getMessage());
            e.printStackTrace();
            
            // 发送错误回调
            JSONObject result = new JSONObject();
            result.put("code", -1);
            result.put("errMsg", "支付异常: " + e.getMessage());
            NativeCallUnity(NativeMessageType.OnPayFail, result);
        }
    }

	// ==================== 广告相关方法实现 ====================

	@Override
	public void InitAd(JSONObject params) {
		// Read before the feature check, so it is null when the key is missing, and it is logged
		// either way.
		String adAppId = params.getString("adAppId");
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] InitAd - adAppId: " + adAppId);
		
		// Unlike SetPersonalizedAd, an unsupported build still answers Unity, with
		// NativeAdInitFail and code -1, so a caller waiting for an init result is not left
		// hanging.
		if (!GameUSDK.getInstance().isFeatureSupported(18)) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] InitAd - 包体不支持广告功能");
			JSONObject result = new JSONObject();
			result.put("code", -1);
			result.put("errMsg", "包体不支持广告功能");
			NativeCallUnity(NativeMessageType.NativeAdInitFail, result);
			return;
		}

		try {
			// 初始化广告
			GameUSDK.getInstance().getAdPlugin().initAd(GetActivity(), adAppId, new GameUInitListener() {
				@Override
				public void initSuccess() {
					Log.i(USDK.TAG, "[GameUSDKActivityBridge] InitAd - 广告初始化成功");
					NativeCallUnity(NativeMessageType.NativeAdInitSuccess);
				}

				@Override
				public void initFail(int code, String msg) {
					Log.e(USDK.TAG, "[GameUSDKActivityBridge] InitAd - 广告初始化失败. code: " + code + ", msg: " + msg);
					JSONObject result = new JSONObject();
					result.put("code", code);
					result.put("errMsg", msg);
					NativeCallUnity(NativeMessageType.NativeAdInitFail, result);
				}
			});
		} catch (Exception e) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] InitAd - Exception: " + e.getMessage());
			e.printStackTrace();
			JSONObject result = new JSONObject();
			result.put("code", -1);
			result.put("errMsg", "广告初始化异常: " + e.getMessage());
			NativeCallUnity(NativeMessageType.NativeAdInitFail, result);
		}
	}

	@Override
	public void SetPersonalizedAd(JSONObject params) {
		// getBooleanValue yields false for a missing key, so absent input turns personalized ads
		// off.
		boolean enabled = params.getBooleanValue("enabled");
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] SetPersonalizedAd - enabled: " + enabled);
		
		// This returns silently, with no Unity message, as do OpenPersonalizedAdSettingsDialog and
		// ReportAdEvent; only InitAd and LoadAd report the unsupported case.
		if (!GameUSDK.getInstance().isFeatureSupported(18)) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] SetPersonalizedAd - 包体不支持广告功能");
			return;
		}

		try {
			GameUSDK.getInstance().getAdPlugin().setPersonalizedAd(enabled);
			Log.i(USDK.TAG, "[GameUSDKActivityBridge] SetPersonalizedAd - 设置成功");
		} catch (Exception e) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] SetPersonalizedAd - Exception: " + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void OpenPersonalizedAdSettingsDialog() {
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] OpenPersonalizedAdSettingsDialog");
		
		if (!GameUSDK.getInstance().isFeatureSupported(18)) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] OpenPersonalizedAdSettingsDialog - 包体不支持广告功能");
			return;
		}

		try {
			GameUSDK.getInstance().getAdPlugin().openPersonalizedAdSettingsDialog(GetActivity());
			Log.i(USDK.TAG, "[GameUSDKActivityBridge] OpenPersonalizedAdSettingsDialog - 打开成功");
		} catch (Exception e) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] OpenPersonalizedAdSettingsDialog - Exception: " + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void LoadAd(JSONObject params) {
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - params: " + params.toJSONString());
		
		if (!GameUSDK.getInstance().isFeatureSupported(18)) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - 包体不支持广告功能");
			JSONObject result = new JSONObject();
			result.put("code", -1);
			result.put("errMsg", "包体不支持广告功能");
			NativeCallUnity(NativeMessageType.NativeAdError, result);
			return;
		}

		try {
			// 解析广告参数
			String adCodeId = params.getString("adCodeId");
			// adPlayModel is always passed to the builder, including 0 when missing.
			int adPlayModel = params.getIntValue("adPlayModel");
			String mediaExtra = params.getString("mediaExtra");
			int zoneId = params.getIntValue("zoneId");
			String sceneId = params.getString("sceneId");

			// 构建 GameUADConfig
			GameUADConfig.Builder configBuilder = new GameUADConfig.Builder();
			configBuilder.setAdCde(adCodeId);
			configBuilder.setAdPlayModel(adPlayModel);
			// Optional settings are applied only when meaningful. Null or empty strings are
			// skipped, and zoneId only counts when positive, so a zoneId of 0 or a missing one
			// leaves the builder's default.
			if (mediaExtra != null && !mediaExtra.isEmpty()) {
				configBuilder.setMediaExtra(mediaExtra);
			}
			if (zoneId > 0) {
				configBuilder.setZoneId(zoneId);
			}
			if (sceneId != null && !sceneId.isEmpty()) {
				configBuilder.setSceneId(sceneId);
			}

			GameUADConfig adConfig = configBuilder.build();

			// 加载广告
			GameUSDK.getInstance().getAdPlugin().loadAd(GetActivity(), adConfig, new GameULoadAdListener() {
				@Override
				public void onAdComplete(String mediaExtra) {
					Log.i(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - onAdComplete. mediaExtra: " + mediaExtra);
					JSONObject result = new JSONObject();
					// Hands the mediaExtra the SDK supplies at completion back to Unity, so the
					// caller can match the reward to its request.
					result.put("mediaExtra", mediaExtra);
					NativeCallUnity(NativeMessageType.NativeAdComplete, result);
				}

				@Override
				public void onAdCached() {
					Log.i(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - onAdCached");
					NativeCallUnity(NativeMessageType.NativeAdCached);
				}

				@Override
				public void onAdShow() {
					Log.i(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - onAdShow");
					NativeCallUnity(NativeMessageType.NativeAdShow);
				}

				@Override
				public void onAdError(int code, String msg) {
					Log.e(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - onAdError. code: " + code + ", msg: " + msg);
					JSONObject result = new JSONObject();
					result.put("code", code);
					result.put("errMsg", msg);
					NativeCallUnity(NativeMessageType.NativeAdError, result);
				}
			});
		} catch (Exception e) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] LoadAd - Exception: " + e.getMessage());
			e.printStackTrace();
			JSONObject result = new JSONObject();
			result.put("code", -1);
			result.put("errMsg", "加载广告异常: " + e.getMessage());
			// Exceptions here share NativeAdError with SDK-reported errors, distinguished only by
			// code -1.
			NativeCallUnity(NativeMessageType.NativeAdError, result);
		}
	}

	@Override
	public void ReportAdEvent(JSONObject params) {
		Log.i(USDK.TAG, "[GameUSDKActivityBridge] ReportAdEvent - params: " + params.toJSONString());
		
		if (!GameUSDK.getInstance().isFeatureSupported(18)) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] ReportAdEvent - 包体不支持广告功能");
			return;
		}

		try {
			// All four values go to the plugin as read: missing ints become 0 and missing strings
			// become null, with no validation.
			int zoneId = params.getIntValue("zoneId");
			String sceneId = params.getString("sceneId");
			int adBehaviorEvent = params.getIntValue("adBehaviorEvent");
			String extData = params.getString("extData");

			// 上报广告事件
			GameUSDK.getInstance().getAdPlugin().reportAdEvent(zoneId, sceneId, adBehaviorEvent, extData);
			Log.i(USDK.TAG, "[GameUSDKActivityBridge] ReportAdEvent - 上报成功");
		} catch (Exception e) {
			Log.e(USDK.TAG, "[GameUSDKActivityBridge] ReportAdEvent - Exception: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// ==================== 广告相关方法实现结束 ====================

    @Override
    public ClassLoader getClassLoader(ClassLoader baseClassLoader){
        // Resource, asset and class-loader lookups are all delegated, so whatever the SDK returns
        // replaces the base object passed in.
        return GameUSDK.getInstance().getClassLoader(baseClassLoader);
    }

    @Override
    public Resources getResources(Resources resources){
        return GameUSDK.getInstance().getResources(resources);
    }

    @Override
    public AssetManager getAssets(AssetManager assets){
        return GameUSDK.getInstance().getAssets(assets);
    }

    @Override
    public void beforeStartActivity(Activity activity, Intent intent){
        // Lets the SDK inspect or alter the intent before the activity launches it.
        GameUSDK.getInstance().beforeStartActivity(activity, intent);
    }

    private GameUGameData createGameData(JSONObject data){
        // serverId is read as a string here, whereas Pay reads it with getIntValue. The same JSON
        // key is therefore typed differently on the two paths.
        String zoneId = data.getString("serverId");
        String zoneName = data.getString("serverName");
        String roleId = data.getString("roleId");
        String roleName = data.getString("roleName");
        int roleLevel = data.getIntValue("roleLevel");
        // Times and levels are read as ints, which are 0 when missing, and later turned into
        // strings.
        int roleCTime = data.getIntValue("roleCTime");
        int roleLevelMTime = data.getIntValue("roleLevelMTime");
        String roleType = data.getString("roleType");
        int roleBronLevel = data.getIntValue("roleBronLevel");
        String partyName = data.getString("partyName");
        int vipLevel = data.getIntValue("vipLevel");
        int balance = data.getIntValue("balance");
        int totalCoin = data.getIntValue("totalCoin");
        int consumeCoin = data.getIntValue("consumeCoin");
        long power = data.getLongValue("power");

        GameUGameData gameData = new GameUGameData();
        gameData.setZoneId(zoneId);
        gameData.setZoneName(zoneName);
        gameData.setRoleId(roleId);
        gameData.setRoleName(roleName);
        gameData.setRoleLevel(roleLevel);
        // String conversion via +"": for example, a roleCTime of 1234 becomes "1234", and a
        // missing one becomes "0" rather than null.
        gameData.setRoleCTime(roleCTime+"");
        gameData.setRoleLevelMTime(roleLevelMTime+"");
        gameData.setRoleType(roleType);
        gameData.setPartyName(partyName);
        gameData.setRoleBronLevel(roleBronLevel+"");
        gameData.setVipLevel(vipLevel+"");
        // balance and power are set as numbers, while the other counters are converted to strings
        // to match their setters.
        gameData.setBalance(balance);
        gameData.setTotleCoin(totalCoin+"");
        gameData.setConsumeCoin(consumeCoin+"");
        gameData.setPower(power);

        return gameData;
    }

    @Override
    public void onStart()
    {
        // Each lifecycle callback below forwards directly to the SDK method of the same name, with
        // no logic of its own.
        GameUSDK.getInstance().onStart();
    }

    @Override
    public void onRestart()
    {
        GameUSDK.getInstance().onRestart();
    }

    @Override
    public void onResume()
    {
        GameUSDK.getInstance().onResume();
    }

    @Override
    public void onPause()
    {
        GameUSDK.getInstance().onPause();
    }

    @Override
    public void onStop()
    {
        GameUSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy()
    {
        GameUSDK.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        GameUSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwarded unchanged, so results from screens the SDK started reach it.
        GameUSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        GameUSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
    {
        // Permission results go to the SDK for every request code, not only its own.
        GameUSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

	@Override
	public void onBackPressed()
	{
		// The back key never quits directly; it goes through the SDK exit flow, as UnityExit does,
		// and quits only when exitSuccess fires.
		GameUSDK.getInstance().exit(GetActivity(), new GameUExitListener() {
			@Override
			public void exitSuccess() {
				MainUnityActivity.doQuit();
			}
		});
	}
}
