package com.velrilio.sdk.a;

import org.json.JSONObject;

/**
 * Reward-check data for one load: the check body, the reward URL, the impression URL and a status.
 */
class k_2 {

    // reward url
    private String f;
    // check body
    private JSONObject e;

    // impression url
    private String g;

    public String a() {
        return g;
    }

    public String b() {
        return f;
    }

    public k_2(JSONObject checkBody, String rewardUrl, String impUrl) {
        this.e = checkBody;
        this.f = rewardUrl;
        this.g = impUrl;
    }

    // status values
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;


    private int d;

    /**
     * The status is not checked against a, b or c; a new item reads 0, which equals a.
     */
    public void a(int status) {
        this.d = status;
    }

    public JSONObject c() {
        return e;
    }


    public int d() {
        return d;
    }
}
