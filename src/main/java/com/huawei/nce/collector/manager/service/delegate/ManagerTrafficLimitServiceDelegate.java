package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.TrafficLimitOperResult;
import com.huawei.nce.collector.manager.service.model.TrafficLimitPolicyInput;

/**
 * 流量限制策略接口
 */
public interface ManagerTrafficLimitServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/traffic-limit-mgr/policies
     *
     * @param restContext          restContext
     * @param trafficLimitPolicies trafficLimitPolicies
     * @return TrafficLimitOperResult
     * @throws ServiceException ServiceException
     */
    TrafficLimitOperResult createTrafficPolicy(HttpContext restContext,
        TrafficLimitPolicyInput trafficLimitPolicies) throws ServiceException;
}
