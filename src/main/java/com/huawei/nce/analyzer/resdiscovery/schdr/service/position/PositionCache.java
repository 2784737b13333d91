/*
 * Keeps one shared pair of per-key counters, one for successfully collected objects and one for
 * failed ones, stored as decimal strings in maps reached through the single static instance. Each
 * counter call raises the key's count by one and returns the count divided by 10000, so callers
 * see a value that steps up once per ten thousand calls.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.position;

import java.util.HashMap;
import java.util.Map;

/**
 * 采集任务进度缓存
 *
 */
public class PositionCache {
    private Map<String, String> resultMap = new HashMap<String, String>();// 采集成功对象缓存

    private Map<String, String> errortMap = new HashMap<String, String>();

    private static final PositionCache INSTANCE = new PositionCache();

    public static PositionCache getInstance() {
        return INSTANCE;
    }

    /**
     * 采集成功对象计数
     *
     * @param subId
     * @return
     */
    public int resultCounter(String subId) {
        // Locking on the map keeps concurrent callers for the same key from losing increments.
        synchronized (resultMap) {
            int newCounter = -1;
            int conuter;
            // The first call for a key stores 0 and returns 0; later calls parse, add one and
            // store back, so the 10001st call stores 10000 and returns 1.
            if (!resultMap.containsKey(subId)) {
                newCounter = 0;
                resultMap.put(subId, String.valueOf(0));
            } else {
                conuter = Integer.parseInt(resultMap.get(subId));
                resultMap.remove(subId);
                newCounter = conuter + 1;
                resultMap.put(subId, String.valueOf(newCounter));
            }

            return newCounter / 10000;
        }

    }

    /**
     * 采集失败对象计数
     *
     * @param subId
     * @return
     */
    public int errorCounter(String subId) {
        // Works like resultCounter on the failure map under its own lock, so success and failure
        // counting never block each other.
        synchronized (errortMap) {
            int newCounter = -1;
            int conuter;
            if (!errortMap.containsKey(subId)) {
                newCounter = 0;
                errortMap.put(subId, String.valueOf(0));
            } else {
                conuter = Integer.parseInt(errortMap.get(subId));
                errortMap.remove(subId);
                newCounter = conuter + 1;
                errortMap.put(subId, String.valueOf(newCounter));
            }

            return newCounter / 10000;
        }

    }

}
