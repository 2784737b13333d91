/*
 * Declares the database operations for alarm threshold rows, the stored threshold version string
 * and a paged inventory query. ThresholdDao offers methods of the same names, which
 * AlarmThresholdParser calls.
 */
package com.huawei.nce.analyzer.alarmmgmt.db.mapper;

import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.alarmmgmt.model.ThresHoldQueryParam;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AlarmThresholdMapper {
    List<AlarmThresholdEntity> queryAlarmThresholds(List<String> metricIds);

    long updateAlarmThresholds(List<AlarmThresholdEntity> alarmThresholdEntities);

    long queryAlarmThresholdCount();

    long deleteAll();

    /**
     * The collection is bound under the name "records" for the mapped statement; the parser passes
     * its HashSet, so row order follows that set's iteration order.
     */
    long insertRecords(@Param("records") Collection<AlarmThresholdEntity> alarmThresholdEntities);

    long updateThresholdVersion(String version);

    String queryThresholdVersion();

    List<Map<String, Object>> queryThresholdInventory(ThresHoldQueryParam param);

    int queryThresholdInventoryTotal(ThresHoldQueryParam params);
}
