/*
 * Maps integer collect-rule values to one shared instance of each blackbox collector type.
 * Thirteen collectors are created once at class initialization and registered under the rule each
 * reports through getCollectRule. route then looks rules up in that fixed map, and
 * BlackBoxCollectorFactory uses the returned collector as the source for device-specific
 * collectors.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import java.util.HashMap;
import java.util.Map;

/**
 * 故障用户模式采集器的路由类
 *
 */
public final class BlackBoxCollectorRoute {
    private BlackBoxCollectorRoute() {
    }

    /**
     * 获取 BlackBoxCollectorRoute
     *
     * @return 本类对象
     */
    public static BlackBoxCollectorRoute getInstance() {
        return INSTANCE;
    }

    /**
     * Static fields initialize in declaration order, so INSTANCE is created before the collectors
     * and the map. That works because the constructor touches none of them, and class
     * initialization, including the static block, finishes before getInstance returns.
     */
    private static final BlackBoxCollectorRoute INSTANCE = new BlackBoxCollectorRoute();

    /**
     * These instances are created with no-argument constructors; the factory calls
     * getBlackBoxCollector on them to get per-device collectors.
     */
    private static final BlackBoxMstpCommonCollector BLACKBOX_MSTP_COMMON_COLLECTOR
            = new BlackBoxMstpCommonCollector();

    private static final BlackBoxMstpNptpCollector BLACKBOX_MSTP_NPTP_COLLECTOR
            = new BlackBoxMstpNptpCollector();

    private static final BlackBoxMstpOtherCollector BLACKBOX_MSTP_OTHER_COLLECTOR
            = new BlackBoxMstpOtherCollector();

    private static final BlackBoxUnknownCollector BLACKBOX_UNKNOWN_COLLECTOR
            = new BlackBoxUnknownCollector();

    private static final BlackBoxWdm1600GCollector BLACKBOX_WDM_1600G_COLLECTOR
            = new BlackBoxWdm1600GCollector();

    private static final BlackBoxWdm1800Collector BLACKBOX_WDM_1800_COLLECTOR
            = new BlackBoxWdm1800Collector();

    private static final BlackBoxWdm1800IICollector BLACKBOX_WDM_1800II_COLLECTOR
            = new BlackBoxWdm1800IICollector();

    private static final BlackBoxWdm1800VCollector BLACKBOX_WDM_1800V_COLLECTOR
            = new BlackBoxWdm1800VCollector();

    private static final BlackBoxWdm1832X8Collector BLACKBOX_WDM_1832X8_COLLECTOR
            = new BlackBoxWdm1832X8Collector();

    private static final BlackBoxWdm8800Collector BLACKBOX_WDM_8800_COLLECTOR
            = new BlackBoxWdm8800Collector();

    private static final BlackBoxWdm9800Collector BLACKBOX_WDM_9800_COLLECTOR
            = new BlackBoxWdm9800Collector();

    private static final BlackBoxWdm6100Collector BLACKBOX_WDM_6100_COLLECTOR
            = new BlackBoxWdm6100Collector();

    private static final BlackBoxWdmOtherCollector BLACKBOX_WDM_OTHER_COLLECTOR
            = new BlackBoxWdmOtherCollector();

    /**
     * Written only in the static block and only read afterward, so concurrent route calls need no
     * locking.
     */
    private static final Map<Integer, IBlackBoxCollector> RULETYPE_SCRIPT_MAP = new HashMap<>();

    static {
        // If two collectors report the same rule value, the later put replaces the earlier one, so
        // registration order decides which collector a rule routes to.
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_MSTP_COMMON_COLLECTOR.getCollectRule(), BLACKBOX_MSTP_COMMON_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_MSTP_NPTP_COLLECTOR.getCollectRule(), BLACKBOX_MSTP_NPTP_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_MSTP_OTHER_COLLECTOR.getCollectRule(), BLACKBOX_MSTP_OTHER_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_UNKNOWN_COLLECTOR.getCollectRule(), BLACKBOX_UNKNOWN_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_1600G_COLLECTOR.getCollectRule(), BLACKBOX_WDM_1600G_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_1800_COLLECTOR.getCollectRule(), BLACKBOX_WDM_1800_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_1800II_COLLECTOR.getCollectRule(), BLACKBOX_WDM_1800II_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_1800V_COLLECTOR.getCollectRule(), BLACKBOX_WDM_1800V_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_1832X8_COLLECTOR.getCollectRule(), BLACKBOX_WDM_1832X8_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_8800_COLLECTOR.getCollectRule(), BLACKBOX_WDM_8800_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_9800_COLLECTOR.getCollectRule(), BLACKBOX_WDM_9800_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_6100_COLLECTOR.getCollectRule(), BLACKBOX_WDM_6100_COLLECTOR);
        RULETYPE_SCRIPT_MAP.put(BLACKBOX_WDM_OTHER_COLLECTOR.getCollectRule(), BLACKBOX_WDM_OTHER_COLLECTOR);
    }

    /**
     * 获取采集器
     *
     * @param collectRule 采集规则
     * @return 采集器
     */
    public IBlackBoxCollector route(int collectRule) {
        IBlackBoxCollector iBlackBoxCollector = null;
        // An unregistered rule leaves the result null; the factory turns that into a new unknown
        // collector.
        if (RULETYPE_SCRIPT_MAP.containsKey(collectRule)) {
            iBlackBoxCollector = RULETYPE_SCRIPT_MAP.get(collectRule);
        }
        return iBlackBoxCollector;
    }
}
