/*
 * Exposes inventory and monitoring information to a web front end by forwarding each call to the
 * injected InvRelationHandler, with no processing of its own. No method reads the HttpContext, and
 * whatever the handler returns or throws reaches the caller unchanged.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.basicprotocol.InvRelationHandler;
import com.huawei.cloudsop.performancemonitorservice.delegate.MonitorInvInfoWebsiteDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InsStaticsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceFilter;
import com.huawei.cloudsop.performancemonitorservice.model.InvResType;
import com.huawei.cloudsop.performancemonitorservice.model.QueryInstanceResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MonitorInvInfoWebsiteDelegateImpl implements MonitorInvInfoWebsiteDelegate {

    @Autowired
    private InvRelationHandler invRelationHandler;

    @Override
    public CollectorInsResponse getCollectorInstances(HttpContext context, InstanceFilter req) {
        // The filter is passed through as given, so the handler does all filtering.
        return invRelationHandler.queryCollectorInsDetail(req);
    }

    @Override
    public InvResType queryResType(HttpContext context) {
        return invRelationHandler.queryResTypes();
    }

    @Override
    public InsStaticsResponse queryInsStatics(HttpContext context, InstanceFilter req) {
        // The filter argument is not forwarded, so the statistics returned do not depend on it.
        return invRelationHandler.queryInsStaticsInfo();
    }

    @Override
    public QueryInstanceResponse getInvInfos(HttpContext context, InstanceFilter req) throws ServiceException {
        // This is the only method here that declares ServiceException, which propagates from the
        // handler to the caller.
        return invRelationHandler.queryMonitorInvInfo(req);
    }

}
