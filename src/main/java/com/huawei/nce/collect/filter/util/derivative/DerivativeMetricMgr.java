/*
 * Maps sensor xpaths to derived-metric calculators, built once when the manager is first used. The
 * older and newer xpath forms of the same statistic are each registered with the result of its own
 * create() call on the same factory constant, so both spellings get the same kind of calculation.
 * A lazy holder class creates the single manager on the first getInstance call, and the map is not
 * changed after construction.
 */
package com.huawei.nce.collect.filter.util.derivative;

import com.huawei.nce.collect.filter.util.derivative.util.XpathInstanceFactory;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.XpathInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 按xpath管理衍生指标计算实例
 */
public final class DerivativeMetricMgr {
    private static final String CPU_XPATH = "huawei-devm:devm/cpuInfos/cpuInfo";
    private static final String NEW_CPU_XPATH = "huawei-debug:debug/cpu-infos/cpu-info";
    private static final String MEM_XPATH = "huawei-devm:devm/memoryInfos/memoryInfo";
    private static final String NEW_MEM_XPATH = "huawei-debug:debug/memory-infos/memory-info";

    private static final String IF_STATICS_XPATH = "huawei-ifm:ifm/interfaces/interface/ifStatistics";
    private static final String NEW_IF_STATICS_XPATH =
            "huawei-ifm:ifm/interfaces/interface/mib-statistics";
    private static final String IF_CLEAR_XPATH =
            "huawei-ifm:ifm/interfaces/interface/ifClearedStat";

    private static final String NEW_IF_CLEAR_XPATH =
            "huawei-ifm:ifm/interfaces/interface/common-statistics";

    private static final String EPORT_XPATH =
            "huawei-ifm:ifm/interfaces/interface/ifStatistics/ethPortErrSts";

    private static final String NEW_EPORT_XPATH =
            "huawei-ifm:ifm/interfaces/interface/mib-statistics/huawei-pic:eth-port-err-sts";

    private static final String QOSPORT_XPATH =
            "huawei-qos:qos/qosPortQueueStatInfos/qosPortQueueStatInfo";

    private static final String NEW_QOSPORT_XPATH =
            "huawei-qos:qos/global-query/default-queue-statisticss/default-queue-statistics";

    private static final String QOS_CHANNEL_XPATH =
            "huawei-qos:qos/global-query/channel-queue-statisticss/channel-queue-statistics";

    /**
     * Keyed by exact xpath string; for a path not put here, getXpathInstance returns null and
     * containsXpath returns false.
     */
    private final Map<String, XpathInstance> xpathInstanceHashMap = new HashMap<>();

    private DerivativeMetricMgr() {

        // Filling the map in the constructor means it is complete before the instance becomes
        // reachable through the holder.
        iniMetricMgr();
    }

    public static DerivativeMetricMgr getInstance() {

        return DerivativeMetricMgrHolder.instance;
    }

    private void iniMetricMgr() {

        // Pairs like this register the old and new path of one statistic against the same factory
        // constant, so a device reporting under either path is computed alike.
        xpathInstanceHashMap.put(CPU_XPATH, XpathInstanceFactory.CPU_XPATH.create());
        xpathInstanceHashMap.put(NEW_CPU_XPATH, XpathInstanceFactory.CPU_XPATH.create());

        xpathInstanceHashMap.put(MEM_XPATH, XpathInstanceFactory.MEM_XPATH.create());
        xpathInstanceHashMap.put(NEW_MEM_XPATH, XpathInstanceFactory.MEM_XPATH.create());
        xpathInstanceHashMap.put(IF_STATICS_XPATH,
                XpathInstanceFactory.IF_STATICS_XPATH.create());
        xpathInstanceHashMap.put(NEW_IF_STATICS_XPATH,
                XpathInstanceFactory.IF_STATICS_XPATH.create());
        xpathInstanceHashMap.put(IF_CLEAR_XPATH, XpathInstanceFactory.IF_CLEAR_XPATH.create());
        xpathInstanceHashMap.put(NEW_IF_CLEAR_XPATH,
                XpathInstanceFactory.IF_CLEAR_XPATH.create());

        xpathInstanceHashMap.put(EPORT_XPATH, XpathInstanceFactory.EPORT_XPATH.create());
        xpathInstanceHashMap.put(NEW_EPORT_XPATH, XpathInstanceFactory.EPORT_XPATH.create());

        xpathInstanceHashMap.put(QOSPORT_XPATH, XpathInstanceFactory.QOSPORT_XPATH.create());
        xpathInstanceHashMap.put(NEW_QOSPORT_XPATH, XpathInstanceFactory.QOSPORT_XPATH.create());

        // The channel queue path has this single entry, unlike the other statistics, which are
        // each registered under two paths.
        xpathInstanceHashMap.put(QOS_CHANNEL_XPATH, XpathInstanceFactory.QOS_CHANNEL_XPATH.create());
    }

    /**
     * Returns null for any xpath not registered in iniMetricMgr, including null.
     */
    public XpathInstance getXpathInstance(String xpath) {

        return xpathInstanceHashMap.get(xpath);
    }

    public boolean containsXpath(String xpath) {

        return xpathInstanceHashMap.containsKey(xpath);
    }

    /**
     * The JVM initializes this holder class, and so builds the manager and its map, only when
     * getInstance first reads the field, and class initialization runs once.
     */
    private static class DerivativeMetricMgrHolder {
        private static DerivativeMetricMgr instance = new DerivativeMetricMgr();
    }
}
