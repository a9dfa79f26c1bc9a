/*
 * Holds one reward check item: a JSON check body and reward and impression URLs, all fixed at
 * construction, plus a status set through a(int).
 */
package com.velrilio.sdk.a;

import org.json.JSONObject;

class k_2 {

    private String rewardUrl;
    private JSONObject checkBody;

    private String impUrl;

    public String a() {
        return impUrl;
    }

    public String b() {
        return rewardUrl;
    }

    public k_2(JSONObject checkBody, String rewardUrl, String impUrl) {
        this.checkBody = checkBody;
        this.rewardUrl = rewardUrl;
        this.impUrl = impUrl;
    }

    // status values
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;


    /**
     * Starts at 0, which equals constant a; a(int) stores any int without checking it against the
     * constants.
     */
    private int status;

    public void a(int status) {
        this.status = status;
    }

    public JSONObject c() {
        return checkBody;
    }


    public int d() {
        return status;
    }
}
