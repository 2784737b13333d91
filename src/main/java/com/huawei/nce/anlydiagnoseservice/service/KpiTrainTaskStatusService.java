/*
 * Exposes a GET endpoint at /anlydiagnoseservice/v1/kpitrain/gettask that returns a bare Integer
 * produced by the injected delegate. What each value means is defined by the delegate, not here.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.KpiTrainTaskStatusServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取训练任务状态
 */
@Service
@Path("/anlydiagnoseservice/v1/kpitrain/gettask")
@Target("KpiTrainTaskStatusService")
public class KpiTrainTaskStatusService {
    /**
     * Spring injects this by type; it is the only collaborator of this class.
     */
    @Autowired
    private KpiTrainTaskStatusServiceDelegate delegate;
    /**
     * 获取训练任务状态
     *
     * @param context HttpContext
     * @return 训练任务状态
     * @throws ServiceException 服务异常
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Integer getKpiTrainTaskStatus(HttpContext context) throws ServiceException {
        // The Integer is returned exactly as the delegate gives it, so a null is not replaced by a
        // default here.
        return delegate.getKpiTrainTaskStatus(context);
    }
}
