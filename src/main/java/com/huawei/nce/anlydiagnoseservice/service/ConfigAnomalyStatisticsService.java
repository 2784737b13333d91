/*
 * Exposes a single GET endpoint at /anlydiagnoseservice/v1/health/configcheck/statistics. It
 * returns the statistics object obtained by passing the HTTP context to an injected delegate, and
 * adds no logic or state of its own.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.ConfigAnomalyStatisticsServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyStatisticsResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 配置异常统计服务
 */
@Service
@Path("/anlydiagnoseservice/v1/health/configcheck/statistics")
@Target("ConfigAnomalyStatisticsService")
public class ConfigAnomalyStatisticsService {
    /**
     * Spring injects this by type; it is the only collaborator of this class.
     */
    @Autowired
    private ConfigAnomalyStatisticsServiceDelegate delegate;

    /**
     * 查询配置状态检测结果的统计信息
     *
     * @param context HttpContext
     * @return 配置统计信息
     * @throws ServiceException 服务异常
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigAnomalyStatisticsResponse queryConfigAnomalyStatistics(HttpContext context) throws ServiceException {
        // No query parameters are bound here, so the delegate receives only the context. Its
        // response object is serialized as JSON.
        return delegate.queryConfigAnomalyStatistics(context);
    }
}
