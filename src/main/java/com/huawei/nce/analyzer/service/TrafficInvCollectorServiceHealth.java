/*
 * Answers GET /trafficinvcollectorservice/v1/healthcheck by calling the injected
 * TrafficInvCollectorServiceHealthDelegate. The handler writes no body, so the only result the
 * caller sees is a normal return or a ServiceException.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/trafficinvcollectorservice/v1/healthcheck")
@Target("TrafficInvCollectorServiceHealth")
// 这里的名字要跟类名相同
public class TrafficInvCollectorServiceHealth {

    //声明自己开发一个delegate类
    @Autowired
    private TrafficInvCollectorServiceHealthDelegate trafficInvCollectorServiceHealthDelegate;

    @GET
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        this.trafficInvCollectorServiceHealthDelegate.healthCheck(httpContext);
    }


}
