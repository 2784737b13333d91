/*
 * Receives message bus messages that are posted as JSON to a fixed path, and hands the whole
 * request context to an injected delegate. The delegate's string result is returned as the
 * response.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.MrbMsgROAServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Server Side MessageBus Receiver
 *
 */

@Service
@Target("MrbMsgROAService")
@Path("/mrb/v1/4230")
public class MrbMsgROAService {
    /**
     * The container injects this field, and the single endpoint depends on it.
     */
    @Autowired
    private MrbMsgROAServiceDelegate delegate;

    /**
     * /mrb/v1/4230 receive a message bus message
     *
     * @param context HttpContext
     * @return {String} result
     * @exception ServiceException exception
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public String recvMrbMessage(final HttpContext context) throws ServiceException {
        // The method declares no body parameter, so the delegate has to read the message from the
        // context itself.
        return delegate.recvMrbMessage(context);
    }
}
