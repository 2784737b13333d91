/*
 * Reads and writes start-monitoring log records keyed by flow id through StartMonitorLogMapper,
 * and as a Spring component it can be injected.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.dao;

import com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper.StartMonitorLogMapper;
import com.huawei.cloudsop.anlyidn5gservice.dao.AbstractDao;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitorLog;

import org.eclipse.jetty.util.StringUtil;
import org.springframework.stereotype.Component;

/**
 * 开局监控日志Dao
 */
@Component
public class StartMonitorLogDao extends AbstractDao {
    /**
     * 查询开局监控日志
     *
     * @param flowId 流id
     * @return MonitorLog
     */
    public MonitorLog queryStartMonitorLog(String flowId) {
        // An empty flow id gets a new, empty MonitorLog without a query, and any other result
        // comes straight from the mapper.
        if (StringUtil.isEmpty(flowId)) {
            return new MonitorLog();
        }
        StartMonitorLogMapper startMonitorLogMapper = getMapper(StartMonitorLogMapper.class);
        return startMonitorLogMapper.queryStartMonitorLog(flowId);
    }

    /**
     * insertStartMonitorLog
     *
     * @param flowId 流id
     * @param startTime 开始时间
     * @param expireTime 过期时间
     * @param period 周期
     */
    public void insertStartMonitorLog(String flowId, long startTime, long expireTime, int period) {
        // There is no flow id check here, unlike the query, so the values go to the mapper exactly
        // as given.
        StartMonitorLogMapper startMonitorLogMapper = getMapper(StartMonitorLogMapper.class);
        startMonitorLogMapper.insertStartMonitorLog(flowId, startTime, expireTime, period);
    }
}
