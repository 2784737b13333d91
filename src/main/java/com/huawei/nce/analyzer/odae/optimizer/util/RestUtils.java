/*
 * Sends a POST or PUT through the platform REST adapter and reduces the outcome to a boolean. A
 * call succeeds only when the HTTP status is 200 and the JSON body parsed as PPMReturnInfo carries
 * retCode 0. Every other outcome is logged and returns false, including a ServiceException from
 * the call.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.PPMReturnInfo;
import com.misara.cbb.common.util.JsonUtil;

public final class RestUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(RestUtils.class);
    /**
     * retCode in the response body that means the request was carried out.
     */
    public static final int RETCODE_SUCCES = 0;

    private RestUtils() {
    }

    public static boolean sendPostRest(RestfulParametes restfulParametes, String url, String logInfo) {
        return sendRest(restfulParametes, url, logInfo, "post");
    }

    public static boolean sendPutRest(RestfulParametes restfulParametes, String url, String logInfo) {
        return sendRest(restfulParametes, url, logInfo, "put");
    }

    public static boolean sendRest(RestfulParametes restfulParametes, String url, String logInfo, String type) {
        RestfulResponse restRsp;
        boolean result = false;
        try {
            restRsp = null;
            // Only "post" and "put" send anything; any other type sends no request and returns
            // false.
            switch (type) {
                case "post":
                    restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, restfulParametes);
                    break;
                case "put":
                    restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).put(url, restfulParametes);
                    break;
                default:
                    break;
            }
            if (restRsp != null) {
                // On a non-200 status the request parameters are also logged as JSON, next to the
                // response body.
                if (200 != restRsp.getStatus()) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error(logInfo + " error=" + restRsp.getResponseContent());
                    }
                    LOGGER.error(JSON.toJSONString(restfulParametes));
                } else {
                    // A 200 status alone is not success; the body's retCode decides.
                    PPMReturnInfo contentObj = JsonUtil.fromJson(restRsp.getResponseContent(), PPMReturnInfo.class);
                    if (RETCODE_SUCCES != contentObj.getRetCode()) {
                        if (LOGGER.isErrorEnabled()) {
                            LOGGER.error(
                                    logInfo + "error={retCode:" + contentObj.getRetCode() + ", retInfo:" + contentObj
                                            .getRetInfo() + "}");
                        }
                    } else {
                        result = true;
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info(logInfo + "success");
                        }
                    }
                }
            }
        } catch (ServiceException e) {
            // ServiceException is logged with its HTTP code and arguments and turned into a false
            // result.
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("{} error->code:{} info:{}", logInfo, e.getHttpCode(),
                        JSON.toJSONString(e.getExceptionArgs()));
            }
        }
        return result;
    }
}
