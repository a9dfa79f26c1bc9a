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

    /**
     * Volatile plus the second null check under the class lock means only one instance is ever
     * built, even if several threads call a() at once.
     */
    private static volatile a_2 a;

    public static a_2 a() {
        if (a == null) {
            synchronized (a_2.class) {
                if (a == null) {
                    a = new a_2();
                }
            }
        }
        return a;
    }

    //true：个性化；false：非个性化
    public static boolean b() {
        // Personalization is allowed when consent status is 1, or whenever the region flag is
        // false, whatever the consent status.
        return h() == 1 || !j();
    }

    // application context
    private Context b;
    // user age
    private int e = 0;
    // age restricted (coppa) status
    private int f = 0;
    // whether the user is adult
    private boolean d;
    private boolean c;//true：个性化；false：非个性化
    private Boolean i;//用户最初设置的个性化状态
    private static boolean g = false; // 是否处于欧盟区域
    // gdpr consent status
    private static int h = 0;

    //获取用户年龄
    public int c() {
        return e;
    }

    /**
     * Age is kept in memory and written under "user_age" with a synchronous commit(), using the
     * context stored by a(Context).
     */
    public void a(int userAge, boolean isPoint) {
        this.e = userAge;
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.b);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("user_age", e);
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
        return f;
    }

    /**
     * l() runs only when the value really changes, and after f is assigned, so d() already returns
     * the new value during the notification.
     */
    public void b(int ageRestricted, boolean isPoint) {
        boolean changed = this.f != ageRestricted;
        this.f = ageRestricted;
        if (changed) {
            l();
        }
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.b);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("age_restricted_status", f);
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
        return d;
    }

    //设置用户是否成年
    public void a(boolean isAdult, boolean isPoint) {
        this.d = isAdult;

        if (isPoint) {
            PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
            pointEntity.setIs_minor(this.d ? "0" : "1");
            pointEntity.setAc_type("403");
            pointEntity.setSub_category("adult");
            pointEntity.setCategory("privacy");
            pointEntity.commit();
        }
    }

    // notify all loaded adapters that a privacy setting changed
    private void l() {
        try {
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
        return c;
    }


    /**
     * i keeps only the first value ever passed, so g() can compare later values against it. This
     * setting is not persisted.
     */
    public void b(boolean isPersonalizedAdvertisingOn, boolean isPoint) {
        if (i == null) {
            i = isPersonalizedAdvertisingOn;
        }

        boolean changed = c != isPersonalizedAdvertisingOn;
        this.c = isPersonalizedAdvertisingOn;
        if (changed) {
            l();
        }

        if (isPoint) {
            PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
            pointEntity.setIs_unpersonalized(this.c ? "0" : "1");
            pointEntity.setAc_type("403");
            pointEntity.setSub_category("personalized");
            pointEntity.setCategory("privacy");
            pointEntity.commit();
        }
    }

    // true if never set, or if the current value differs from the first one set
    public boolean g() {
        return i == null || i.booleanValue() != c;
    }

    public static int h() {
        return h;
    }

    /**
     * h is static and written under "consent_status"; adapters are notified only on a change,
     * after the new value is held in h.
     */
    public void c(int gdprConsentStatus, boolean isPoint) {
        boolean changed = h != gdprConsentStatus;
        h = gdprConsentStatus;
        if (changed) {
            l();
        }
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.b);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("consent_status", gdprConsentStatus);
        editor.commit();

        if (isPoint) {
            i(); // gdpr点位
        }
    }

    /**
     * If the consent lookup throws, gdpr_dialog_region is left unset and the point is still
     * committed.
     */
    public void i() {
        PointEntityWMGdpr pointEntity = new PointEntityWMGdpr();
        pointEntity.setUser_consent(String.valueOf(h()));
        pointEntity.setGdpr_region(j() ? "1" : "0");
        try {
            boolean dialogGDRP = WindAdConsentInformation.getInstance(b).isRequestLocationInEeaOrUnknown();
            pointEntity.setGdpr_dialog_region(dialogGDRP ? "1" : "0");
        } catch (Throwable e) {

        }
        pointEntity.setSub_category("consent");
        pointEntity.setCategory("gdpr");
        pointEntity.setAc_type("403");
        pointEntity.commit();
    }

    /**
     * The region is persisted before g is updated. A gdpr point is sent even if the value did not
     * change, and adapters are not notified.
     */
    public void a(boolean extGDPRRegion) {
        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.b);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("gdpr_region", extGDPRRegion);
        editor.commit();

        g = extGDPRRegion;
        i();
    }

    public static boolean j() {
        return g;
    }

    /**
     * A null context leaves all state unchanged. Only gdpr_region is read back here; the stored
     * age, age-restricted and consent values are not.
     */
    public void a(Context context) {
        if (context == null) {
            return;
        }

        // Keeping the application context instead of the passed one avoids holding a reference to
        // an Activity.
        this.b = context.getApplicationContext();

        SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(this.b);
        boolean isGdprRegion = sharedPreferences.getBoolean("gdpr_region", false);
        g = isGdprRegion;
    }

    public Context k() {
        return b;
    }
}
