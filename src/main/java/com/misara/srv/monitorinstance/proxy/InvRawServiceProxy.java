/*
 * Counts monitored instances in two period groups, either for one device ID or across all devices,
 * and returns both counts in a map. Each public method builds two MonitorResCondition filters
 * through a private builder and passes each to K4MonitorInstanceProxy.query4kInsCount, so every
 * call runs two count queries. Both builders set the periods array and the isMonitored flag to 1;
 * the device variant also sets a device ID array.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.MonitorResCondition;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 数据库操作入口类，用于获取已监控实例信息
 *
 */
@Component
public class InvRawServiceProxy {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(InvRawServiceProxy.class);

    /**
     * get Current Monitor TotalSize By DevID
     */
    public Map<String, Object> getCurrentMonitorTotalSizeByDevID(String devID) {
        // The two period groups are {1, 3} and {2, 3}. Both contain 3, so an instance with period
        // 3 is counted in both totals, and the two counts can overlap.
        int period3 = 3;
        int period2 = 2;
        Integer[] period30s = {1, period3};
        Integer[] period5min = {period2, period3};
        String[] devIDs = {devID};
        MonitorResCondition filterMapByIP30s = genQueryMonitoredMapFromDevID(devIDs, period30s);
        int totalSizeByIP30s = K4MonitorInstanceProxy.query4kInsCount(filterMapByIP30s);

        MonitorResCondition filterMapByIP5min = genQueryMonitoredMapFromDevID(devIDs, period5min);
        int totalSizeByIP5min = K4MonitorInstanceProxy.query4kInsCount(filterMapByIP5min);
        // Logged at warn level, not debug, on every call.
        LOGGER.warn("get Current Monitor TotalSize By DevID : period30s is {}, period5min is {}", totalSizeByIP30s,
            totalSizeByIP5min);
        // These keys carry the ByIP suffix, unlike the keys of getCurrentMonitorTotalSize, so
        // callers must read the key set that matches the method they called.
        Map<String, Object> result = new HashMap<>();
        result.put("totalSizeByIP30s", totalSizeByIP30s);
        result.put("totalSizeByIP5min", totalSizeByIP5min);
        return result;
    }

    /**
     * Returns the same two counts as the device variant but without a device filter, giving totals
     * over all devices.
     */
    public Map<String, Object> getCurrentMonitorTotalSize() {
        int period3 = 3;
        int period2 = 2;
        Integer[] period30s = {1, period3};
        Integer[] period5min = {period2, period3};
        MonitorResCondition filterMap30s = genQueryMonitoredMapFromPeriods(period30s);
        int totalSize30s = K4MonitorInstanceProxy.query4kInsCount(filterMap30s);

        MonitorResCondition filterMap5min = genQueryMonitoredMapFromPeriods(period5min);
        int totalSize5min = K4MonitorInstanceProxy.query4kInsCount(filterMap5min);
        LOGGER.warn("get period30s totalSize is {}, period5min totalSize is {}", totalSize30s, totalSize5min);
        Map<String, Object> result = new HashMap<>();
        result.put("totalSize30s", totalSize30s);
        result.put("totalSize5min", totalSize5min);
        return result;
    }

    /**
     * Wraps the single device ID in an array because setDevID takes an array. A null devID becomes
     * a one-element array holding null, which is passed on unchanged.
     */
    private MonitorResCondition genQueryMonitoredMapFromDevID(String[] devID, Integer[] periods) {
        MonitorResCondition monitorResCondition = new MonitorResCondition();
        monitorResCondition.getFilter().setPeriods(periods);
        monitorResCondition.getFilter().setIsMonitored(1);
        monitorResCondition.getFilter().setDevID(devID);
        return monitorResCondition;
    }

    private MonitorResCondition genQueryMonitoredMapFromPeriods(Integer[] periods) {
        MonitorResCondition monitorResCondition = new MonitorResCondition();
        monitorResCondition.getFilter().setPeriods(periods);
        monitorResCondition.getFilter().setIsMonitored(1);
        return monitorResCondition;
    }
}
