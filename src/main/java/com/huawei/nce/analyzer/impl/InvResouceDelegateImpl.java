/*
 * Fetches NetworkElement inventory by forwarding the caller's query parameters to the datasync
 * REST endpoint and parsing the JSON reply into InvResp. Any other type, or a ServiceException
 * from the REST call, ends in a logged error and a null return.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.delegate.InvResouceDelegate;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.misara.cbb.common.util.JsonUtil;

import java.text.Normalizer;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InvResouceDelegateImpl implements InvResouceDelegate {

    private static final Logger LOGGER = LoggerFactory.getLogger(InvResouceDelegateImpl.class);

    @Override
    public InvResp getInv(HttpContext context, String type) throws ServiceException {

        if (!"NetworkElement".equals(type)) {
            LOGGER.error("the value of The PathParam is error. It's not that we wanted.");
            // Callers must handle null here: an unsupported type is not turned into an error
            // response.
            return null;
        }
        // 参数map
        RestfulParametes param = fillParam(context);

        String url = "/rest/invdcservice/v1/datasync/";

        InvResp rsp = null;
        try {
            String json =
                    new RestAdapter(RestfulBackendProxy.getRestful())
                            .get(url + type, param)
                            .getResponseContent();
            // JsonUtil.fromJson returns Object, hence the cast to InvResp.
            rsp = (InvResp) JsonUtil.fromJson(json, InvResp.class);
        } catch (ServiceException e) {
            LOGGER.error("get ne error", e);
        }
        LOGGER.info("getInv OK.");
        return rsp;
    }

    private RestfulParametes fillParam(HttpContext context) {
        RestfulParametes param = new RestfulParametes();
        Map<String, String[]> parameterMap = context.getHttpServletRequest().getParameterMap();
        if (parameterMap != null) {
            for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
                // Keeps only the first value of each parameter, so ?a=x&a=y forwards a=x. Key and
                // value are NFKC-normalised, which turns full-width characters such as ＡＢ into AB.
                param.put(Normalizer.normalize(entry.getKey(), Normalizer.Form.NFKC),
                        Normalizer.normalize(parameterMap.get(entry.getKey())[0], Normalizer.Form.NFKC));
            }
        }
        return param;
    }

}
