/*
 * Exposes one POST endpoint at /anlydiagnoseservice/v1/collect/clean-collect-task. It binds no
 * request body parameter and passes only the HTTP context to the injected delegate.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.CollectCleanServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 清除采集任务
 */
@Service
@Path("/anlydiagnoseservice/v1/collect/clean-collect-task")
@Target("CollectCleanService")
public class CollectCleanService {
    /**
     * Spring injects this by type, and it is shared across requests; the class holds no other
     * state.
     */
    @Autowired
    private CollectCleanServiceDelegate delegate;
    /**
     *  删除采集任务
     *
     * @param context HttpContext
     * @throws ServiceException ServiceException
     */
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void cleanCollectTask(HttpContext context) throws ServiceException {
        // Nothing is returned, so the outcome is either normal completion or a ServiceException
        // propagated from the delegate.
        delegate.cleanCollectTask(context);
    }
}
