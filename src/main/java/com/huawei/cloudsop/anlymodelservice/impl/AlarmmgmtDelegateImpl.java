/*
 * Serves the alarm management endpoints by forwarding each call to AlarmMgmtController. Every
 * method drops the HTTP context and passes the remaining arguments on unchanged. Thresholds,
 * topics and inventory paging are all handled in the controller, and its results and
 * ServiceExceptions reach the caller as they are.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AlarmmgmtDelegate;
import com.huawei.cloudsop.anlymodelservice.model.ThresHoldInventoryResponse;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResponse;
import com.huawei.cloudsop.anlymodelservice.service.controller.AlarmMgmtController;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AlarmmgmtDelegateImpl implements AlarmmgmtDelegate {
    @Autowired
    private AlarmMgmtController alarmMgmtController;
    
    /**
     * Returns the controller's string as is; solution and app pass through without any check here.
     */
    @Override
    public String getAlarmResource(HttpContext context, String solution, String app)
            throws ServiceException {
        return alarmMgmtController.getAlarmResource(solution, app);
    }
    
    @Override
    public String getAlarmThreshold(HttpContext context, String solutions)
            throws ServiceException {
        return alarmMgmtController.getAlarmThreshold(solutions);
    }
    
    /**
     * The list of threshold updates goes to the controller as is, so an empty or null list is the
     * controller's to handle.
     */
    @Override
    public UpdateResponse updateAlarmThreshold(HttpContext context,
            List<UpdateAlarmThreshold> updateAlarmThresholds) throws ServiceException {
        return alarmMgmtController.updateAlarmThreshold(updateAlarmThresholds);
    }

    @Override
    public String getAlarmTopic(HttpContext httpContext, String solutions) throws ServiceException {
        return alarmMgmtController.getAlarmTopic(solutions);
    }

    /**
     * Unlike the other methods, this one declares no ServiceException. page, pageSize, properties
     * and filterMap reach queryAlarmInventory unchanged, nulls included.
     */
    @Override
    public ThresHoldInventoryResponse getAlarmInventory(HttpContext httpContext, String resTypeId, Integer page,
                                                        Integer pageSize, String[] properties, String filterMap) {
        return alarmMgmtController.queryAlarmInventory(resTypeId, page, pageSize, properties, filterMap);
    }
}
