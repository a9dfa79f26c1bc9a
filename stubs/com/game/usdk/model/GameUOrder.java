/*
 * Stand-in for the game SDK's payment order (com.game.usdk), which cannot be had here. It keeps
 * the values that were set, in order, and prints them as JSON, so a log shows what the order carried.
 */
package com.game.usdk.model;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameUOrder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public String getCpOrderId() {
        return (String) values.get("cpOrderId");
    }

    public void setCpOrderId(String cpOrderId) {
        values.put("cpOrderId", cpOrderId);
    }

    public void setProductId(String productId) {
        values.put("productId", productId);
    }

    public void setProductName(String productName) {
        values.put("productName", productName);
    }

    public void setRealPayMoney(float realPayMoney) {
        values.put("realPayMoney", realPayMoney);
    }

    public void setRadio(int radio) {
        values.put("radio", radio);
    }

    public void setGameCoin(int gameCoin) {
        values.put("gameCoin", gameCoin);
    }

    public void setServerId(int serverId) {
        values.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        values.put("serverName", serverName);
    }

    public void setRoleId(String roleId) {
        values.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        values.put("roleName", roleName);
    }

    public void setRoleLevel(int roleLevel) {
        values.put("roleLevel", roleLevel);
    }

    public void setRoleType(String roleType) {
        values.put("roleType", roleType);
    }

    public void setRoleBronLevel(String roleBronLevel) {
        values.put("roleBronLevel", roleBronLevel);
    }

    public void setPartyName(String partyName) {
        values.put("partyName", partyName);
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        values.put("roleLevelMTime", roleLevelMTime);
    }

    public void setOrderTime(String orderTime) {
        values.put("orderTime", orderTime);
    }

    public void setSign(String sign) {
        values.put("sign", sign);
    }

    public void setChildGameId(String childGameId) {
        values.put("childGameId", childGameId);
    }

    public void setExt(String ext) {
        values.put("ext", ext);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(values);
    }
}
