/*
 * Declares configuration of calibration tactics for the given neId, taking an NeCalibrationTactic
 * and returning a CalibrationResponse or throwing ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.CalibrationResponse;
import com.huawei.nce.collector.agent.services.model.NeCalibrationTactic;

public interface WlanCalibrationAgentServiceDelegate
{

    CalibrationResponse configCalibrationTactics(HttpContext ctx,
            String neId, NeCalibrationTactic request) throws ServiceException;

}
