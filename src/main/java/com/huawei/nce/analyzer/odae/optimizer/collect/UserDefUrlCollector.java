/*
 * Sends a GET to a URL taken from the token and returns either the whole response body or one
 * value picked out of the JSON body by a path, under the way "url". Token parts are [url, <url>,
 * <dataPath>]. Non-200 replies and service errors return "-1879048191", except a 404 service
 * error, which returns "0". Nothing is kept between calls, so clean does nothing.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.util.MapPath;

public class UserDefUrlCollector extends AbstractIndicatorCollector {

    private static final Logger LOGGER = OssLogFactory.getLog(UserDefUrlCollector.class);

    private static final int DEFAULT_PARAM_NUM = 3;

    private static final int PARAM_INDEX_OF_URL = 1;

    private static final int PARAM_INDEX_OF_DATA_PATH = 2;


    public UserDefUrlCollector() {
        super("url");
    }

    @Override
    public String collect(String[] parms) {
        // Example: "[url,/rest/x]" has only two parts and returns the failure value.
        if (null == parms || parms.length < DEFAULT_PARAM_NUM) {
            return "-1879048191";
        }

        // Used untrimmed; because the token was split on commas, a URL containing a comma is cut
        // at it and the rest shifts into the data path.
        String url = parms[PARAM_INDEX_OF_URL];
        // The check only rejects null.
        if (!verifyUrl(url)) {
            LOGGER.error("optimize error:unrecognized url [{}], please check", url);
            return "-1879048191";
        }

        String dataPath = parms[PARAM_INDEX_OF_DATA_PATH];
        if (!verifyDataPath(dataPath)) {
            LOGGER.error("optimize error:unrecognized dataPath [{}], please check", dataPath);
            return "-1879048191";
        }

        // Example: " /data/total" becomes "data/total", and "/" becomes "", which selects the
        // whole body.
        dataPath = dataPath.trim();
        if (dataPath.startsWith("/")) {
            dataPath = dataPath.substring(1);
        }

        return queryData(url, dataPath);
    }

    private String queryData(String url, String dataPath) {
        String result = "-1879048191";
        String logInfo = "UserDefUrlCollector" + ", url=" + url + ", dataPath=" + dataPath + ": ";
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            // The GET carries no query parameters.
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
            // A non-200 status is logged and the failure value is kept.
            if (200 != restRsp.getStatus()) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(logInfo + "http error, code=" + restRsp.getStatus());
                }
            } else {
                // The failure value is passed as the starting result so that a path matching
                // nothing keeps it.
                result = getResultFromPath(dataPath,result,restRsp);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(logInfo + "success, count=" + result);
                }
            }
        } catch (ServiceException e) {
            // A 404 service error yields "0" but is still logged as an error; other codes keep the
            // failure value.
            if (404 == e.getHttpCode()) {
                result = "0";
            }

            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("{} error->code:{} info:{}",
                        logInfo, e.getHttpCode(), JSON.toJSONString(e.getExceptionArgs()));
            }
        }
        return result;
    }

    /**
     * An empty path returns the raw body string, e.g. body "17" gives "17"; otherwise the body is
     * parsed as JSON, MapPath.get looks up the path, and a non-null value is returned as its
     * toString(), while null keeps initResult.
     */
    private String getResultFromPath( String dataPath,String initResult,RestfulResponse restRsp){
        String dataStr = null;
        String result = initResult;
        if (dataPath.isEmpty()) {
            dataStr = restRsp.getResponseContent();
        } else {
            Object responseObj = JSON.parse(restRsp.getResponseContent());
            Object countResult = MapPath.get(responseObj,dataPath.trim());
            if (null != countResult) {
                dataStr = countResult.toString();
            }
        }
        if (null != dataStr) {
            result = dataStr;
        }
        return result;
    }

    /**
     * Only rejects null; the path text itself is not checked.
     */
    private boolean verifyDataPath(String dataPath) {
        return null != dataPath;
    }

    /**
     * Only rejects null; the URL text itself is not checked.
     */
    private boolean verifyUrl(String url) {
        return null != url;
    }

    /**
     * No cache exists, so there is nothing to reset.
     */
    @Override
    public void clean() {

    }

}
