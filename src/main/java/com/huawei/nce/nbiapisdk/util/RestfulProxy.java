/*
 * Sends one HTTPS REST call for the chosen verb and returns its response. It logs and returns null
 * when no Restful instance is available or the call throws ServiceException.
 */
package com.huawei.nce.nbiapisdk.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

/**
 * Restful代理类，使用HTTPS方式发送请求。
 */
public final class RestfulProxy {
    private static final OssLog LOGGER = OssLogFactory.getLogger(RestfulProxy.class);

    private RestfulProxy() {
    }

    public static RestfulResponse sendRequest(Action action, String url, RestfulParametes restParams) {
        Restful rest = RestfulFactory.getRestInstance("https");

        if (null == rest) {
            LOGGER.error("Get rest instance failed!");
            return null;
        }
        // Stays null unless one of the verb calls returns normally.
        RestfulResponse response = null;
        try {
            // Each Action constant maps to the Restful method of the same verb, called with the
            // same url and parameters. A null action makes the switch throw NullPointerException,
            // which is not caught here.
            switch(action) {
                case POST:
                    response = rest.post(url, restParams);
                    break;
                case PUT:
                    response = rest.put(url, restParams);
                    break;
                case GET:
                    response = rest.get(url, restParams);
                    break;
                case DELETE:
                    response = rest.delete(url, restParams);
                    break;
                default:
                    LOGGER.error("Input action illegal,no action match,action: " + action);
                    break;
            }
        } catch (ServiceException e) {
            LOGGER.error("Send restful request failed!", e);
        }
        return response;
    }

    /**
     * The verbs that sendRequest dispatches on.
     */
    public enum Action {
        PUT, GET, POST, DELETE
    }
}
