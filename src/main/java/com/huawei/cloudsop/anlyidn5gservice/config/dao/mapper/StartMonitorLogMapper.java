package com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper;

import com.huawei.cloudsop.anlyidn5gservice.model.MonitorLog;

import org.apache.ibatis.annotations.Param;

/**
 * 任务配置实现操作日志表的接口
 *
 */
public interface StartMonitorLogMapper {
    /**
     * 查询日志表的指定数据
     *
     * @param flowId 流程ID
     * @return 日志实体
     */
    MonitorLog queryStartMonitorLog(@Param("flowId") String flowId);

    /**
     * 插入日志表
     *
     * @param flowId       流程ID
     * @param startTime    开始时间
     * @param expireTime   日志表的过期时间
     * @param period       周期
     */
    void insertStartMonitorLog(@Param("flowId") String flowId,
                               @Param("startTime") long startTime,
                               @Param("expireTime") long expireTime,
                               @Param("period") int period);

    /**
     * 删除过期的日志表
     *
     * @param expireTime 过期时间
     */
    void deleteExpiredMonitorLog(@Param("expireTime") long expireTime);
}
