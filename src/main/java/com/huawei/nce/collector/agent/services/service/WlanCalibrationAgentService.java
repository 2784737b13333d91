/*
 * Takes WLAN calibration tactics in a JSON POST, pairs them with a task id from the query string,
 * and passes both with the HttpContext to the injected delegate. The delegate's
 * CalibrationResponse is returned as is.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.WlanCalibrationAgentServiceDelegate;
import com.huawei.nce.collector.agent.services.model.CalibrationResponse;
import com.huawei.nce.collector.agent.services.model.NeCalibrationTactic;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.agent.services.service.WlanCalibrationAgentService")
@Path("/unicollectagentservice/v3/wlan-dev/calibration")
@Target("WlanCalibrationAgentService")
public class WlanCalibrationAgentService {
    /**
     * Spring injects this single delegate, which every calibration request shares.
     */
    @Autowired
    private WlanCalibrationAgentServiceDelegate delegate;

    @POST 
    @Consumes("application/json")
    @Produces("application/json")
    public CalibrationResponse configCalibrationTactics(HttpContext context,@Size(max = 1024, min =0) @QueryParam("taskId") @NotNull String taskId,@Valid @NotNull NeCalibrationTactic neCalibrationTactic) throws ServiceException {
        return delegate.configCalibrationTactics(context, taskId, neCalibrationTactic);
    }

}
