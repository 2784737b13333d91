/*
 * Reads, saves and deletes MonitorStrategy records through MetricStrategyMapper, fetched from
 * TaskAbstractDao.getMapper on each call. Every operation builds its parameters with keyMap, so
 * the mapper statements always receive solution, app and measurableType.
 */
package com.huawei.nce.analyzer.task;

import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategy;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Keeps the monitoring strategy of each solution, app and measurable type.
 */
@Component
public class MetricStrategyDao extends TaskAbstractDao {
    public MonitorStrategy queryStrategy(String solution, String app, String measurableType) {
        return getMapper(MetricStrategyMapper.class).queryStrategy(keyMap(solution, app, measurableType));
    }

    /**
     * The third key comes from condition.getMeasurableType(), so a later queryStrategy must pass
     * that same type to find this record. A null condition throws NullPointerException here.
     */
    public void saveStrategy(String solution, String app, MonitorStrategy condition) {
        Map<String, Object> paramMap = keyMap(solution, app, condition.getMeasurableType());
        paramMap.put("monitorType", condition.getMonitorType());
        paramMap.put("alarmPeriod", condition.getAlarmPeriod());
        paramMap.put("overLimitCount", condition.getOverLimitCount());
        paramMap.put("clearLimitCount", condition.getClearLimitCount());
        getMapper(MetricStrategyMapper.class).saveStrategy(paramMap);
    }

    public void deleteStrategy(String solution, String app, String measurableType) {
        getMapper(MetricStrategyMapper.class).deleteStrategy(keyMap(solution, app, measurableType));
    }

    /**
     * Builds a new HashMap on each call, so saveStrategy can add its four fields without touching
     * any other call's parameters.
     */
    private static Map<String, Object> keyMap(String solution, String app, String measurableType) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("solution", solution);
        paramMap.put("app", app);
        paramMap.put("measurableType", measurableType);
        return paramMap;
    }
}
