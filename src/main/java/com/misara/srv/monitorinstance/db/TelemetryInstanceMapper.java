package com.misara.srv.monitorinstance.db;

import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorDO;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorQuery;

import java.util.List;
import java.util.Map;

/**
 * Telemetry Instance 数据库操作接口
 */
public interface TelemetryInstanceMapper {

    /**
     * 查询从模板指标集
     *
     * @param instId 查询参数 实例id
     */
    List<Map<String, Object>> querySubTemplate(String instId);

    /**
     * 根据资源类型查询模板指标集
     *
     * @param resType 资源类型
     */
    List<Map<String, Object>> queryResTypeTemplate(String resType);

    /**
     * 根据资源类型查询周期
     * @param resType 资源类型
     */
    List<Map<String, Object>> queryResTypePeriod(String resType);

    /**
     * 根据collectorId查询资源类型
     *
     * @param collectorId 采集器id
     */
    String queryCollectorResType(String collectorId);

    /**
     * 根据过滤参数查询采集器指标信息
     *
     * @param param 查询参数
     */
    List<Map<String, Object>> queryCollectorIndicator(Map<String, Object> param);

    /**
     * 根据collectorId查询采集器指标组信息
     *
     * @param param 查询参数
     */
    List<Map<String, Object>> queryCollectorIndicatorGroup(Map<String, Object> param);

    /**
     * 插入实例采集
     */
    int insertInstanceCollection(Map<String, Object> param);

    /**
     * 删除实例采集
     */
    int deleteInstanceCollection(Map<String, Object> param);

    /**
     * 查询实例采集
     */
    List<Map<String, Object>> queryInstanceCollection(Map<String, Object> param);

    /**
     * 修改实例采集
     */
    long updateInstanceCollection(Map<String, Object> param);

    /**
     * 根据过滤条件查询回溯数据
     */
    List<ResourceCompressedIndicatorDO> queryResourceCompressedIndicator(
            ResourceCompressedIndicatorQuery paramDO);

    /**
     * 插入或者更新收敛回溯数据
     */
    Integer insertOrUpdateResourceCompressedIndicator(List<ResourceCompressedIndicatorDO> indicatorParams);

    /**
     * 删除回溯数据
     */
    Integer deleteResourceCompressedIndicator(Map<String, Object> queryParam);
}
