/*
 * Exposes metric monitoring by delegating to three injected collaborators. The task manager starts
 * monitoring tasks, the task monitor reads task results by ID, and the strategy DAO saves, reads
 * and deletes automatic monitoring strategies. A caller starts a task and then polls getTaskResult
 * until it returns a non-null result. A strategy's status is not stored; it is derived on read
 * from whether the DAO finds a strategy. Start and stop report "success" whenever the DAO call
 * returns without throwing.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelMetricServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategy;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategyReq;
import com.huawei.cloudsop.anlymodelservice.model.MonitorStrategyRsp;
import com.huawei.cloudsop.anlymodelservice.service.monitortask.MonitorTaskMgr;
import com.huawei.nce.analyzer.task.ITaskMonitor;
import com.huawei.nce.analyzer.task.MetricStrategyDao;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 接口默认实现
 *
 */
@Component
public class AnlyModelMetricServiceDelegateImpl implements AnlyModelMetricServiceDelegate {
    @Autowired
    MonitorTaskMgr taskMgr;

    @Autowired
    ITaskMonitor taskMonitorDao;

    @Autowired
    MetricStrategyDao strategyDao;

    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyModelMetricServiceDelegateImpl.class);

    /**
     * These status values are set by getMonitorStrategy: "start" when the DAO finds a strategy,
     * and "stop" when it finds none.
     */
    private static final String STRATEGY_STARTED = "start";

    private static final String STRATEGY_STOPPED = "stop";

    /**
     * Both startMonitorStrategy and stopMonitorStrategy return this value, and neither checks
     * anything the DAO returns.
     */
    private static final String SUCCESS = "success";

    @Override
    public String monitorMetrics(HttpContext httpContext, String actionId, MetricMonitorReq metricReq)
        throws ServiceException {
        // The value from the task manager is returned unchanged; the task runs under the given
        // action ID.
        return taskMgr.startTask(actionId, metricReq);
    }

    @Override
    public String getTaskResult(HttpContext httpContext, Long taskId) throws ServiceException {
        String result = taskMonitorDao.queryResult(taskId);
        // An empty result means the task has not finished. Null is returned so callers can poll
        // again with the same task ID.
        if (AnlyStringUtils.isEmpty(result)) {
            LOGGER.warn("Task is running or waiting! taskId={}", taskId);
            return null;
        }

        LOGGER.info("monitor operation finish. taskId={},{}", taskId, result);
        return result;
    }

    @Override
    public MonitorStrategy getMonitorStrategy(HttpContext httpContext, String solution, String app,
        String measurableType) throws ServiceException {
        MonitorStrategy strategy = strategyDao.queryStrategy(solution, app, measurableType);
        // No kept strategy means the automatic monitoring is stopped.
        if (strategy == null) {
            strategy = new MonitorStrategy();
            strategy.setStatus(STRATEGY_STOPPED);
            return strategy;
        }
        // The status is written onto the object the DAO returned, so callers get that same object
        // marked "start".
        strategy.setStatus(STRATEGY_STARTED);
        return strategy;
    }

    @Override
    public MonitorStrategyRsp startMonitorStrategy(HttpContext httpContext, MonitorStrategyReq strategyReq)
        throws ServiceException {
        // Only the solution, the app and the monitoring condition reach the DAO here, while reads
        // and deletes also take a measurable type.
        strategyDao.saveStrategy(strategyReq.getSolution(), strategyReq.getApp(), strategyReq.getMonitorCondition());
        LOGGER.info("monitor strategy started. solution={},app={}", strategyReq.getSolution(), strategyReq.getApp());
        MonitorStrategyRsp rsp = new MonitorStrategyRsp();
        rsp.setStatus(SUCCESS);
        return rsp;
    }

    @Override
    public MonitorStrategyRsp stopMonitorStrategy(HttpContext httpContext, String solution, String app,
        String measurableType) throws ServiceException {
        // No lookup happens first, so stopping a strategy that does not exist still reports
        // success unless the DAO throws.
        strategyDao.deleteStrategy(solution, app, measurableType);
        LOGGER.info("monitor strategy stopped. solution={},app={},measurableType={}", solution, app, measurableType);
        MonitorStrategyRsp rsp = new MonitorStrategyRsp();
        rsp.setStatus(SUCCESS);
        return rsp;
    }
}
