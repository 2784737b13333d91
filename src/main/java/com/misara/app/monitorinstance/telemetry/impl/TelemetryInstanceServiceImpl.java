/*
 * Forwards telemetry monitor-instance requests to a performance monitor REST service and writes
 * operation logs for instance actions. Each public method except getProgressByTaskId first calls
 * HttpUtil.checkResTypeOperRight, builds a URL under
 * /rest/performancemonitorservice/v1/telemetryinstance, sends it through HttpUtil's restful proxy
 * and passes the response to CommonUtil.checkResponse. operateMonitorInstance either logs at once
 * from an inline result, or stores an OperLogParamModel in the map from OperLogParam keyed by the
 * returned task id. getProgressByTaskId later reads that entry, and once the task times out or
 * finishes with results it removes the entry and writes the log, so the log for a deferred action
 * appears only if progress is polled.
 */
package com.misara.app.monitorinstance.telemetry.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResConditionParam;
import com.huawei.cloudsop.sys.util.i18n.MessageUtil;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.misara.app.monitorinstance.model.OperLogParam;
import com.misara.app.monitorinstance.model.OperLogParamModel;
import com.misara.app.monitorinstance.model.ResProgressInfo;
import com.misara.app.monitorinstance.model.ResResult;
import com.misara.app.monitorinstance.model.ReturnMessage;
import com.misara.app.monitorinstance.telemetry.ITelemetryInstanceService;
import com.misara.app.monitorinstance.telemetry.model.OperationResult;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The implementation of ITelemetryInstanceService interface.
 */
@Component("websiteTelemetryInstanceServiceImpl")
public class TelemetryInstanceServiceImpl implements ITelemetryInstanceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryInstanceServiceImpl.class);

    /**
     * Result value that marks one NE's outcome as failed; any other value, including null, counts
     * as success in writeOperLog and dealResult.
     */
    private static final String FAIL_EXCEPTION = "EXCEPTION";

    /**
     * Substring whose presence in the operate response marks it as JSON carrying an inline result
     * rather than a plain task id.
     */
    private static final String OPER_LEVEL = "level";

    /**
     * Progress responses without this substring are returned unparsed and never trigger a log.
     */
    private static final String OPER_PROGRESS = "progress";

    /**
     * A progress value equal to 1 means the task has finished.
     */
    private static final int FINISH_PROGRESS = 1;

    /**
     * Matched against the resTypeId field of a progress response to detect a timeout, and reused
     * as the code of the timeout reply.
     */
    private static final String TIMEOUT_STATUS = "408";

    private static final String CREATE_INSTANCE = "monitorinstance.telemetry.log.create";

    private static final String STOP_INSTANCE = "monitorinstance.telemetry.log.stop";

    private static final String DELETE_INSTANCE = "monitorinstance.telemetry.log.delete";

    private static final String START_INSTANCE = "monitorinstance.telemetry.log.start";

    /**
     * The resource type id is appended to form the target key, e.g.
     * "monitorinstance.telemetry.log.target.50000".
     */
    private static final String LOG_TARGET_OBJ_PRE = "monitorinstance.telemetry.log.target.";

    private static final String LOG_SOURCE = "monitorinstance.telemetry.log.source";

    private static final String LOG_NETSTREAM_SOURCE = "monitorinstance.netstream.log.source";

    private static final String LOG_DETAIL_NE_NAME = "monitorinstance.telemetry.log.detail.nename";

    private static final String LOG_DETAIL_FAILED_REASON = "monitorinstance.telemetry.log.detail.failed.reason";

    private static final String LOG_OPERATION_TIMEOUT = "monitorinstance.telemetry.log.detail.operation.timeout";

    private static final String LOG_OPERATION_FAILED = "monitorinstance.telemetry.log.detail.operation.failed";

    private static final String LOG_OPERATION_SUCCESS = "monitorinstance.telemetry.log.detail.operation.success";

    /**
     * Resource type whose operation logs use the netstream source text instead of the telemetry
     * one.
     */
    private static final String NETSTREAM_RES_TYPE = "50000";

    /**
     * This method is used to create, start, stop or delete a monitor instance.
     *
     * @param resTypeId The ResTypeId of the resource.
     * @param operInstanceParam The param of monitor instance a request.
     * @param terminal The terminal of the user.
     * @param user The user Id of the user.
     * @return The result of the request.
     * @throws ServiceException ---ServiceException
     */
    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public String operateMonitorInstance(String resTypeId, OperInstanceParam operInstanceParam,
        String terminal, String user) throws ServiceException {
        String action = operInstanceParam.getAction();
        // The request is sent before the action is mapped, so a failed rights or response check
        // throws before any log state is created.
        RestfulResponse response = getRestfulResponse(resTypeId, operInstanceParam, terminal, user, action);
        String operName = "";
        String logLevel = "";
        // An unrecognised action leaves operName and logLevel as empty strings, and they are
        // stored or logged that way.
        switch (action) {
            case "create":
                operName = CREATE_INSTANCE;
                logLevel = LogLevel.MINOR.getValue();
                break;
            case "start":
                operName = START_INSTANCE;
                logLevel = LogLevel.MINOR.getValue();
                break;
            case "stop":
                operName = STOP_INSTANCE;
                logLevel = LogLevel.RISK.getValue();
                break;
            case "delete":
                operName = DELETE_INSTANCE;
                logLevel = LogLevel.RISK.getValue();
                break;
            default:
                break;
        }
        String responseContent = response.getResponseContent();
        // a plain task id is kept so the operation log can be written once its progress completes
        if (!responseContent.contains(OPER_LEVEL)) {
            // The model keeps everything writeOperLog needs, because the later progress call only
            // receives the task id.
            OperLogParamModel model = new OperLogParamModel();
            model.setTaskId(responseContent);
            model.setTerminal(terminal);
            model.setUser(user);
            model.setLogLevel(logLevel);
            model.setOperName(operName);
            model.setResTypeId(resTypeId);
            // The entry stays in the shared map until getProgressByTaskId sees a timeout or a
            // finished task with results.
            OperLogParam.getOperlogmap().put(model.getTaskId(), model);
        } else {
            // The response wraps an OperationResult whose message is itself JSON for a
            // ResProgressInfo, so it is parsed twice.
            OperationResult operResult = JsonUtil.fromJson(responseContent, OperationResult.class);
            ResProgressInfo resInfo = JsonUtil.fromJson(operResult.getMessage(), ResProgressInfo.class);
            // On a resource type mismatch, the per-NE results are logged right away and the
            // OperationResult is returned with its message replaced by the returned type id. When
            // the types match, nothing is logged here and the content falls through to the 200
            // reply below.
            if (!resTypeId.equals(resInfo.getResTypeId())) {
                writeOperLog(terminal, user, logLevel, operName, resInfo.getResResults(), resTypeId, false, "");
                operResult.setMessage(resInfo.getResTypeId());
                return JsonUtil.toJson(operResult);
            }
        }
        LOGGER.warn("resp:{}", responseContent);
        // Both a task id and inline JSON reach the caller wrapped unchanged as the content of a
        // 200 "ok" ReturnMessage.
        return JsonUtil.toJson(new ReturnMessage("200", "ok", responseContent));
    }

    /**
     * Shared request step for operateMonitorInstance: it checks rights, then posts the serialized
     * parameter object to instance/{resTypeId}.
     */
    private RestfulResponse getRestfulResponse(String resTypeId, OperInstanceParam operInstanceParam,
            String terminal, String user, String action) throws ServiceException {
        HttpUtil.checkResTypeOperRight(resTypeId, terminal, user);

        String url = "/rest/performancemonitorservice/v1/telemetryinstance/instance/%s";
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(operInstanceParam));

        url = String.format(url, resTypeId);
        LOGGER.warn("operateMonitorInstance action {} for resTypeId {} with params {}.",
                action, resTypeId, JsonUtil.toJson(operInstanceParam));
        RestfulResponse response = HttpUtil.getRestfulProxy().post(url, restfulParametes);

        // The response is checked before it is returned, so operateMonitorInstance reads content
        // only from a response that passed this check.
        CommonUtil.checkResponse(url, response);
        return response;
    }

    /**
     * This method is used to get telemetry objects with optional filtering.
     *
     * @param resTypeId The ResTypeId of the resource.
     * @param paramInfo The param of query resource condition.
     * @param terminal The terminal of the user.
     * @param user The user Id of the user.
     * @return The result of the query.
     * @throws ServiceException ---ServiceException
     */
    @Override
    public String getInventoryResource(String resTypeId,
            QueryResConditionParam paramInfo, String terminal, String user) throws ServiceException {
        HttpUtil.checkResTypeOperRight(resTypeId, terminal, user);

        String url = "/rest/performancemonitorservice/v1/telemetryinstance/inventory/%s";
        // For example, resTypeId "50000" yields ".../telemetryinstance/inventory/50000".
        url = String.format(url, resTypeId);
        // The query condition is sent as the JSON body of a POST, not as query parameters.
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(JsonUtil.toJson(paramInfo));

        LOGGER.warn("Send getInventoryResource request. Action: {}, url: {}, params: {}",
                "post", url, restfulParametes.getRawData());
        RestfulResponse response = HttpUtil.getRestfulProxy().post(url, restfulParametes);

        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

    /**
     * This method is used to get all statistics periods.
     *
     * @param resTypeId The ResTypeId of the resource.
     * @param terminal The terminal of the user.
     * @param user The user Id of the user.
     * @return The list of period.
     * @throws ServiceException ---ServiceException
     */
    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public List<Long> getPeriods(String resTypeId, String terminal, String user) throws ServiceException {
        HttpUtil.checkResTypeOperRight(resTypeId, terminal, user);

        String url = "/rest/performancemonitorservice/v1/telemetryinstance/period/%s";
        url = String.format(url, resTypeId);
        LOGGER.warn("Send getPeriods request. Action:{}, url:{}, params: {}", "get", url, null);
        RestfulResponse response = HttpUtil.getRestfulProxy().get(url, HttpUtil.getRestfulParametes());

        CommonUtil.checkResponse(url, response);
        // The body is parsed as a JSON array of numbers into Long values.
        return JsonUtil.jsonToList(response.getResponseContent(), Long.class);
    }

    /**
     * This method is used to get information about the KPI template corresponding to
     * the object type.
     *
     * @param resTypeId The ResTypeId of the resource.
     * @param terminal The terminal of the user.
     * @param user The user Id of the user.
     * @return The result of the query.
     * @throws ServiceException ---ServiceException
     */
    @Override
    public String getResTypeTemplate(String resTypeId, String terminal, String user) throws ServiceException {
        HttpUtil.checkResTypeOperRight(resTypeId, terminal, user);

        String url = "/rest/performancemonitorservice/v1/telemetryinstance/template/%s";
        url = String.format(url, resTypeId);
        LOGGER.warn("Send getResTypeTemplate request. Action: {}, url: {}, params: {}", "get", url, null);
        RestfulResponse response = HttpUtil.getRestfulProxy().get(url, HttpUtil.getRestfulParametes());

        CommonUtil.checkResponse(url, response);
        return response.getResponseContent();
    }

    /**
     * This method is used to get registered KPIs of a period.
     *
     * @param resTypeId The ResTypeId of the resource.
     * @param period The period of the statistics.
     * @param neUuid The neUuid of the ne.
     * @param resId The resId of the resource.
     * @param terminal The terminal of the user.
     * @param user The user Id of the user.
     * @return The list of indicators.
     * @throws ServiceException ---ServiceException
     */
    @Override
    public List<IndicatorInfo> getIndicators(
            String resTypeId, String period, String neUuid, String resId,
            String terminal, String user) throws ServiceException {
        HttpUtil.checkResTypeOperRight(resTypeId, terminal, user);

        // Both values become path segments, e.g. resTypeId "50000" and period "60" give
        // ".../indicator/50000/60".
        String url = "/rest/performancemonitorservice/v1/telemetryinstance/indicator/" + resTypeId + "/" + period;
        RestfulParametes restfulParametes = HttpUtil.getRestfulParametes();
        // Null or empty neUuid and resId are left out of the request parameters instead of being
        // sent blank.
        if (StringUtils.isNotEmpty(neUuid)) {
            restfulParametes.put("neUuid", neUuid);
        }
        if (StringUtils.isNotEmpty(resId)) {
            restfulParametes.put("resId", resId);
        }
        LOGGER.warn("Send getIndicators request. Action: {}, url: {}, neUuid: {}, resId: {}",
                "get", url, neUuid, resId);
        RestfulResponse response = HttpUtil.getRestfulProxy().get(url, restfulParametes);

        CommonUtil.checkResponse(url, response);
        return JsonUtil.jsonToList(response.getResponseContent(), IndicatorInfo.class);
    }

    /**
     * Unpacks the model stored by operateMonitorInstance so deferred logs use the original
     * terminal, user, level, operation and resource type.
     */
    private void writeOperLog(OperLogParamModel model, List<ResResult> resResult, boolean errorFlag, String message) {
        writeOperLog(model.getTerminal(), model.getUser(), model.getLogLevel(), model.getOperName(), resResult,
                model.getResTypeId(), errorFlag, message);
    }

    /**
     * Splits per-NE results into success and failure lines, derives the overall result and
     * composes the detail text written through OperationLogUtils.
     */
    private void writeOperLog(String terminal, String user, String logLevel, String operNameKey,
            List<ResResult> results, String resTypeId, boolean errorFlag, String message) {
        //失败或者成功列表
        List<String> successDetails = new ArrayList<>();
        List<String> failedDetails = new ArrayList<>();

        // Failed NEs record their name and reason; successful ones record only their name.
        for (ResResult result : results) {
            if (FAIL_EXCEPTION.equals(result.getResult())) {
                failedDetails.add(MessageUtil.getMessage(LOG_DETAIL_NE_NAME)
                        + ": " + result.getNeName() + ", "
                        + MessageUtil.getMessage(LOG_DETAIL_FAILED_REASON) + ": " + result.getDetail());
            } else {
                successDetails.add(MessageUtil.getMessage(LOG_DETAIL_NE_NAME) + ": " + result.getNeName());
            }
        }
        //判断结果
        StringBuilder detailInfo = new StringBuilder();
        LogResult logResult;
        // A forced error, such as a timeout, is always logged as FAILURE, with the given message
        // placed first in the detail.
        if (errorFlag) {
            logResult = LogResult.FAILURE;
            detailInfo.append(message).append(System.lineSeparator());
        } else {
            // For example, 1 failure among 3 results gives PARTIAL_SUCCESS, 3 of 3 gives FAILURE,
            // and no failures gives SUCCESSFUL, including an empty result list.
            logResult = failedDetails.isEmpty() ? LogResult.SUCCESSFUL :
                    failedDetails.size() < results.size() ? LogResult.PARTIAL_SUCCESS : LogResult.FAILURE;
        }
        //拼接成功和失败的日志信息
        if (CollectionUtils.isNotEmpty(failedDetails)) {
            detailInfo.append(MessageUtil.getMessage(LOG_OPERATION_FAILED))
                    .append(": ").append(System.lineSeparator());
        }
        // Each failure goes on its own line under the failed heading.
        for (String failedDetail : failedDetails) {
            detailInfo.append(failedDetail).append(System.lineSeparator());
        }
        if (CollectionUtils.isNotEmpty(successDetails)) {
            // A blank line separates the failed section from the success section only when both
            // are present.
            if (CollectionUtils.isNotEmpty(failedDetails)) {
                detailInfo.append(System.lineSeparator());
            }
            detailInfo.append(MessageUtil.getMessage(LOG_OPERATION_SUCCESS))
                    .append(": ").append(System.lineSeparator()).append(successDetails);
        }
        //记录日志
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(logLevel);
        log.setResult(logResult.getValue());
        // Target text is looked up by a key built from the prefix plus the resource type id.
        log.setTargetObj(MessageUtil.getMessage(LOG_TARGET_OBJ_PRE + resTypeId));
        // Only resource type "50000" uses the netstream source text; every other type uses the
        // telemetry source.
        log.setSource(NETSTREAM_RES_TYPE.equals(resTypeId) ? MessageUtil.getMessage(LOG_NETSTREAM_SOURCE)
                : MessageUtil.getMessage(LOG_SOURCE));
        log.setOperation(MessageUtil.getMessage(operNameKey));
        log.setDetail(detailInfo.toString());
        log.setTerminal(terminal);
        log.setUserId(user);
        OperationLogUtils.writeLog(log);
    }

    /**
     * This method is used to query the progress of a monitor instance task based on the task ID.
     *
     * @param taskId The task ID to be queried.
     * @return The progress of the task.
     * @throws ServiceException ServiceException
     */
    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public String getProgressByTaskId(String taskId) throws ServiceException {
        // Unlike the other queries, no rights check is made before this request.
        String url = "/rest/performancemonitorservice/v1/telemetryinstance/progress/%s";
        url = String.format(url, taskId);
        RestfulResponse response = HttpUtil.getRestfulProxy().get(url, HttpUtil.getRestfulParametes());
        CommonUtil.checkResponse(url, response);
        String responseContent = response.getResponseContent();
        // No model exists when the task was not registered by operateMonitorInstance, or after its
        // log has been written; then the raw content is returned.
        OperLogParamModel model = OperLogParam.getOperlogmap().get(taskId);
        if (null != model && responseContent.contains(OPER_PROGRESS)) {
            LOGGER.warn("responseContent: {}", responseContent);
            ResProgressInfo resInfo = JsonUtil.fromJson(responseContent, ResProgressInfo.class);
            // If the content does not parse, it is returned as is and the map entry is kept.
            if (null == resInfo) {
                return responseContent;
            }
            List<ResResult> resResults = resInfo.getResResults();
            // A timeout is signalled through the resTypeId field holding "408", not through the
            // progress value.
            if (TIMEOUT_STATUS.equals(resInfo.getResTypeId())) {
                // The entry is removed before logging, so a later poll of the same task cannot
                // write a second log.
                OperLogParam.getOperlogmap().remove(taskId);
                writeOperLog(model, resResults, true, MessageUtil.getMessage(LOG_OPERATION_TIMEOUT));
                return JsonUtil.toJson(new ReturnMessage(TIMEOUT_STATUS, "time out", ""));
            }
            // A finished task with an empty result list keeps its entry and writes no log, as does
            // any unfinished task.
            if (resInfo.getProgress() == FINISH_PROGRESS && CollectionUtils.isNotEmpty(resResults)) {
                OperLogParam.getOperlogmap().remove(taskId);
                dealResult(model, resResults);
            }
            // The caller receives the service's own progress content, not the log outcome.
            return responseContent;
        } else {
            return responseContent;
        }
    }

    /**
     * Writes the operation log first, then gathers failed NEs as "name:detail;" pairs, e.g.
     * "ne1:reason;ne2:reason;".
     */
    private void dealResult(OperLogParamModel model, List<ResResult> resResults) throws ServiceException {
        writeOperLog(model, resResults, false, "");
        StringBuilder sb = new StringBuilder();
        boolean isFailed = false;
        for (ResResult resResult : resResults) {
            if (FAIL_EXCEPTION.equals(resResult.getResult())) {
                isFailed = true;
                LOGGER.error("Request process failed for NE: {}", resResult.getNeName());
                sb.append(resResult.getNeName());
                sb.append(':');
                sb.append(resResult.getDetail());
                sb.append(';');
            }
        }
        if (isFailed) {
            // Only when at least one NE failed is the joined failure text attached to TrackerExt
            // with status FAILURE and code "599".
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.FAILURE, "599", sb.toString());
        }
    }
}
