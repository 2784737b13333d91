/*
 * Data-access contract for alarm threshold rows and the stored threshold version. ThresholdDao
 * implements each method by delegating to a MyBatis mapper. updateThresholdVersion reports true
 * only when the mapper's result is positive.
 */
package com.huawei.nce.analyzer.alarmmgmt.db;

import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.alarmmgmt.model.ThresHoldQueryParam;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IThresholdDao {
    List<AlarmThresholdEntity> queryAlarmThresholds(List<String> types);

    long updateAlarmThresholds(List<AlarmThresholdEntity> thresholds);

    long queryAlarmThresholdCount();

    long deleteAll();

    long insertRecords(Collection<AlarmThresholdEntity> list);

    String queryThresholdVersion();

    boolean updateThresholdVersion(String version);

    List<Map<String, Object>> queryThresholdInventory(ThresHoldQueryParam param);

    int queryThresholdInventoryTotal(ThresHoldQueryParam param);

}
