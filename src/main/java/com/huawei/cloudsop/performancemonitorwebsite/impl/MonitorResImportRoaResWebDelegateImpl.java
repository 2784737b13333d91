/*
 * Accepts batch monitor-resource creation requests, converts them into the common-model request by
 * a JSON round trip, tidies their interface lists and hands them to the injected import service;
 * event lookups pass straight through.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.MonitorResImportRoaResWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.MonitorResRequest;
import com.misara.app.monitorinstance.importing.IMonitorResImportRoaRes;
import com.misara.cbb.common.model.MonitorResource;
import com.misara.cbb.common.util.JsonUtil;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * controller信息
 *
 */

@Component
public class MonitorResImportRoaResWebDelegateImpl implements MonitorResImportRoaResWebDelegate {

    @Autowired
    private IMonitorResImportRoaRes monitorResImportRoaRes;

    @Override
    public void createInstances(HttpContext context, MonitorResRequest request) throws ServiceException {
        // Starts from an empty request so that a null web request still yields an object; the
        // check on req below then guards whatever the conversion returns.
        com.misara.cbb.common.model.MonitorResRequest req = new com.misara.cbb.common.model.MonitorResRequest();
        if (null != request) {
            req = JsonUtil.fromJson(JsonUtil.toJson(request), com.misara.cbb.common.model.MonitorResRequest.class);
        }
        // Only a request with at least one resource reaches the import service; a null request or
        // an empty resList returns without any call or error.
        if (null != req && CollectionUtils.isNotEmpty(req.getResList())) {
            for (MonitorResource monitorResource : req.getResList()) {
                // CollectionUtils.isEmpty treats null and an empty list alike, so an empty
                // ifLongids becomes null while a list with one entry is kept; ifNames gets the
                // same treatment below.
                if (CollectionUtils.isEmpty(monitorResource.getIfLongids())) {
                    monitorResource.setIfLongids(null);
                }
                if (CollectionUtils.isEmpty(monitorResource.getIfNames())) {
                    monitorResource.setIfNames(null);
                }
            }
            monitorResImportRoaRes.createInstances(context, req);
        }
    }

    @Override
    public String getEvent(HttpContext context, String eventID) throws ServiceException {
        // The service takes eventID before context, the reverse of this method's parameter order.
        return monitorResImportRoaRes.getEvent(eventID, context);
    }

    @Override
    public String getEventID(HttpContext context) throws ServiceException {
        return monitorResImportRoaRes.getEventID();
    }
}
