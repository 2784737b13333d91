package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskCICacheBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 采集任务耗材范围缓存Mapper
 */
public interface CollectTaskCICacheMapper {
    /**
     * 根据策略UUID查询缓存内容
     *
     * @param strategyUuid 策略UUID
     * @return 缓存内容
     */
    CollectTaskCICacheBO selectCollectTaskCICache(@Param("strategyUuid") String strategyUuid);

    /**
     * 删除策略所有缓存
     *
     * @param strategyUuid 策略UUID
     */
    void deleteCollectTaskCICacheByStrategyUuid(@Param("strategyUuid") String strategyUuid);

    /**
     * 插入数据采集任务耗材范围缓存
     *
     * @param templateUuid 模板UUID
     * @param strategyUuid 策略UUID
     * @param taskBaseIds 耗材范围
     */
    int batchInsert(@Param("templateUuid") String templateUuid, @Param("strategyUuid") String strategyUuid,
        @Param("neUuidList") List<String> taskBaseIds);

    /**
     * 插入数据采集任务耗材范围缓存
     * @param templateUuid 模板UUID
     * @param strategyUuid 策略UUID
     */
    int insert(@Param("templateUuid") String templateUuid, @Param("strategyUuid") String strategyUuid);
}
