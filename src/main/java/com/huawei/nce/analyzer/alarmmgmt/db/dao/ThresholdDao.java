/*
 * Spring component that implements IThresholdDao by fetching AlarmThresholdMapper from the
 * inherited getMapper and forwarding each call unchanged. Every method looks the mapper up again,
 * so each call depends on the MapperManager having been injected and throws
 * IllegalArgumentException if it was not. Results pass through exactly as the mapper returns them,
 * except in updateThresholdVersion, which turns the mapper's count into a boolean.
 */
package com.huawei.nce.analyzer.alarmmgmt.db.dao;

import com.huawei.nce.analyzer.alarmmgmt.db.IThresholdDao;
import com.huawei.nce.analyzer.alarmmgmt.db.mapper.AlarmThresholdMapper;
import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.alarmmgmt.model.ThresHoldQueryParam;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ThresholdDao extends ThresholdAbstractDao implements IThresholdDao{

    @Override
    public List<AlarmThresholdEntity> queryAlarmThresholds(List<String> types) {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        return alarmThresholdMapper.queryAlarmThresholds(types);
    }

    @Override
    public long updateAlarmThresholds(List<AlarmThresholdEntity> thresholds) {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        return alarmThresholdMapper.updateAlarmThresholds(thresholds);
    }

    @Override
    public long queryAlarmThresholdCount() {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        return alarmThresholdMapper.queryAlarmThresholdCount();
    }

    @Override
    public long deleteAll() {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        return alarmThresholdMapper.deleteAll();
    }

    @Override
    public long insertRecords(Collection<AlarmThresholdEntity> list) {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        // Passes the collection straight through; an empty collection reaches the mapper
        // unchanged.
        return alarmThresholdMapper.insertRecords(list);
    }

    @Override
    public String queryThresholdVersion() {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        return alarmThresholdMapper.queryThresholdVersion();
    }

    @Override
    public boolean updateThresholdVersion(String version) {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        // True only for a positive mapper result; a result of 0 is reported as false.
        return alarmThresholdMapper.updateThresholdVersion(version) > 0L;
    }

    @Override
    public List<Map<String, Object>> queryThresholdInventory(ThresHoldQueryParam param) {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        // Returns rows as column-name maps for the given param; queryThresholdInventoryTotal takes
        // the same param type and returns a count.
        return alarmThresholdMapper.queryThresholdInventory(param);
    }

    @Override
    public int queryThresholdInventoryTotal(ThresHoldQueryParam param) {
        AlarmThresholdMapper alarmThresholdMapper = getMapper(AlarmThresholdMapper.class);
        return alarmThresholdMapper.queryThresholdInventoryTotal(param);
    }
}
