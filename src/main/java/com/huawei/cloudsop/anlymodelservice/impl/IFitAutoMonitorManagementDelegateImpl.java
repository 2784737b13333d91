/*
 * Routes iFit monitor requests to IfitAutoMonitorManagementServiceImpl. Deploying an instance runs
 * the service's operateAutoMonitor, then has MonitorResultHelper adjust the status in the returned
 * result before it is logged and returned. The count query passes the solution straight through.
 * The injected service is the only shared state.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.IFitAutoMonitorManagementDelegate;
import com.huawei.cloudsop.anlymodelservice.model.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.MonitorResultHelper;
import com.huawei.cloudsop.anlymodelservice.service.impl.IfitAutoMonitorManagementServiceImpl;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ifit监控委托实现
 *
 */

@Component
public class IFitAutoMonitorManagementDelegateImpl implements IFitAutoMonitorManagementDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(IFitAutoMonitorManagementDelegateImpl.class);
    /**
     * Injected by its concrete class, not by an interface.
     */
    @Autowired
    private IfitAutoMonitorManagementServiceImpl ifitAutoMonitorManagementService;

    /**
     * ifit监控任务管理
     *
     * @param httpContext HTTP上下文
     * @param autoMonitorInstance ifit监控任务的实例
     * @return AutoMonitorInstanceRsp 批量操作Ifit的返回结果
     */
    @Override
    public AutoMonitorInstanceRsp deployMonitorInstance(HttpContext httpContext, AutoMonitorInstance autoMonitorInstance)
        throws ServiceException {
        LOGGER.info("deployMonitorInstance start = {}", JsonUtils.toJson(autoMonitorInstance));
        // The service's response is changed in place by the next step, so the logged and returned
        // object carries the adjusted status.
        AutoMonitorInstanceRsp rsp = ifitAutoMonitorManagementService.operateAutoMonitor(autoMonitorInstance);
        // 修改Ifit监控操作返回结果中status的值
        MonitorResultHelper.setInstanceResultStatus(rsp);
        // Logged after the status change, so the log shows what the caller receives.
        LOGGER.info("deployMonitorInstance end = {}", JsonUtils.toJson(rsp));
        return rsp;
    }

    /**
     * 查询ifit监控对象的个数
     *
     * @param httpContext HTTP上下文
     * @param solution 解决方案
     * @return Integer ifit监控对象的个数
     */
    @Override
    public Integer queryIfitMonitorCount(HttpContext httpContext, String solution) throws ServiceException {
        // Passes the solution on as is; the count is whatever the service returns.
        return ifitAutoMonitorManagementService.queryIfitMonitorCount(solution);
    }
}
