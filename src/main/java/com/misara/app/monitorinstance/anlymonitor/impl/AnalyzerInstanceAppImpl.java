/*
 * Forwards monitoring requests to the performance monitor service as REST POST calls, serializing
 * each request object to JSON as the body. Instance and metric calls go through
 * sendPostHttpRequest, which turns a failed call into an empty string and writes the operation log
 * record when one is given. Operation history calls go through postForContent, which lets
 * ServiceException propagate, and parse the reply into an OperationHistoryResponse. Only the
 * metric actions build operation logs, at risk level and keyed by action id, and those logs are
 * the only place the HTTP context is used.
 */
package com.misara.app.monitorinstance.anlymonitor.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.PTNMetricReqVo;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.anlymonitor.IAnalyzerInstanceApp;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.cbb.util.OperLogUtils;

import org.springframework.stereotype.Component;

@Component
public class AnalyzerInstanceAppImpl implements IAnalyzerInstanceApp {

    private static final OssLog LOGGER = OssLogFactory.getLogger(AnalyzerInstanceAppImpl.class);


    /**
     * 发送post请求查询实例.
     *
     * @param url                      URL.
     * @param restfulParametes         参数.
     * @param log                      日志
     * @param operationKey 日志关键字
     * @return 返回信息
     */
    private String sendPostHttpRequest(final String url, final RestfulParametes restfulParametes,
                                       OperLogInfo log, String operationKey) {
        // Starts as failure and changes only after checkResponse returns, so a ServiceException
        // from either the post or the check leaves the log marked as failed.
        String logResult = LogResult.FAILURE.getValue();
        String resultContent ;
        try {
            RestfulResponse response = HttpUtil.getRestfulProxy().post(url, restfulParametes);
            CommonUtil.checkResponse(url, response);
            logResult = LogResult.SUCCESSFUL.getValue();
            resultContent = response.getResponseContent();
        } catch (ServiceException e) {
            LOGGER.error("ServiceException happens");
            // The caller gets an empty string instead of an exception; the error appears only in
            // this log line and in the operation log result.
            resultContent = "";
        }
        // Only the metric calls pass a record; queryInstance passes null, so it never writes an
        // operation log.
        if (null != log) {
            log.setResult(logResult);
            log.setDetail(getLogDetailByResult(logResult, operationKey));
            OperationLogUtils.writeLog(log);
        }
        return resultContent;
    }

    /**
     * Does the same post and check as sendPostHttpRequest but writes no log and does not catch the
     * error, so the history queries propagate ServiceException to their caller.
     */
    private String postForContent(final String url, final RestfulParametes restfulParametes)
        throws ServiceException {
        RestfulResponse response = HttpUtil.getRestfulProxy().post(url, restfulParametes);
        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

    /**
     * Adds a suffix chosen by the result and resolves the key through ResourceUtil; for
     * operationKey "k" a successful result looks up "k.success" and any other result looks up
     * "k.fail".
     */
    private String getLogDetailByResult(String logResult, String operationKey) {
        String logDetail = operationKey;
        if (LogResult.SUCCESSFUL.getValue().equals(logResult)) {
            logDetail += ".success";
        } else {
            logDetail += ".fail";
        }
        return ResourceUtil.getMessage(logDetail);
    }

    @Override
    public String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) {
        String url = "/rest/performancemonitorservice/v1/ifit/instancemgmt/instances";
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(instanceReqVo));
        LOGGER.debug("Send queryInstance request. action: {}, url: {}, params: {}", "post",
            "/rest/performancemonitorservice/v1/ifit/instancemgmt/instances", restfulParametes.getRawData());
        return sendPostHttpRequest("/rest/performancemonitorservice/v1/ifit/instancemgmt/instances", restfulParametes,
            null, "");
    }

    @Override
    public String monitorMetrics(HttpContext context, String actionId, MetricReqVo metricReqVo)
        throws ServiceException {
        String url = "/rest/performancemonitorservice/v1/ifit/metrics/action";
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(metricReqVo));
        // action-id is sent as a parameter alongside the JSON body and also becomes the last
        // segment of the operation log key.
        restfulParametes.put("action-id", actionId);
        LOGGER.info("send monitorMetrics request. action: {}, url: {}, params: {}", "post",
            "/rest/performancemonitorservice/v1/ifit/metrics/action", restfulParametes.getRawData());
        // For actionId "x" the key is com.huawei.ui.anlymonitor.monitorMetrics.x, which
        // getLogDetailByResult later suffixes with .success or .fail.
        String operationKey = "com.huawei.ui.anlymonitor.monitorMetrics." + actionId;
        // Metric actions are recorded at risk level in a log record built from the HTTP context.
        OperLogInfo log = OperLogUtils.getInstanceOperationLog(
            context, LogLevel.RISK.getValue(), operationKey);
        return sendPostHttpRequest("/rest/performancemonitorservice/v1/ifit/metrics/action", restfulParametes, log,
            operationKey);
    }

    @Override
    public String monitorPTNMetrics(HttpContext context, String actionId, PTNMetricReqVo ptnMetricReqVo)
        throws ServiceException {
        String url = "/rest/performancemonitorservice/v1/ifit/metrics/ptnAction";
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(ptnMetricReqVo));
        restfulParametes.put("action-id", actionId);
        LOGGER.info("send monitorPTNMetrics request. action: {}, url: {}, params: {}", "post",
            "/rest/performancemonitorservice/v1/ifit/metrics/ptnAction", restfulParametes.getRawData());
        String operationKey = "com.huawei.ui.anlymonitor.monitorPTNMetrics." + actionId;
        OperLogInfo log = OperLogUtils.getInstanceOperationLog(
            context, LogLevel.RISK.getValue(), operationKey);
        return sendPostHttpRequest("/rest/performancemonitorservice/v1/ifit/metrics/ptnAction", restfulParametes, log,
            operationKey);
    }

    /**
     * Unlike the instance and metric queries, history lookups parse the response into
     * OperationHistoryResponse and write no operation log.
     */
    @Override
    public OperationHistoryResponse queryOperationHistory(HttpContext context,
                                    OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        String url = "/rest/performancemonitorservice/v1/ifit/instancemgmt/operationhistory";
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(operationHistoryRequest));
        LOGGER.debug("send queryOperationHistory request. action: {}, url: {}, params: {}",
            "post", "/rest/performancemonitorservice/v1/ifit/instancemgmt/operationhistory",
            restfulParametes.getRawData());
        String responseContent = postForContent(
            "/rest/performancemonitorservice/v1/ifit/instancemgmt/operationhistory", restfulParametes);
        // A failed request throws ServiceException before responseContent reaches the parser.
        return JsonUtil.fromJson(responseContent, OperationHistoryResponse.class);
    }

    @Override
    public OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, String taskId,
            OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        // taskId is appended to the path as given, so "42" targets .../operationhistory/42 and a
        // null taskId yields .../operationhistory/null through string concatenation.
        String url = "/rest/performancemonitorservice/v1/ifit/instancemgmt/operationhistory/" + taskId;
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(operationHistoryRequest));
        LOGGER.debug("send queryOperationHistoryDetail request. action: {}, url: {}, params: {}",
            "post", url, restfulParametes.getRawData());
        String responseContent = postForContent(url, restfulParametes);
        return JsonUtil.fromJson(responseContent, OperationHistoryResponse.class);
    }
}
