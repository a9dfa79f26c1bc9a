/*
 * Lazily created singleton mapping load ids to k_2 reward check items in a plain HashMap. A
 * repeated load id replaces the earlier item, and b(String) returns null for an empty or unknown
 * id.
 */
package com.velrilio.sdk.a;

import android.text.TextUtils;

import java.util.HashMap;

class l_2 {
    private HashMap<String, k_2> rewardCheckItems = new HashMap<>();

    public void a(String loadId, k_2 rewardCheckItem) {
        rewardCheckItems.put(loadId, rewardCheckItem);
    }

    public void a(String loadId) {
        rewardCheckItems.remove(loadId);
    }

    public static l_2 a() {
        return a_2.instance;
    }

    /**
     * The holder class creates the instance on the first a() call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class a_2 {
        static l_2 instance = new l_2();
    }

    private l_2() {

    }

    public k_2 b(String loadId) {
        if (TextUtils.isEmpty(loadId)) {
            return null;
        }
        return rewardCheckItems.get(loadId);
    }
}
