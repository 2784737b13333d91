package com.misara.srv.monitorinstance.db;

import java.util.List;
import java.util.Map;

/**
 * monitor strategy mapper
 */
public interface MonitorStrategyMapper {
    /**
     * get monitor strategy
     *
     * @return list monitor strategy
     */
    List<Map<String, Object>> getCurrMonitorStrategy();
}
