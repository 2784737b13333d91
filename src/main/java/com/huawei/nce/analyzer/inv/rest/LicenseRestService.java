/*
 * Fetches license function and resource data from the platform license REST API and returns the
 * raw response body. Any status other than 200 is logged with its body and raised as a
 * ServiceException.
 */
package com.huawei.nce.analyzer.inv.rest;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;

public class LicenseRestService {
    public static final Logger LOGGER = OssLogFactory.getLogger(LicenseRestService.class);

    /**
     * Issues a GET with empty parameters through a new RestAdapter on each call and returns the
     * content unparsed, so the caller does its own parsing.
     */
    public static String getFunctions() throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        RestfulResponse res = new RestAdapter(RestfulBackendProxy.getRestful())
                .get("/rest/plat/license/v1/functions", restParam);
        if (200 == res.getStatus()) {
            return res.getResponseContent();
        } else {
            LOGGER.warn("getFunction from plat failed :  status:{}, response content:{}",
                    res.getStatus(), res.getResponseContent());
            throw new ServiceException("getFunction from plat failed.");
        }
    }

    /**
     * Follows the same request pattern as getFunctions against the resources path, and only an
     * exact 200 counts as success, so a 204, for example, is thrown as a failure.
     */
    public static String getResources() throws ServiceException {
        RestfulParametes restParam = new RestfulParametes();
        RestfulResponse res = new RestAdapter(RestfulBackendProxy.getRestful())
                .get("/rest/plat/license/v1/resources", restParam);
        if (200 == res.getStatus()) {
            return res.getResponseContent();
        } else {
            LOGGER.warn("getResources from plat failed:  status:{}, response content:{}",
                    res.getStatus(), res.getResponseContent());
            throw new ServiceException("getResources is error, plat failed");
        }
    }
}
