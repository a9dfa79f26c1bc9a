/*
 * Lists the message names shared by Unity and native code, each with an integer code. The names
 * serve as handler map keys, and the codes are sent back to Unity as the "type" field of pushed
 * messages.
 */
package com.fenrivan.message;

public enum NativeMessageType 
{
    //region Common
    GetChannel(getNextValue()),
    GetSdkContext(getNextValue()),
    GetSdkType(getNextValue()),
    
    /**
     * Codes follow declaration order starting at 0, so Login is 3 and Pay is 43. Inserting or
     * moving a constant renumbers every constant after it.
     */
    Login(getNextValue()),
    NativeLoginSuccess(getNextValue()),
    NativeLoginFail(getNextValue()),
    AutoLogin(getNextValue()),
    OnAutoLogin(getNextValue()),
    FacebookLogin(getNextValue()),
    OnFacebookLogin(getNextValue()),

    IsSDKInited(getNextValue()),
    IsSDKInitFailed(getNextValue()),
    SDKInit(getNextValue()),
    OnSDKInit(getNextValue()),
    GetSDKInitFailCode(getNextValue()),
    GetSDKInitFailMsg(getNextValue()),

    IsFeatureSupported(getNextValue()),
    PerformFeature(getNextValue()),

    //endregion
    
    //region Ad
    GetAdPlatform(getNextValue()),
    
    InitAd(getNextValue()),
    NativeAdInitSuccess(getNextValue()),
    NativeAdInitFail(getNextValue()),
    
    SetPersonalizedAd(getNextValue()),
    OpenPersonalizedAdSettingsDialog(getNextValue()),
    LoadAd(getNextValue()),//加载广告
    NativeAdComplete(getNextValue()),
    NativeAdCached(getNextValue()),
    NativeAdShow(getNextValue()),
    NativeAdError(getNextValue()),
    ReportAdEvent(getNextValue()),
    //endregion

    //region GXB
    OpenGxbUrl(getNextValue()),
    OpenWebView(getNextValue()),
    //endregion

    //region Account
    Logout(getNextValue()),
    NativeLogout(getNextValue()),
    Exit(getNextValue()),//退出游戏
    OpenUserCenterView(getNextValue()),//打开用户中心
    OnOpenUserCenterView(getNextValue()),//打开用户中心
    BackToLogin(getNextValue()), //切换账号的时候需要返回登录界面
    ChangeAccount(getNextValue()),//切换账号
    //endregion

    //region ReportData
    ReportData(getNextValue()),
    ReportServer(getNextValue()),
    ReportEvent(getNextValue()),
    ReportCreateRole(getNextValue()),
    //endregion

    //region Pay
    Pay(getNextValue()),
    OnPaySuccess(getNextValue()),
    OnPayFail(getNextValue()),
    //endregion

    //region GoogleSKU
    RequestGoogleSkuDetail(getNextValue()),
    OnRequestGoogleSkuDetail(getNextValue()),

    InAppPurchase(getNextValue()),
    OnInAppPurchase(getNextValue()),
    //endregion
    
    
    ;


    NativeMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
    /**
     * While the constants are being created this field still holds its default 0, because its
     * initializer runs only after them. The getNextValue calls therefore yield 0, 1, 2 and so on,
     * after which the initializer sets the field back to 0.
     */
    private static int counter = 0;
    private static int getNextValue() {
        return counter++;
    }
}
