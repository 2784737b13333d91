/*
 * Loads the current monitor strategy row from performancemonitordb and caches it in a volatile
 * field. Before caching, the row's statistics_indicators digit string is expanded into one integer
 * entry per indicator name. Once the cache is set, getCurrMonitorStrategy returns it without
 * querying. A null or empty result leaves the cache null, so the next call queries again.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.srv.monitorinstance.db.MonitorStrategyMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * class MonitorStrategyProxy
 */
@Component
public class MonitorStrategyProxy {
    private static final String DATA_BASE_NAME = "performancemonitordb";
    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(MonitorStrategyProxy.class);

    /**
     * Every caller receives this same map instance, so a change made by one caller is seen by all
     * later callers.
     */
    private volatile Map<String, Object> curStrategyCache;

    private MapperManager mapper;

    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    private <T> T getMapper(Class<T> t) {
        return mapper.getMapper(t, DATA_BASE_NAME);
    }

    public Map<String, Object> getCurrMonitorStrategy() {
        // Two threads that arrive before the cache is set may both run the query; the later write
        // wins.
        if (this.curStrategyCache != null) {
            return this.curStrategyCache;
        }

        RUNLOGGER.debug("getCurrMonitorStrategy: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.MonitorStrategyMapper.getCurrMonitorStrategy", null));
        //管理网监控策略
        List<Map<String, Object>> resultList = getMapper(MonitorStrategyMapper.class).getCurrMonitorStrategy();
        if (null != resultList && !resultList.isEmpty()) {
            // Only the first row is used; any further rows are ignored.
            Map<String, Object> spiltMap = spiltStatisticsIndicators(resultList.get(0));
            this.curStrategyCache = spiltMap;
            return spiltMap;
        }
        // For an empty result, a fresh empty map is returned and nothing is cached.
        this.curStrategyCache = null;
        return new HashMap<>(0);
    }

    private Map<String, Object> spiltStatisticsIndicators(Map<String, Object> map) {
        String indicators = "";
        if (null != map.get("statistics_indicators")) {
            indicators = Objects.toString(map.get("statistics_indicators"));
        }
        // Character i of indicators maps to indicatorsName[i]. For example, "1100000000000" sets
        // in_bandwidth_utilization and out_bandwidth_utilization to 1 and the other eleven names
        // to 0.
        String[] indicatorsName = new String[]{"in_bandwidth_utilization", "out_bandwidth_utilization",
                "packet_error_rate", "optical_power", "send_optical_power", "BE", "AF1", "AF2", "AF3", "AF4", "EF",
                "CS6", "CS7"};
        // Any length other than thirteen returns the row without indicator keys. This includes the
        // empty string used when the column is null.
        if (indicators.length() != indicatorsName.length) {
            return map;
        }
        for (int i = 0; i < indicators.length(); i++) {
            // Writes into the row map itself. A non-digit character makes Integer.parseInt throw
            // NumberFormatException.
            map.put(indicatorsName[i], Integer.parseInt(indicators.substring(i, i + 1)));
        }
        return map;
    }
}
