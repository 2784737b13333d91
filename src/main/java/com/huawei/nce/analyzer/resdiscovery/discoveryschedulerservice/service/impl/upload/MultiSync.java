/*
 * Keeps a process-wide set of claimed ids under one fixed key, and lets callers claim or release
 * them under a class-wide lock. updateNetRange claims the ids not already held and writes into the
 * caller's map which ones this call got, and clearNetRange releases the ids marked true. The two
 * IGP methods reuse the same set as a single-holder flag through the IGPCOLLECTING marker.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * MultiSync.
 */
public class MultiSync {
    /**
     * IGPCOLLECTING IGP采集标志.
     */
    private static final String IGPCOLLECTING = "[]igpcollecting";

    /**
     * netRangeKey.
     */
    private static final String NETRANGE_KEY = "com.puer.svc.dscv.range";

    /**
     * Maps each netRangeKey to device ids.
     */

    private static Map<String, Set<String>> multiSyncMap = new HashMap<>();

    /**
     * updateNetRange 上报任务数据.
     *
     * @param devices devices
     * @return LLCECode
     */
    public synchronized LLCECode updateNetRange(Map<String, Boolean> devices) {
        // The class lock is what serializes callers across instances, because the map is static
        // and the method-level lock covers only this instance.
        synchronized (MultiSync.class) {
            Set<String> taskNetRange = new HashSet<>(devices.keySet());
            Set<String> netRange = multiSyncMap.getOrDefault(NETRANGE_KEY, new HashSet<>());
            final Set<String> diffDevIds = new HashSet<>(taskNetRange);
            // Example: the set holds {a} and devices has keys a and b; the difference is {b}, the
            // set becomes {a, b}, and the loop below sets a=false and b=true.
            diffDevIds.removeAll(netRange);
            netRange.addAll(diffDevIds);
            // Putting the set back is what stores it on the first call, when getOrDefault returned
            // a fresh set.
            multiSyncMap.put(NETRANGE_KEY, netRange);

            for (Map.Entry<String, Boolean> entry : devices.entrySet()) {
                if (diffDevIds.contains(entry.getKey())) {
                    entry.setValue(true);
                } else {
                    entry.setValue(false);
                }
            }
            return LLCECode.OK;
        }
    }

    /**
     * clearNetRange 清除指定任务数据.
     *
     * @param devices devices
     * @return LLCECode
     */
    public synchronized LLCECode clearNetRange(Map<String, Boolean> devices) {
        synchronized (MultiSync.class) {
            Set<String> netRange = multiSyncMap.get(NETRANGE_KEY);
            for (Map.Entry<String, Boolean> entry : devices.entrySet()) {
                // Only entries marked true are released, so passing back the map filled by
                // updateNetRange releases exactly what that call claimed; a true id not in the set
                // throws, and removals made earlier in the loop stay done.
                if (entry.getValue() && !netRange.remove(entry.getKey())) {
                    throw new IllegalArgumentException("failed to remove. deviceId is not in netRange");
                }
            }
            return LLCECode.OK;
        }
    }

    /**
     * igpColStatus标志更新.
     */
    public synchronized LLCECode updateIgpColStatus() {
        Map<String, Boolean> value = new HashMap<>(1);
        value.put(IGPCOLLECTING, false);
        LLCECode ret = updateNetRange(value);
        if (!ret.isOK()) {
            return ret;
        }
        // True means this call added the marker; false means another caller already holds it.
        if (value.get(IGPCOLLECTING)) {
            return LLCECode.OK;
        } else {
            return LLCECode.TASK_CONFLICT;
        }
    }

    /**
     * igpColStatus标志清除.
     */
    public synchronized LLCECode clearIgpColStatus() {
        synchronized (MultiSync.class) {
            Set<String> netRange = multiSyncMap.get(NETRANGE_KEY);
            if (netRange.remove(IGPCOLLECTING)) {
                return LLCECode.OK;
            } else {
                return LLCECode.NOT_EXIST;
            }
        }
    }

}
