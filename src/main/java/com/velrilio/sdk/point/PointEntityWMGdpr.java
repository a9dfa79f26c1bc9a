/*
 * Collects the privacy fields of one tracking point and writes them as a single debug line when
 * commit is called. Each setter stores its value under its own fixed key. Setting a field twice
 * replaces the earlier value but keeps the field's first position. Fields that were never set are
 * left out of the line. commit does not clear anything, so a second commit logs the same values
 * again.
 */
package com.velrilio.sdk.point;

import com.velrilio.sdk.base.WMLogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Privacy tracking point. There is no tracking server here, so commit() hands the point's values
 * to the SDK's debug log in one line.
 */
public class PointEntityWMGdpr {
    /**
     * LinkedHashMap keeps first-insertion order, so calling setCategory("x") and then setAge("18")
     * logs {category=x, age=18}.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setAc_type(String ac_type) {
        values.put("ac_type", ac_type);
    }

    public void setCategory(String category) {
        values.put("category", category);
    }

    public void setSub_category(String sub_category) {
        values.put("sub_category", sub_category);
    }

    public void setAge(String age) {
        values.put("age", age);
    }

    public void setAge_restricted(String age_restricted) {
        values.put("age_restricted", age_restricted);
    }

    public void setIs_minor(String is_minor) {
        values.put("is_minor", is_minor);
    }

    public void setIs_unpersonalized(String is_unpersonalized) {
        values.put("is_unpersonalized", is_unpersonalized);
    }

    public void setUser_consent(String user_consent) {
        values.put("user_consent", user_consent);
    }

    public void setGdpr_region(String gdpr_region) {
        values.put("gdpr_region", gdpr_region);
    }

    public void setGdpr_dialog_region(String gdpr_dialog_region) {
        values.put("gdpr_dialog_region", gdpr_dialog_region);
    }

    public void commit() {
        // The map's toString builds the line, e.g. point {ac_type=1, category=gdpr}; a null passed
        // to a setter prints as null.
        WMLogUtil.d("point " + values);
    }
}
