/*
 * Stand-in for Sigmob's consent information (com.sigmob.windad.consent), which cannot be had here.
 * No location lookup is made, so the user's region is unknown and the answer is always true.
 */
package com.sigmob.windad.consent;

import android.content.Context;

public class WindAdConsentInformation {
    private static final WindAdConsentInformation s_Instance = new WindAdConsentInformation();

    public static WindAdConsentInformation getInstance(Context context) {
        return s_Instance;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
