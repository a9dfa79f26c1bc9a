package com.fenrivan.util;

/**
 * Plain holder of identifiers; every field starts null and nothing here validates them.
 */
public class SDKContext {
    //用户ID
    public String pid;
    //账号ID
    public String clientId;
    //游戏简码
    public String gameCode;
    //应用标识
    public String gid;
    //父级应用标识
    public String fgid;

    public String childGameId;
    //游戏密钥
    public String gameKey;
    //渠道标识
    public String appId;
    //应用平台
    public String plat;

}
