/*
 * Declares a single operation that submits an NeCalibrationTactic with the caller's HttpContext
 * and returns a CalibrationResponse, or may throw ServiceException.
 */
package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.CalibrationResponse;
import com.huawei.nce.collector.manager.service.model.NeCalibrationTactic;

/**
 * 无线校准服务接口
 *
 */
public interface WlanCalibrationServiceDelegate {
    CalibrationResponse configCalibrationTactics(HttpContext httpContext, NeCalibrationTactic calibrationTactic)
            throws ServiceException;

}
