/*
 * Accepts an NeCalibrationTactic body as a JSON POST on
 * /unicollectmanagerservice/v3/wlan-dev/calibration, with no sub-path below the class route. After
 * bean validation, the body and the HTTP context go unchanged to the injected
 * WlanCalibrationServiceDelegate, and its CalibrationResponse is returned. The class keeps no
 * state besides that delegate.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.WlanCalibrationServiceDelegate;
import com.huawei.nce.collector.manager.service.model.CalibrationResponse;
import com.huawei.nce.collector.manager.service.model.NeCalibrationTactic;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.WlanCalibrationService")
@Path("/unicollectmanagerservice/v3/wlan-dev/calibration")
@Target("WlanCalibrationService")
public class WlanCalibrationService {
    @Autowired
    private WlanCalibrationServiceDelegate wlanCalibrationServiceDelegate;

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public CalibrationResponse configCalibrationTactics(HttpContext httpContext,
            @NotNull @Valid NeCalibrationTactic neCalibrationTactic) throws ServiceException {
        return wlanCalibrationServiceDelegate.configCalibrationTactics(httpContext, neCalibrationTactic);
    }
}
