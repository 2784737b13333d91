/*
 * Keeps SSH key fingerprints in memory as a two-level map, from uuid to snmpId to fingerprint,
 * behind one shared instance. Every read, add and clear locks the outer map, so pool threads can
 * add entries while other code reads or clears them.
 */
package com.huawei.nce.analyzer.app.sshkey.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * ssh key finger print set cache, for console display
 *
 */
public class FPCache {
    private static final FPCache INSTANCE = new FPCache();

    /**
     * The outer key is the uuid, and each inner map holds one fingerprint per snmpId. A later add
     * for the same pair replaces the earlier value.
     */
    private Map<String, HashMap<String, String>> fpMap = new HashMap<String, HashMap<String, String>>();

    /**
     * get instance
     *
     * @return component
     */
    public static FPCache getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getFPData(String uuid) {
        synchronized (fpMap) {
            // Returns null when nothing was added for this uuid or it has been cleared.
            return fpMap.get(uuid);
        }
    }

    public void addFPData(String uuid, String snmpId, String fp) {
        synchronized (fpMap) {
            HashMap<String, String> tmpMap = null;
            /** 第一次为该设备添加内存对象 **/
            if (!fpMap.containsKey(uuid)) {
                tmpMap = new HashMap<String, String>();
                tmpMap.put(snmpId, fp);
                fpMap.put(uuid, tmpMap);
            }
            /** 操作已有数据 **/
            else {
                tmpMap = fpMap.get(uuid);
                if (tmpMap.containsKey(snmpId)) {
                    tmpMap.remove(snmpId);
                }
                tmpMap.put(snmpId, fp);
            }
        }
    }

    public void clearCache(String uuid) {
        synchronized (fpMap) {
            if (fpMap.containsKey(uuid)) {
                fpMap.remove(uuid);
            }
        }
    }
}
