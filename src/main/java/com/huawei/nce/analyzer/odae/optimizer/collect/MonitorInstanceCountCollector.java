/*
 * Reads how many monitored instances exist for a solution type and resource spec from a REST
 * inventory service and returns the count as a string, under the way "instance". The public
 * collect takes the solution and resource spec from the token parts, and the private collect
 * builds the URL and filter and interprets the reply. A missing resource spec or logic error code
 * 707 yields "0"; every other failure yields "-1879048191". Subclasses change only the filter by
 * overriding getQueryParam, and no state is kept between calls.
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
import com.huawei.nce.analyzer.odae.optimizer.model.rest.InvCountResponse;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Map;

public class MonitorInstanceCountCollector extends AbstractIndicatorCollector {
    private static final Logger LOGGER = OssLogFactory.getLog(MonitorInstanceCountCollector.class);

    /**
     * The way part plus solution type and resource spec name.
     */
    private static final int DEFAULT_PARAM_NUM = 3;

    private static final int PARAM_INDEX_OF_SOLUTION_NAME = 1;

    private static final int PARAM_INDEX_OF_RES_TYPE_NAME = 2;

    private static final int ERROR_CODE_707 = 707;

    public MonitorInstanceCountCollector() {
        super("instance");
    }

    @Override
    public String collect(String[] parms) {
        String result = "-1879048191";
        // Example: "[instance,1]" splits into two parts and returns the failure value without a
        // request.
        if (null == parms || parms.length < DEFAULT_PARAM_NUM) {
            return result;
        }
        String solutionName = parms[PARAM_INDEX_OF_SOLUTION_NAME].trim();
        String resTypeName = parms[PARAM_INDEX_OF_RES_TYPE_NAME].trim();
        result = collect(solutionName, resTypeName);
        return result;
    }

    private String collect(final String solutionTypeID, final String resSpecName) {
        String result = "-1879048191";

        String realSolutionTypeId = solutionTypeID;
        // A solution type of "-1" queries all solutions, e.g.
        // ".../solutiontype/all/resspec/<spec>".
        if ("-1".equals(solutionTypeID)) {
            realSolutionTypeId = "all";
        }
        String logInfo = "ReadMonitorInstanceCount" + ", solutionTypeID=" + realSolutionTypeId
                + ", resSpecName=" + resSpecName + ": ";
        try {
            // Both values go into the path as given, without URL encoding.
            String url = "/rest/perfinvolapanlyservice/v1/invcount/solutiontype/" + realSolutionTypeId
                    + "/resspec/" + resSpecName;
            RestfulParametes restfulParametes = new RestfulParametes();
            // Sends the filter JSON as the "filterMap" query parameter unless getQueryParam
            // returns null.
            fillCondition(restfulParametes, resSpecName);
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
            if (200 != restRsp.getStatus()) {
                return getResultWhileError(resSpecName, logInfo, restRsp);
            }
            InvCountResponse invCountResponse =
                    JsonUtil.fromJson(restRsp.getResponseContent(), InvCountResponse.class);
            // A non-zero business code fails the call; 707 is treated as zero instances, any other
            // code keeps the failure value, and both are logged as errors.
            if (0 != invCountResponse.getErrorCode()) {
                if (ERROR_CODE_707 == invCountResponse.getErrorCode()) {
                    result = "0";
                }
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(logInfo + "logic error, code=" + invCountResponse.getErrorCode());
                }
                return result;
            }

            // The reply's totalRecords becomes the returned count.
            result = String.valueOf(invCountResponse.getTotalRecords());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(logInfo + "success, count=" + result);
            }
        } catch (ServiceException e) {
            // The exception arguments are serialized to JSON and searched for
            // "resSpecName.not.exist", which counts as zero instances; any other service error
            // keeps the failure value.
            String errorMsg = JSON.toJSONString(e.getExceptionArgs());
            if (errorMsg.contains("resSpecName.not.exist")) {
                LOGGER.error("{} resource not exist!", resSpecName);
                return "0";
            }

            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("{} error->code:{} info:{}", logInfo, e.getHttpCode(), errorMsg);
            }
        }
        return result;
    }

    /**
     * Only an HTTP 500 body is inspected: when it parses to a map whose exceptionId is
     * "resSpecName.not.exist", the result is "0"; every other status returns the failure value.
     */
    private String getResultWhileError(String resSpecName, String logInfo, RestfulResponse restRsp) {
        if (LOGGER.isErrorEnabled()) {
            LOGGER.error(logInfo + "http error, code=" + restRsp.getStatus());
        }

        if (500 == restRsp.getStatus()) {
            Map<String, Object> errorInfoMap = JSON.parseObject(restRsp.getResponseContent(), Map.class);
            if (null != errorInfoMap && "resSpecName.not.exist".equals(errorInfoMap.get("exceptionId"))) {
                LOGGER.error("{} resource not exist!", resSpecName);
                return "0";
            }
        }
        return "-1879048191";
    }

    /**
     * Default filter matching ismonitored as the number 1; the resource type argument is ignored
     * here.
     */
    protected String getQueryParam(String resTypeName) {
        return "{\"ismonitored\":1}";
    }

    private void fillCondition(RestfulParametes restfulParametes, String resSpecName) {
        String para = getQueryParam(resSpecName);
        if (para != null) {
            restfulParametes.put("filterMap", para);
        }
    }

    /**
     * Nothing is cached, so there is nothing to reset.
     */
    @Override
    public void clean() {
        return;
    }
}
