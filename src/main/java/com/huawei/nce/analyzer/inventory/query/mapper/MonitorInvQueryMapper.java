package com.huawei.nce.analyzer.inventory.query.mapper;

import com.huawei.nce.analyzer.inventory.query.InvAndConfigsQueryCondition;
import com.huawei.nce.analyzer.inventory.query.MonitorInvQueryCondition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 监控实例数据 </p>
 *
 */
public interface MonitorInvQueryMapper {
    /**
     *
     * 【获取指标下实例总数】
     * @param condition
     * @return
     */
    long getMetricCount(MonitorInvQueryCondition condition);

    /**
     * 【获取启用指标下实例总数】
     * @param condition
     * @return
     */
    long getEnableMetricCount(MonitorInvQueryCondition condition);

    /**
     * 【获取禁用指标下实例总数】
     * @param condition
     * @return
     */
    long getDisableMetricCount(MonitorInvQueryCondition condition);

    /**
     * 【获取指标下invID集合】
     * @param condition
     * @return
     */
    List<String> getMetricInvIds(MonitorInvQueryCondition condition);

    /**
     * 【获取启用指标下invID集合】
     * @param condition
     * @return
     */
    List<String> getEnableMetricInvIds(MonitorInvQueryCondition condition);

    /**
     * 【获取禁用指标下invID集合】
     * @param condition
     * @return
     */
    List<String> getDisableMetricInvIds(MonitorInvQueryCondition condition);

    /**
     * 【获取指标下实例数据】
     * @param condition
     * @return
     */
    List<Map<String,Object>> getMetricInvDatas(MonitorInvQueryCondition condition);

    /**
     * 【获取启用指标下实例数据】
     * @param condition
     * @return
     */
    List<Map<String,Object>> getEnableMetricInvDatas(MonitorInvQueryCondition condition);

    /**
     * 【获取禁用指标下实例数据】
     * @param condition
     * @return
     */
    List<Map<String,Object>> getDisableMetricInvDatas(MonitorInvQueryCondition condition);

    /*
    * 根据指标key查询任务实例，返回Map<String， Object>类型，key的大小写是ms存储的大小写，避免因为驼峰策略导致转换不需要的字段
    * */
    List<LinkedHashMap<String,Object>> queryMonitorInstances4Metric(Map<String, Object> params);

    /**
     * 查询采集命令监控任务实例数据，命令下发使用，返回Map<String， Object>类型， Object类型再转换为String
     * @param params
     * @return
     */
    List<LinkedHashMap<String,Object>> queryMonitorInstances4Command(Map<String, Object> params);


    /**
     *
     * 获取命令下实例总数
     * @param condition
     * @return
     */
    long getCommandCount(MonitorInvQueryCondition condition);

    /**
     * 获取命令下实例总数集合
     * @param condition
     * @return
     */
    List<String> getCommandInvIds(MonitorInvQueryCondition condition);

    /**
     * 获取命令下实例总数数据
     * @param condition
     * @return
     */
    List<Map<String,Object>> getCommandInvDatas(MonitorInvQueryCondition condition);

    /**
     *
     * 获取启用命令下实例总数
     * @param condition
     * @return
     */
    long getEnableCommandCount(MonitorInvQueryCondition condition);

    /**
     * 获取启用命令下实例总数集合
     * @param condition
     * @return
     */
    List<String> getEnableCommandInvIds(MonitorInvQueryCondition condition);

    /**
     * 获取启用命令下实例总数数据
     * @param condition
     * @return
     */
    List<Map<String,Object>> getEnableCommandInvDatas(MonitorInvQueryCondition condition);

    /**
     *
     * 获取禁用命令下实例总数
     * @param condition
     * @return
     */
    long getDisableCommandCount(MonitorInvQueryCondition condition);

    /**
     * 获取禁用命令下实例总数集合
     * @param condition
     * @return
     */
    List<String> getDisableCommandInvIds(MonitorInvQueryCondition condition);

    /**
     * 获取禁用命令下实例总数数据
     * @param condition
     * @return
     */
    List<Map<String,Object>> getDisableCommandInvDatas(MonitorInvQueryCondition condition);

    /*
    单表查询分页带过滤查询实例数据在历史性能前使用
    * */
    List<Map<String, Object>> queryCommandByFilter(MonitorInvQueryCondition condition);

    /*
   *  单表查询分页带过滤查询实例总数据在历史性能前使用
   * */
    long queryCommandCountByFilter(MonitorInvQueryCondition condition);


    /**
     * 根据配置名称获取命令实例
     * @param condition
     * @return
     */
    List<Map<String, Object>> queryInvsByConfigNames(InvAndConfigsQueryCondition condition);


    /**
     * 根据配置名称获取命令实例总数
     * @param condition
     * @return
     */
    long countInvsByConfigNames(InvAndConfigsQueryCondition condition);
}
