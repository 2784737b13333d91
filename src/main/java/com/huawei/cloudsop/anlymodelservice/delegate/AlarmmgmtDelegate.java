/*
 * Contract for alarm calls, each taking the request's HttpContext: three return the answer as a
 * raw String, threshold updates return an UpdateResponse and the inventory lookup returns a
 * ThresHoldInventoryResponse.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.ThresHoldInventoryResponse;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResponse;

import java.util.List;

/**
 * Alarm management of the analysis model service: alarm resources, thresholds, topics and the inventory that thresholds apply to.
 */
public interface AlarmmgmtDelegate {
    String getAlarmResource(HttpContext context, String solution, String app) throws ServiceException;

    /**
     * Takes a solutions string, as getAlarmTopic does, rather than the solution and app pair of
     * getAlarmResource.
     */
    String getAlarmThreshold(HttpContext context, String solutions) throws ServiceException;

    UpdateResponse updateAlarmThreshold(HttpContext context, List<UpdateAlarmThreshold> updateAlarmThresholds)
        throws ServiceException;

    String getAlarmTopic(HttpContext httpContext, String solutions) throws ServiceException;

    /**
     * Paged by page and pageSize; unlike every other method here, it declares no ServiceException.
     */
    ThresHoldInventoryResponse getAlarmInventory(HttpContext httpContext, String resTypeId, Integer page,
        Integer pageSize, String[] properties, String filterMap);
}
