/*
 * Robolectric tests that set SDK state through the test adapters of channels 13 and 22, then read
 * the results back from shared preferences, the recorded inits in Adn22Adapter.inits, the log and
 * the returned objects. The first test records, at each notification an adapter gets, the three
 * privacy values it can read right then, so one list checks both how many notifications came and
 * in what order the values changed.
 */
package com.velrilio.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirara.android.GameHarness;
import com.velrilio.sdk.WMNetworkConfig;
import com.velrilio.sdk.adapter.Adn13Adapter;
import com.velrilio.sdk.adapter.Adn22Adapter;
import com.velrilio.sdk.adapter.Adn7Adapter;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;
import com.velrilio.sdk.utils.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VelrilioSdkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void privacySettingsAreStoredAndRealChangesNotifyEachAdapter() {
        List<String> notified = new ArrayList<>();
        a_2 privacy = a_2.a();
        // Cleared first so that only the two adapters put in below are notified and the expected
        // list can be compared exactly.
        c_2.a().b.clear();
        for (int channel = 1; channel <= 2; channel++) {
            // The anonymous subclass overrides Adn22Adapter's empty notifyPrivacyStatusChange so
            // that each notification leaves one entry.
            c_2.a().b.put(channel, new Adn22Adapter() {
                @Override
                public void notifyPrivacyStatusChange() {
                    notified.add(privacy.d() + " " + a_2.h() + " " + privacy.f());
                }
            });
        }
        privacy.a(context);
        privacy.a(30, false);
        privacy.b(1, false);
        privacy.b(1, false);
        privacy.c(1, true);
        SharedPreferences prefs = i_2.a(context);
        assertEquals(30, prefs.getInt("user_age", 0));
        assertEquals(1, prefs.getInt("age_restricted_status", 0));
        assertEquals(1, prefs.getInt("consent_status", 0));
        // Each notifying call adds one entry per adapter, so the four expected entries, two
        // identical pairs, mean that two of the five calls above notified.
        assertEquals(Arrays.asList("1 0 false", "1 0 false", "1 1 false", "1 1 false"), notified);
        // The logged line is compared as a whole string, so the order of its keys matters as much
        // as their values.
        assertEquals("{user_consent=1, gdpr_region=0, gdpr_dialog_region=1, sub_category=consent, category=gdpr, ac_type=403}",
                GameHarness.last(WMLogUtil.TAG, "point "));

        privacy.b(true, false);
        // The new last entry ends in true, so this call notified again and changed the third value
        // each entry reads.
        assertEquals("1 1 true", notified.get(notified.size() - 1));
        privacy.b(false, false);
        assertTrue(privacy.g());
        privacy.b(true, false);
        assertFalse(privacy.g());

        privacy.a(true);
        assertTrue(prefs.getBoolean("gdpr_region", false));
        privacy.c(0, false);
        assertFalse(a_2.b());
        privacy.c(1, false);
        assertTrue(a_2.b());

        // The stored flag is written directly and read in again through a(context), so the next
        // c(0, false) is expected to leave b() true, unlike the earlier c(0, false).
        prefs.edit().putBoolean("gdpr_region", false).commit();
        privacy.a(context);
        privacy.c(0, false);
        assertTrue(a_2.b());
        prefs.edit().putBoolean("gdpr_region", true).commit();
        // After this call with a null context, k() is still expected to give the context passed
        // before.
        privacy.a((Context) null);
        assertFalse(a_2.j());
        assertSame(context, privacy.k());
    }

    /**
     * Both id strings come from the channel id: 22 gives app22 and key22. This lets each recorded
     * init show which entry an adapter received.
     */
    private static WMNetworkConfig.WMAdnInit adn(int adnId) {
        return new WMNetworkConfig.WMAdnInit() {
            public int getAdnId() {
                return adnId;
            }

            public String getAppId() {
                return "app" + adnId;
            }

            public String getAppKey() {
                return "key" + adnId;
            }
        };
    }

    @Test
    public void networksAreInitialisedThroughTheAdapterOfTheirChannel() {
        c_2 networks = c_2.a();
        networks.b.clear();
        // inits is a static list that every test adapter appends to, so entries from another test
        // would break the exact comparisons below.
        Adn22Adapter.inits.clear();
        networks.a(context, Arrays.asList(adn(13), adn(22)));
        // Channel 13 was passed too, but only 22 is recorded here. The full list at the end shows
        // that 13 is recorded by the next call, which passes it alone.
        assertEquals(Collections.singletonList("22 app22 key22"), Adn22Adapter.inits);
        List<WMNetworkConfig.WMAdnInit> only13 = Collections.singletonList(adn(13));
        networks.a(context, only13);
        networks.a(context, null);
        networks.a(context, new ArrayList<>());
        // The null and empty calls add no init, as the three entries expected at the end show. b()
        // still gives the very list passed before them.
        assertSame(only13, networks.b());

        // A value stored under the channel id "22" is expected to override the passed app22 and
        // key22: the third recorded init reads saved and savedKey.
        i_2.a(context).edit().putString("22", "{appId=saved, apiKey=savedKey}").commit();
        networks.a(context, Collections.singletonList(adn(22)));
        assertEquals(Arrays.asList("22 app22 key22", "13 app13 key13", "22 saved savedKey"), Adn22Adapter.inits);

        assertNull(networks.a(7));
        // Adn7Adapter extends Adn22Adapter rather than WMCustomAdapterProxy directly, and its
        // entry is expected to give null. Adn13Adapter's entry gives an instance that id 9 then
        // returns.
        assertNull(networks.a(new com.velrilio.sdk.strategy.a_2(8, Adn7Adapter.class.getName())));
        WMCustomAdapterProxy custom = networks.a(new com.velrilio.sdk.strategy.a_2(9, Adn13Adapter.class.getName()));
        assertTrue(custom instanceof Adn13Adapter);
        assertSame(custom, networks.a(9));
    }

    @Test
    public void rewardChecksAreFoundByLoadIdUntilRemoved() {
        k_2 check = new k_2(null, "reward-url", "imp-url");
        l_2.a().a("load-1", check);
        // The same object that was stored is expected back by its load id until a("load-1") is
        // called for that id.
        assertSame(check, l_2.a().b("load-1"));
        l_2.a().a("load-1");
        assertNull(l_2.a().b("load-1"));
        assertNull(l_2.a().b(""));
    }
}
