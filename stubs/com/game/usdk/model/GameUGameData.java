/*
 * Stand-in for the game SDK's reported game data (com.game.usdk), which cannot be had here. It
 * keeps the values that were set, in order, and prints them as JSON, so a log shows what was reported.
 */
package com.game.usdk.model;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameUGameData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setDataType(int dataType) {
        values.put("dataType", dataType);
    }

    public void setZoneId(String zoneId) {
        values.put("zoneId", zoneId);
    }

    public void setZoneName(String zoneName) {
        values.put("zoneName", zoneName);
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

    public void setRoleCTime(String roleCTime) {
        values.put("roleCTime", roleCTime);
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        values.put("roleLevelMTime", roleLevelMTime);
    }

    public void setRoleType(String roleType) {
        values.put("roleType", roleType);
    }

    public void setPartyName(String partyName) {
        values.put("partyName", partyName);
    }

    public void setRoleBronLevel(String roleBronLevel) {
        values.put("roleBronLevel", roleBronLevel);
    }

    public void setVipLevel(String vipLevel) {
        values.put("vipLevel", vipLevel);
    }

    public void setBalance(int balance) {
        values.put("balance", balance);
    }

    public void setTotleCoin(String totleCoin) {
        values.put("totleCoin", totleCoin);
    }

    public void setConsumeCoin(String consumeCoin) {
        values.put("consumeCoin", consumeCoin);
    }

    public void setPower(long power) {
        values.put("power", power);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(values);
    }
}
