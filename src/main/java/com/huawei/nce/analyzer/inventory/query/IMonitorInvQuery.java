package com.huawei.nce.analyzer.inventory.query;

/**
 * 纳管对象与监控对象查询功能
 *
 */
public interface IMonitorInvQuery {
    /**
     * 查询纳管对象与监控对象
     *
     * @param queryCondition 与监控对象关联的查询条件
     * @return 查询结果
     */
    MonitorInvQueryResult find(MonitorInvQueryCondition queryCondition);

    /**
     * 查询使能的纳管对象与监控对象
     *
     * @param queryCondition 与监控对象关联的查询条件
     * @return 查询结果
     */
    MonitorInvQueryResult findEnables(MonitorInvQueryCondition queryCondition);

    /**
     * 查询未使能的纳管对象与监控对象
     *
     * @param queryCondition 与监控对象关联的查询条件
     * @return 查询结果
     */
    MonitorInvQueryResult findDisables(MonitorInvQueryCondition queryCondition);

    /**
     * 查询指定命令负责的纳管对象与监控对象
     *
     * @param queryCondition 与监控命令关联的查询条件
     * @return 查询结果
     */
    MonitorInvQueryResult findInvsByCommand(MonitorInvQueryCondition queryCondition);

    /**
     * 查询指定命令负责的使能的纳管对象与监控对象
     *
     * @param queryCondition 与监控命令关联的查询条件
     * @return 查询结果
     */
    MonitorInvQueryResult findEnableInvsByCommand(MonitorInvQueryCondition queryCondition);

    /**
     * 查询指定命令负责的未使能的纳管对象与监控项
     *
     * @param queryCondition 与监控命令关联的查询条件
     * @return 查询结果
     */
    MonitorInvQueryResult findDisableInvsByCommand(MonitorInvQueryCondition queryCondition);

    /**
     * 根据条件查询符合条件的纳管对象与监控信息
     *
     * @param queryCondition 查询条件
     * @param monitorInvStatus 查询条件中纳管对象与使能对象的关系
     * @return 对应的纳管对象与监控对象数据
     */
    MonitorInvQueryResult findInvsByMetric(MonitorInvQueryCondition queryCondition, EnumMonitorInvStatus monitorInvStatus);

    /**
     * 根据条件查询符合条件的指定命令所负责的纳管对象与监控信息
     *
     * @param queryCondition 查询条件
     * @param monitorInvStatus 查询条件中纳管对象与使能对象的关系
     * @return 对应的纳管对象与监控对象数据
     */
    MonitorInvQueryResult findInvsByCommand(MonitorInvQueryCondition queryCondition, EnumMonitorInvStatus monitorInvStatus);
}
