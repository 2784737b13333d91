/*
 * Runs the telemetry collection queries and updates in performancemonitordb through
 * TelemetryInstanceMapper. Most methods first render the mapped statement with its parameters
 * through SQLPrinter for a debug log, then execute the same statement with the same arguments. The
 * two ResourceCompressedIndicator writes return 0 for an empty list and otherwise run under one
 * instance lock. Concurrent writes of that kind through this bean therefore happen one at a time.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.db.TelemetryInstanceMapper;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorDO;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * telemetry数据访问
 */
@Component
public class TelemetryInstanceProxy {
    /**
     * Passed with every mapper lookup, so all statements run against this one database.
     */
    private static final String DATA_BASE_NAME = "performancemonitordb";

    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(TelemetryInstanceProxy.class);
    /**
     * Guards only the two ResourceCompressedIndicator writes, and orders calls only within this
     * bean instance; the other methods run without it.
     */
    private final Object localLock = new Object();

    // Mybatis dao manager对象
    private MapperManager mapper;

    // 注入
    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    /**
     * Looks the mapper up on every call instead of holding a reference.
     */
    private <T> T getMapper(Class<T> t) {
        return mapper.getMapper(t, DATA_BASE_NAME);
    }

    /**
     * 查询指定硬件采集指标模板名字
     *
     */
    public List<Map<String, Object>> queryResTypeTemplate(String resTypeId) {
        // The SQL text is built as a log argument before the call, so it is rendered even when
        // debug logging is off; the statement name in the string must match the mapper method
        // called next.
        RUNLOGGER.debug("queryResTypeTemplate: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.queryResTypeTemplate", resTypeId));
        return getMapper(TelemetryInstanceMapper.class).queryResTypeTemplate(resTypeId);
    }

    /**
     * 查询指定硬件采集周期间隔
     *
     */
    public List<Map<String, Object>> queryResTypePeriod(String resTypeId) {
        RUNLOGGER.debug("queryResTypePeriod: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.queryResTypePeriod", resTypeId));
        return getMapper(TelemetryInstanceMapper.class).queryResTypePeriod(resTypeId);
    }

    /**
     * 查询指定硬件子模板名字
     *
     */
    public List<Map<String, Object>> querySubTemplate(String resTypeId) {
        RUNLOGGER.debug("querySubTemplate: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.querySubTemplate", resTypeId));
        return getMapper(TelemetryInstanceMapper.class).querySubTemplate(resTypeId);
    }

    /**
     * 查询采集硬件资源类型
     *
     */
    public String queryCollectorResType(String invResType) {
        RUNLOGGER.debug("queryCollectorResType: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.queryCollectorResType", invResType));
        // The same inventory resource type string serves as both the logged parameter and the
        // query argument.
        return getMapper(TelemetryInstanceMapper.class).queryCollectorResType(invResType);
    }

    /**
     * 查询采集指标细节
     *
     */
    public List<Map<String, Object>> queryCollectorIndicator(Map<String, Object> params) {
        RUNLOGGER.debug("queryCollectorIndicator: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.queryCollectorIndicator", params));
        return getMapper(TelemetryInstanceMapper.class).queryCollectorIndicator(params);
    }

    /**
     * 查询采集指标组细节
     *
     */
    public List<Map<String, Object>> queryCollectorIndicatorGroup(Map<String, Object> params) {
        RUNLOGGER.debug("queryCollectorIndicatorGroup: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.queryCollectorIndicatorGroup", params));
        return getMapper(TelemetryInstanceMapper.class).queryCollectorIndicatorGroup(params);
    }

    /**
     * 新增指标采集
     *
     */
    public int insertInstanceCollection(Map<String, Object> params) {
        // Returns the row count the mapper reports for the insert.
        RUNLOGGER.debug("insertInstanceCollection: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.insertInstanceCollection", params));
        return getMapper(TelemetryInstanceMapper.class).insertInstanceCollection(params);
    }

    /**
     * 删除指标采集
     *
     */
    public int deleteInstanceCollection(Map<String, Object> params) {
        RUNLOGGER.debug("deleteInstanceCollection: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.deleteInstanceCollection", params));
        return getMapper(TelemetryInstanceMapper.class).deleteInstanceCollection(params);
    }

    /**
     * 查询指标采集
     *
     */
    public List<Map<String, Object>> queryInstanceCollection(Map<String, Object> params) {
        RUNLOGGER.debug("queryInstanceCollection: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.queryInstanceCollection", params));
        return getMapper(TelemetryInstanceMapper.class).queryInstanceCollection(params);
    }

    /**
     * 更新指标采集
     *
     */
    public long updateInstanceCollection(Map<String, Object> params) {
        // Returned as a long, unlike the int counts of insert and delete.
        RUNLOGGER.debug("updateInstanceCollection: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.TelemetryInstanceMapper.updateInstanceCollection", params));
        return getMapper(TelemetryInstanceMapper.class).updateInstanceCollection(params);
    }

    /**
     * 查询 ResourceCompressedIndicator
     *
     */
    public List<ResourceCompressedIndicatorDO> queryResourceCompressedIndicator(ResourceCompressedIndicatorQuery query) {
        // No SQL debug log is written here, unlike the other queries.
        return getMapper(TelemetryInstanceMapper.class).queryResourceCompressedIndicator(query);
    }

    /**
     * 插入或更新 ResourceCompressedIndicator
     *
     */
    public Integer insertOrUpdateResourceCompressedIndicator(List<ResourceCompressedIndicatorDO> toSaveParams) {
        // Empty or null input returns 0 without taking the lock or touching the database.
        if (CollectionUtils.isEmpty(toSaveParams)) {
            return 0;
        }
        // Held across the mapper call so two upserts, or an upsert and a delete, from this bean do
        // not interleave.
        synchronized (localLock) {
            return getMapper(TelemetryInstanceMapper.class).insertOrUpdateResourceCompressedIndicator(toSaveParams);
        }
    }

    /**
     * 删除 ResourceCompressedIndicator，资源类型和周期取自第一个元素
     *
     */
    public Integer deleteResourceCompressedIndicator(List<ResourceCompressedIndicatorDO> toRemoveParams) {
        if (CollectionUtils.isEmpty(toRemoveParams)) {
            return 0;
        }
        // Callers must pass rows sharing one resType and period, because only the first element's
        // values fill these keys; the whole list goes along under toRemoveParams, and the key
        // names must match what the mapped statement reads.
        Map<String, Object> map = new HashMap<>();
        map.put("restype", toRemoveParams.get(0).getResType());
        map.put("period", toRemoveParams.get(0).getPeriod());
        map.put("toRemoveParams", toRemoveParams);
        // Same lock as the upsert.
        synchronized (localLock) {
            return getMapper(TelemetryInstanceMapper.class).deleteResourceCompressedIndicator(map);
        }
    }
}
