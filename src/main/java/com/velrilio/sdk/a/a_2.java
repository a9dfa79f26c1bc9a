/*
 * Lazily created singleton holding ad privacy settings: user age, an age-restricted (COPPA)
 * status, an adult flag, the personalized-ad choice, the GDPR region and the GDPR consent status.
 * The setters for age, age restriction, consent and region write to the SharedPreferences returned
 * by i_2.a. Most setters can optionally commit a PointEntityWMGdpr event with ac_type "403".
 * Changes to age restriction, personalization or consent call notifyPrivacyStatusChange(), which
 * walks the adapters held in c_2's channel map. Call a(Context) first: the preference writes pass
 * the stored context, which is null until then, and only the GDPR region is read back from
 * preferences there.
 */
package com.velrilio.sdk.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.sigmob.windad.consent.WindAdConsentInformation;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;
import com.velrilio.sdk.point.PointEntityWMGdpr;

/**
 * 广告SDK 设置隐私信息类
 */
public class a_2 {

    private static volatile a_2 instance;

    /**
     * Double-checked locking on a volatile field, so every thread sees one fully built instance.
     */
    public static a_2 a() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }

    //true：个性化；false：非个性化
    public static boolean b() {
        // Reads the static consent and region values. For example, region false gives true
        // whatever the consent, region true with consent 1 gives true, and region true with
        // consent 0 gives false.
        return h() == 1 || !j();
    }

    private Context context;
    private int userAge = 0;
    // coppa
    private int ageRestrictedStatus = 0;
    private boolean isAdult;
    private boolean personalizedAdvertising;//true：个性化；false：非个性化
    private Boolean initialPersonalizedAdvertising;//用户最初设置的个性化状态
    /**
     * gdprRegion and consentStatus are static, so the static h(), j() and b() can read them
     * without going through the singleton.
     */
    private static boolean gdprRegion = false; // 是否处于欧盟区域
    private static int consentStatus = 0;

    //获取用户年龄
    public int c() {
        return userAge;
    }

    /**
     * commit() writes the age synchronously before the optional age event is sent.
     */
    public void a(int userAge, boolean isPoint) {
        this.userAge = userAge;
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("user_age", this.userAge);
        editor.commit();

        if (isPoint) {
            PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
            pointEntity.setAge(String.valueOf(userAge));
            pointEntity.setAc_type("403");
            pointEntity.setSub_category("age");
            pointEntity.setCategory("privacy");
            pointEntity.commit();
        }
    }

    //获取是否coppa状态
    public int d() {
        return ageRestrictedStatus;
    }

    /**
     * Adapters are notified only when the value really changes, and after it is assigned, so d()
     * already returns the new value during the notification.
     */
    public void b(int ageRestricted, boolean isPoint) {
        boolean changed = this.ageRestrictedStatus != ageRestricted;
        this.ageRestrictedStatus = ageRestricted;
        if (changed) {
            notifyPrivacyStatusChange();
        }
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("age_restricted_status", ageRestrictedStatus);
        editor.commit();

        if (isPoint) {
            PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
            pointEntity.setAge_restricted(String.valueOf(ageRestricted));
            pointEntity.setAc_type("403");
            pointEntity.setSub_category("coppa");
            pointEntity.setCategory("privacy");
            pointEntity.commit();
        }
    }

    //是否成年
    public boolean e() {
        return isAdult;
    }

    //设置用户是否成年
    public void a(boolean isAdult, boolean isPoint) {
        // Unlike the other setters, the adult flag is not persisted and adapters are not notified.
        // The event stores the inverse as is_minor, so "0" means adult.
        this.isAdult = isAdult;

        if (isPoint) {
            PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
            pointEntity.setIs_minor(this.isAdult ? "0" : "1");
            pointEntity.setAc_type("403");
            pointEntity.setSub_category("adult");
            pointEntity.setCategory("privacy");
            pointEntity.commit();
        }
    }

    // notify all loaded adapters that a privacy setting changed
    private void notifyPrivacyStatusChange() {
        try {
            // If one adapter throws, the rest of the loop is skipped; the exception is only
            // printed.
            for (WMCustomAdapterProxy custom : c_2.a().b.values()) {
                if (custom != null) {
                    custom.notifyPrivacyStatusChange();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取个性化广告
    public boolean f() {
        return personalizedAdvertising;
    }


    /**
     * initialPersonalizedAdvertising keeps only the first value ever passed, so g() can compare
     * later values against it. This setting is not persisted.
     */
    public void b(boolean isPersonalizedAdvertisingOn, boolean isPoint) {
        if (initialPersonalizedAdvertising == null) {
            initialPersonalizedAdvertising = isPersonalizedAdvertisingOn;
        }

        boolean changed = personalizedAdvertising != isPersonalizedAdvertisingOn;
        this.personalizedAdvertising = isPersonalizedAdvertisingOn;
        if (changed) {
            notifyPrivacyStatusChange();
        }

        if (isPoint) {
            PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
            pointEntity.setIs_unpersonalized(this.personalizedAdvertising ? "0" : "1");
            pointEntity.setAc_type("403");
            pointEntity.setSub_category("personalized");
            pointEntity.setCategory("privacy");
            pointEntity.commit();
        }
    }

    // true if never set, or if the current value differs from the first one set
    public boolean g() {
        // The Boolean is unboxed only after the null check. For example, first set true and then
        // false gives true, and setting it back to true gives false.
        return initialPersonalizedAdvertising == null || initialPersonalizedAdvertising != personalizedAdvertising;
    }

    public static int h() {
        return consentStatus;
    }

    /**
     * The consent status is static and written under "consent_status"; adapters are notified only
     * on a change, after the new value is held.
     */
    public void c(int gdprConsentStatus, boolean isPoint) {
        boolean changed = consentStatus != gdprConsentStatus;
        consentStatus = gdprConsentStatus;
        if (changed) {
            notifyPrivacyStatusChange();
        }
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("consent_status", gdprConsentStatus);
        editor.commit();

        if (isPoint) {
            i(); // gdpr点位
        }
    }

    /**
     * Builds the event from the current consent status and region. If WindAdConsentInformation
     * throws, gdpr_dialog_region is left unset and the event is still committed.
     */
    public void i() {
        PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
        pointEntity.setUser_consent(String.valueOf(h()));
        pointEntity.setGdpr_region(j() ? "1" : "0");
        try {
            boolean dialogGDRP = WindAdConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
            pointEntity.setGdpr_dialog_region(dialogGDRP ? "1" : "0");
        } catch (Throwable e) {

        }
        pointEntity.setSub_category("consent");
        pointEntity.setCategory("gdpr");
        pointEntity.setAc_type("403");
        pointEntity.commit();
    }

    /**
     * The region is persisted before it is held in memory. A gdpr point is sent even if the value
     * did not change, and adapters are not notified.
     */
    public void a(boolean extGDPRRegion) {
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("gdpr_region", extGDPRRegion);
        editor.commit();

        gdprRegion = extGDPRRegion;
        i();
    }

    public static boolean j() {
        return gdprRegion;
    }

    public void a(Context context) {
        if (context == null) {
            return;
        }

        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();

        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.context);
        gdprRegion = sharedPreferences.getBoolean("gdpr_region", false);
    }

    /**
     * Returns null until a(Context) has been called with a non-null context.
     */
    public Context k() {
        return context;
    }
}
