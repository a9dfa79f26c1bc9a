/*
 * Singleton registry that creates, caches and initializes ad network adapter proxies per channel
 * id. Adapters are built by reflection from a class name obtained through g_2. A class is accepted
 * only if its direct superclass is WMCustomAdapterProxy. The adapters are stored in the concurrent
 * map b, which a_2 also reads when broadcasting privacy changes. a(Context, List) keeps the
 * network list and skips adn 13 when adn 22 is also present. It takes each network's config from
 * preferences, where it is saved under the channel id as Map.toString() text, or else from the
 * network's app id and key, and it appends an entry for each initialized adapter to the static
 * list c.
 */
package com.velrilio.sdk.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velrilio.sdk.WMNetworkConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {

    private static c_2 instance;

    private List<WMNetworkConfig.WMAdnInit> adnInitList;

    /**
     * Maps channel id to adapter proxy; a_2.notifyPrivacyStatusChange() walks its values to broadcast privacy changes.
     */
    public final ConcurrentHashMap<Integer, WMCustomAdapterProxy> b = new ConcurrentHashMap<>();

    private c_2(){

    }

    /**
     * The whole method is synchronized on the class, and the inner block also locks a_2.class;
     * creation happens once.
     */
    public synchronized static c_2 a() {
        if(instance == null){
            synchronized (a_2.class){
                if(instance == null){
                    instance = new c_2();
                }
            }
        }
        return instance;
    }


    /**
     * Looks up by entity.at() through a(Integer), which may already create and cache an adapter.
     * Only when that yields null does it try the class name that g_2.b derives from the entity.
     */
    public WMCustomAdapterProxy a(com.velrilio.sdk.strategy.a_2 entity) {
        synchronized (this) {
            int channelId = entity.at();
            WMCustomAdapterProxy customAdapterProxy = a(channelId);
            if (customAdapterProxy == null) {
                String className = com.velrilio.sdk.utils.g_2.b(entity);

                if (!TextUtils.isEmpty(className)) {
                    try {
                        Class<?> aClass = Class.forName(className);
                        // The getSuperclass() check accepts only direct subclasses; any other
                        // class leaves the result null.
                        if (aClass.getSuperclass() == WMCustomAdapterProxy.class) {
                            customAdapterProxy = (WMCustomAdapterProxy) aClass.newInstance();
                            try {
                                b.put(channelId, customAdapterProxy);
                            } catch (Throwable throwable) {
                                // If the put throws, the new adapter is still returned but is not
                                // cached.
                                return customAdapterProxy;
                            }
                        }
                    } catch (Throwable ignored) {

                    }
                }
            }
            return customAdapterProxy;
        }
    }

    /**
     * Returns the cached adapter for the channel or builds one from g_2.a(channelId). Lookups that
     * synchronize on this instance run one at a time.
     */
    public WMCustomAdapterProxy a(Integer channelId){
        synchronized (this){
            WMCustomAdapterProxy customAdapterProxy = b.get(channelId);
            if (customAdapterProxy == null){
                String className = com.velrilio.sdk.utils.g_2.a(channelId);
                if(!TextUtils.isEmpty(className)){
                    try{
                        Class<?> aClass = Class.forName(className);
                        if(aClass.getSuperclass() == WMCustomAdapterProxy.class){
                            customAdapterProxy = (WMCustomAdapterProxy) aClass.newInstance();
                            try {
                                b.put(channelId, customAdapterProxy);
                            } catch (Throwable throwable){
                                return customAdapterProxy;
                            }
                        }
                    } catch ( Throwable e) {
                        //do nothing
                    }
                }
            }
            return customAdapterProxy;
        }
    }


    public List<WMNetworkConfig.WMAdnInit> b() {
        return adnInitList;
    }


    // true when both adn 13 and adn 22 are in the list
    private boolean hasAdxAndOpenBiddingAdn(List<WMNetworkConfig.WMAdnInit> list) {
        boolean hasAdxAdn = false;
        boolean hasOpenBiddingAdn = false;
        for (int i = 0; i < list.size(); i++) {
            WMNetworkConfig.WMAdnInit network = list.get(i);
            if (network != null) {
                int adnId = network.getAdnId();
                if (adnId == 13) {
                    hasAdxAdn = true;
                }
                if (adnId == 22) {
                    hasOpenBiddingAdn = true;
                }
            }
        }
        return hasAdxAdn && hasOpenBiddingAdn;
    }

    public static Map<Integer, Boolean> a = new HashMap<>();
    public static List<WMNetworkConfig.WMInnerAdnInit> c = new ArrayList<>();

    public void a(Context context, List<WMNetworkConfig.WMAdnInit> adnInitList) {

        // A null or empty list returns early and keeps any previously stored list.
        if ((adnInitList == null) || (adnInitList.isEmpty())) {
            return;
        }
        this.adnInitList = adnInitList;

        WMLogUtil.d("------------initNetwork------------"+this.adnInitList.size());
        boolean requiredAdn = hasAdxAndOpenBiddingAdn(this.adnInitList);
        for (int i = 0; i < this.adnInitList.size(); i++) {
            final WMNetworkConfig.WMAdnInit adnInit = this.adnInitList.get(i);
            if (adnInit != null) {
                int channelId = adnInit.getAdnId();
                // adn 13 is skipped when both adn 13 and adn 22 are configured
                if (channelId == 13 && requiredAdn) {
                    continue;
                }

                SharedPreferences sharedPreferences = com.velrilio.sdk.utils.i_2.a(context);
                // Each network's saved config is read under its channel id as the key; for
                // example, adn 22 reads key "22".
                String configMapString = sharedPreferences.getString(String.valueOf(channelId), null);
                Map<String, Object> configMap = parseConfigMap(configMapString);

                // parseConfigMap returns null when nothing is saved, and then the network entry's
                // appId and apiKey are used.
                if (configMap == null) {
                    configMap = new HashMap<>();
                    configMap.put("appId", adnInit.getAppId());
                    configMap.put("apiKey", adnInit.getAppKey());
                }

                // a(channelId) already tries to create and cache the adapter, so the branch below
                // runs only when that attempt returned null.
                WMCustomAdapterProxy adapterProxy = a(channelId);
                WMLogUtil.d("-------initNetwork-------adapterProxy-----"+(adapterProxy!=null));
                try {
                    if (adapterProxy == null) {
                        String className = com.velrilio.sdk.utils.g_2.a(channelId);
                        WMLogUtil.d("-------initNetwork-------channelId-----"+className);
                        if (!TextUtils.isEmpty(className)) {
                            Class<?> aClass = Class.forName(className);
                            if (aClass.getSuperclass() == WMCustomAdapterProxy.class) {
                                adapterProxy = (WMCustomAdapterProxy) aClass.newInstance();
                                adapterProxy.initializeInnerADN(context, configMap, channelId);
                                adapterProxy.notifyPrivacyStatusChange();
                                b.put(channelId, adapterProxy);
                                WMLogUtil.d("----initNetwork-------channelId-----"+channelId);
                                final WMCustomAdapterProxy finalAdapterProxy = adapterProxy;
                                c.add(new WMNetworkConfig.WMInnerAdnInit() {
                                    @Override
                                    public String getVersion() {
                                        return finalAdapterProxy.getNetworkSdkVersion();
                                    }

                                    @Override
                                    public int getAdnId() {
                                        return channelId;
                                    }

                                    @Override
                                    public String getAppId() {
                                        return adnInit.getAppId();
                                    }

                                    @Override
                                    public String getAppKey() {
                                        return adnInit.getAppKey();
                                    }
                                });
                            }
                        }
                    }
                    // If adapterProxy is still null here, this call throws, and the catch below
                    // logs it and continues with the next network.
                    adapterProxy.initializeInnerADN(context, configMap, channelId);
                    adapterProxy.notifyPrivacyStatusChange();

                    final WMCustomAdapterProxy finalAdapterProxy = adapterProxy;
                    // The version is read from the adapter each time it is asked for, while the
                    // id, app id and key come from this network entry. Nothing in this method
                    // clears c, so repeated calls append again.
                    c.add(new WMNetworkConfig.WMInnerAdnInit() {
                        @Override
                        public String getVersion() {
                            return finalAdapterProxy.getNetworkSdkVersion();
                        }

                        @Override
                        public int getAdnId() {
                            return channelId;
                        }

                        @Override
                        public String getAppId() {
                            return adnInit.getAppId();
                        }

                        @Override
                        public String getAppKey() {
                            return adnInit.getAppKey();
                        }
                    });
                } catch (Throwable throwable){
                    // A failure for one network is logged and does not stop the loop.
                    WMLogUtil.d("-------initNetwork----Throwable-----"+throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }
    }

    // parses a string in Map.toString() form, e.g. "{k1=v1, k2=v2}"
    private Map<String, Object> parseConfigMap(String map) {
        Map<String, Object> paramsMap = null;
        try {
            if (!TextUtils.isEmpty(map)) {
                // Strips the first and last characters, then splits on ", " and "=". For example,
                // "{appId=x, apiKey=y}" gives appId→x and apiKey→y. An entry without "=" throws,
                // is caught, and the entries parsed so far are returned.
                map = map.substring(1, map.length() - 1);
                String[] entries = map.split(", ");
                if (entries.length > 0) {
                    paramsMap = new HashMap<>();
                    for (String entry : entries) {
                        String[] keyValue = entry.split("=");
                        paramsMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsMap;
    }

}
