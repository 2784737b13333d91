/*
 * Passes an incoming request to RestMsgProxy.recvMrbMessage and maps the outcome to an HTTP
 * status. A text result returns 200 with that text. A null result returns 204 with an empty
 * string. An IOException returns 204 and logs only the exception message.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.communicate.proxy.RestMsgProxy;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.delegate.MrbMsgROAServiceDelegate;

import java.io.IOException;

import org.springframework.stereotype.Component;

@Component
public class MrbMsgROAServiceDelegateImpl implements MrbMsgROAServiceDelegate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MrbMsgROAServiceDelegateImpl.class);

    /**
     * Mrb请求转发接口
     *
     * @param context
     * @return
     * @throws ServiceException
     */
    @Override
    public String recvMrbMessage(HttpContext context) throws ServiceException {
        String result = null;
        try {
            result = RestMsgProxy.recvMrbMessage(context.getHttpServletRequest());
            if (result == null) {
                context.setResponseStatus(204);
                result = "";
            } else {
                context.setResponseStatus(200);
            }
        } catch (IOException e) {
            LOGGER.error("recvMrbMessage, IOException: {}", e.getMessage());
            // When the proxy call itself threw, result was never assigned, so this path returns
            // null rather than the empty string of the no-content path.
            context.setResponseStatus(204);
            return result;
        }

        return result;
    }
}
