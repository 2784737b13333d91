/*
 * Drives collection instances on the unified collection manager's v3 REST API. It starts an
 * instance, deletes it per NE or per NE resource, deletes NEs by app name, and polls an instance
 * until it settles. Start and delete calls build a request, send it through HttpUtil's proxy or
 * RestfulProxy, and parse the JSON reply into a TaskOperResult or OperResult. When the remote call
 * throws ServiceException they return null, except app deletion, which returns a new OperResult.
 * getInstAllStatus polls getAllProgressByInstanceId for up to 15 minutes, rewrites failed instance
 * or NE messages via handleFailedStatus and getFailedDetailStatus, and getResponseStatusMsg
 * reduces the outcome to one reason string.
 */
package com.misara.srv.monitorinstance.unifymgr.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorservice.model.CollectInstanceParam;
import com.huawei.cloudsop.performancemonitorservice.model.CollectMetric;
import com.huawei.cloudsop.performancemonitorservice.model.CollectStatusInfo;
import com.huawei.cloudsop.performancemonitorservice.model.CollectionOperResult;
import com.huawei.cloudsop.performancemonitorservice.model.DeleteNeByAppParam;
import com.huawei.cloudsop.performancemonitorservice.model.DetailStatus;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceAndRequestStatus;
import com.huawei.cloudsop.performancemonitorservice.model.NeInfoWithProtocol;
import com.huawei.cloudsop.performancemonitorservice.model.OperResult;
import com.misara.cbb.common.api.RestSender;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.common.ConstantValue;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.TaskOperResult;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.UniInstanceRequest;
import com.misara.srv.monitorinstance.unifymgr.util.UniInstanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UniInstanceMgrService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UniInstanceMgrService.class);

    /**
     * Fixed app name placed in every delete-by-app request body.
     */
    private static final String APP_NAME = "misaRa";

    /**
     * Resource types 7021 and 7024 get the whole serialized status as their error message instead
     * of a code-mapped text; see handleFailedStatus and getFailedDetailStatus.
     */
    private static final String RESTYPE_7021 = "7021";

    private static final String RESTYPE_7024 = "7024";

    /**
     * Polling budget for getInstAllStatus is 15 * 60 * 1000 = 900000 ms; the loop starts no new
     * round once this much time has passed, and getResponseStatusMsg then reports a timeout.
     */
    private static final long GET_PROGRESS_TIME_OUT = 15 * 60 * 1000;

    /**
     * Pause of 5000 ms between polls while the instance is waiting, unknown, or running with NEs
     * still pending, so a 15-minute budget allows at most about 180 paused rounds.
     */
    private static final long GET_PROGRESS_SLEEP_TIME = 5 * 1000;

    /**
     * Error-message token as it looks after normalization to lower case with runs of non-word
     * characters turned into underscores; a match rewrites the error code to 1001.
     */
    private static final String INSTANCE_ID_NOT_EXIST = "instanceid_is_not_exist";

    /**
     * NE statuses that count as settled while the instance is RUNNING; polling keeps sleeping
     * while any NE has a status outside this list, such as WAITING.
     */
    private static final List<CollectStatusInfo.StatusEnum> FINISH_STATUS_ENUMS = Arrays.asList(
            CollectStatusInfo.StatusEnum.FAILED,
            CollectStatusInfo.StatusEnum.FINISHED,
            CollectStatusInfo.StatusEnum.STOPPED,
            CollectStatusInfo.StatusEnum.STOPPING,
            CollectStatusInfo.StatusEnum.RUNNING);

    /**
     * Instance statuses that end polling at once and trigger error-message handling; RUNNING is
     * absent, so a running instance goes on to the per-NE check.
     */
    private static final List<CollectStatusInfo.StatusEnum> FAILED_STATUS_ENUMS = Arrays.asList(
            CollectStatusInfo.StatusEnum.FAILED,
            CollectStatusInfo.StatusEnum.FINISHED,
            CollectStatusInfo.StatusEnum.STOPPED,
            CollectStatusInfo.StatusEnum.STOPPING);

    /**
     * Log prefix shared by the start, per-NE delete and status-query failure paths.
     */
    private static final String UNI_COLLECTOR_EXCEPTION = ">>>>send2UniCollector ServiceException:";

    /**
     * Builds the start request from the caller's request and long-id-to-UUID map, sends it, and
     * copies the reply's instance id (as task id), status and error fields into a TaskOperResult.
     */
    public TaskOperResult startCollection(UniInstanceRequest instanceRequest, Map<String, String> longId2Uuid) {
        CollectInstanceParam collectInstanceParam = new CollectInstanceParam();
        UniInstanceUtil.fillUniCollParam(collectInstanceParam, instanceRequest, longId2Uuid);

        CollectionOperResult collectionOperResult = startUniCollector(instanceRequest.getResTypeId(), collectInstanceParam);
        // A null from startUniCollector is passed straight on, so callers must check for null.
        if (Objects.isNull(collectionOperResult)) {
            return null;
        }

        TaskOperResult taskOperResult = new TaskOperResult();
        taskOperResult.setTaskId(collectionOperResult.getInstanceId());
        taskOperResult.setStatus(collectionOperResult.getStatus());
        taskOperResult.setErrorCode(collectionOperResult.getErrorCode());
        taskOperResult.setErrorMsg(collectionOperResult.getErrorMsg());

        return taskOperResult;
    }

    /**
     * Deletes one NE from a collection instance by substituting both ids as plain text into the v3
     * path and issuing DELETE.
     */
    public TaskOperResult deleteCollector(String collInstanceId, String devUuid) {
        try {
            LOGGER.warn(">>>>send2UniCollector delete Request instanceId is {} devUuid is  {}", collInstanceId, devUuid);
            String deleteUrl = "/rest/unicollectmanagerservice/v3/collection/{collectorInstanceId}/{neUuid}"
                    .replace("{collectorInstanceId}", collInstanceId)
                    .replace("{neUuid}", devUuid);
            RestfulResponse response = HttpUtil.getRestfulProxy().delete(deleteUrl, HttpUtil.getRestfulParametes());

            CollectionOperResult collectionOperResult = JsonUtil.fromJson(response.getResponseContent(),
                    CollectionOperResult.class);
            LOGGER.warn("telemetry delete result is {} ", JsonUtil.toJson(collectionOperResult));

            TaskOperResult taskOperResult = new TaskOperResult();
            taskOperResult.setTaskId(collectionOperResult.getInstanceId());
            taskOperResult.setStatus(collectionOperResult.getStatus());
            taskOperResult.setErrorCode(collectionOperResult.getErrorCode());
            taskOperResult.setErrorMsg(collectionOperResult.getErrorMsg());
            String statusMsg = collectionOperResult.getErrorMsg();
            if (StringUtils.isNotEmpty(statusMsg)) {
                // Normalizes wording variants, e.g. "InstanceId is not exist!" lowercases to
                // "instanceid is not exist!" and each non-word run becomes '_', giving
                // "instanceid_is_not_exist_", which contains the token.
                String cleanStatusMsg = statusMsg.toLowerCase(Locale.ENGLISH).replaceAll("[^\\w]+", "_");
                if (cleanStatusMsg.contains(INSTANCE_ID_NOT_EXIST)) {
                    // Replaces the manager's error code with 1001 whenever the normalized message
                    // holds the token, whatever code was sent.
                    taskOperResult.setErrorCode("1001");
                }
            }

            return taskOperResult;
        } catch (ServiceException e) {
            LOGGER.error(UNI_COLLECTOR_EXCEPTION, e);
            // On a failed DELETE the method returns null instead of a result object.
            return null;
        }
    }

    /**
     * Same flow as the two-id overload but targets one resource of the NE through the
     * ne/{neUuid}/res/{neResId} path; the 1001 rewrite applies identically.
     */
    public TaskOperResult deleteCollector(String collInstanceId, String neUuid, String neResId) {
        try {
            LOGGER.warn(">>>>send2UniCollector delete Request collInstanceId is {} neUuid is  {} neResId is {}", collInstanceId, neUuid, neResId);
            String deleteUrl = "/rest/unicollectmanagerservice/v3/collection/{collectorInstanceId}/ne/{neUuid}/res/{neResId}"
                    .replace("{collectorInstanceId}", collInstanceId)
                    .replace("{neUuid}", neUuid)
                    .replace("{neResId}", neResId);
            RestfulResponse response = HttpUtil.getRestfulProxy().delete(deleteUrl, HttpUtil.getRestfulParametes());

            CollectionOperResult collectionOperResult = JsonUtil.fromJson(response.getResponseContent(),
                    CollectionOperResult.class);
            LOGGER.warn("telemetry delete result is {} ", JsonUtil.toJson(collectionOperResult));

            TaskOperResult taskOperResult = new TaskOperResult();
            taskOperResult.setTaskId(collectionOperResult.getInstanceId());
            taskOperResult.setStatus(collectionOperResult.getStatus());
            taskOperResult.setErrorCode(collectionOperResult.getErrorCode());
            taskOperResult.setErrorMsg(collectionOperResult.getErrorMsg());
            String statusMsg = collectionOperResult.getErrorMsg();
            if (StringUtils.isNotEmpty(statusMsg)) {
                String cleanStatusMsg = statusMsg.toLowerCase(Locale.ENGLISH).replaceAll("[^\\w]+", "_");
                if (cleanStatusMsg.contains(INSTANCE_ID_NOT_EXIST)) {
                    taskOperResult.setErrorCode("1001");
                }
            }

            return taskOperResult;
        } catch (ServiceException e) {
            LOGGER.error(UNI_COLLECTOR_EXCEPTION, e);
            return null;
        }
    }

    /**
     * Removes the given NEs from collection of the listed indicators under this app's name in one
     * request for all NEs.
     */
    public OperResult deleteCollectorByAppName(List<IndicatorInfo> indicatorInfoList, List<String> neids,
                                               String neResType) {
        CollectMetric collectMetric = new CollectMetric();
        collectMetric.setResource(neResType);
        // Each indicator's id becomes a metric name; an empty indicator list yields an empty names
        // list.
        List<String> indicatorGrps = new ArrayList<>(indicatorInfoList.size());
        indicatorInfoList.forEach(indicatorInfo -> indicatorGrps.add(indicatorInfo.getIndicatorId()));
        collectMetric.setNames(indicatorGrps);

        DeleteNeByAppParam deleteNeByAppParam = new DeleteNeByAppParam();
        deleteNeByAppParam.setCollectMetric(collectMetric);
        deleteNeByAppParam.setNeUuids(neids);
        deleteNeByAppParam.setAppName(APP_NAME);

        try {
            LOGGER.warn(">>>>send2UniCollector delete by APP_NAME Request is {}", JsonUtil.toJson(deleteNeByAppParam));
            // putParamWithBody sends this body with POST through RestfulProxy, not DELETE, to the
            // delete-ne-by-app action endpoint.
            String resultString = putParamWithBody("/rest/unicollectmanagerservice/v3/collection/action/delete-ne-by-app",
                    deleteNeByAppParam);
            LOGGER.warn("telemetry delete result is {} ", resultString);
            OperResult result = JsonUtil.fromJson(resultString, OperResult.class);
            String statusMsg = result.getErrorMsg();
            if (StringUtils.isNotEmpty(statusMsg)) {
                String cleanStatusMsg = statusMsg.toLowerCase(Locale.ENGLISH).replaceAll("[^\\w]+", "_");
                if (cleanStatusMsg.contains(INSTANCE_ID_NOT_EXIST)) {
                    // Same 1001 rewrite as deleteCollector, applied to the parsed OperResult.
                    result.setErrorCode("1001");
                }
            }

            return result;
        } catch (ServiceException e) {
            LOGGER.error(">>>>send2UniCollector delete by APP_NAME ServiceException:", e);
            // Unlike the other calls, failure returns a newly constructed OperResult rather than
            // null.
            return new OperResult();
        }
    }

    /**
     * Posts the start request to the v3 collection endpoint and parses the reply; returns null
     * when the post throws ServiceException.
     */
    private CollectionOperResult startUniCollector(String resTypeId, CollectInstanceParam collectInstanceParam) {
        // For NE-level resource types each NE's resource list is emptied before sending, so the
        // request names whole NEs only; this mutates the passed parameter object.
        if (UniInstanceUtil.isNeLevelInstResType(resTypeId)) {
            for (NeInfoWithProtocol neInfo : collectInstanceParam.getNeInfos()) {
                neInfo.setResInfos(Collections.emptyList());
            }
        }

        try {
            // shield password
            LOGGER.warn(">>>>send2UniCollector start Request is {}", JsonUtil
                    .toJson(collectInstanceParam).replaceAll("psKey\"\\s*:\\s*\"(?:[^\"\\\\]|\\\\.)*\"", "psKey\":\"***\""));
            // The masking regex above skips escaped characters inside the value, so an escaped
            // quote does not cut the mask short; it changes only the log text, and the body posted
            // here is a fresh, unmasked serialization.
            RestfulResponse response = HttpUtil.getRestfulProxy().post("/rest/unicollectmanagerservice/v3/collection",
                    HttpUtil.getRestfulParametes(JsonUtil.toJson(collectInstanceParam)));

            CollectionOperResult collectionOperResult = JsonUtil.fromJson(response.getResponseContent(),
                    CollectionOperResult.class);
            LOGGER.warn("telemetry start result is {} ", JsonUtil.toJson(collectionOperResult));

            return collectionOperResult;
        } catch (ServiceException e) {
            LOGGER.error(UNI_COLLECTOR_EXCEPTION, e);
            return null;
        }
    }

    /**
     * 获取实例及所有网元状态
     *
     * @param resTypeId    资源类型
     * @param collectInstId 任务实例id
     */
    public String getInstAllStatus(String resTypeId, String collectInstId) {
        LOGGER.warn("Begin to get the progress for instance {} ", collectInstId);
        // Computed once; when false, a RUNNING instance ends polling immediately without looking
        // at NE states.
        boolean isNeedCheckNeStatus = UniCollectUtil.isNeedCheckNeStatus(resTypeId);

        // The start time goes to getResponseStatusMsg, which measures elapsed time again to decide
        // on the timeout message.
        long beginTime = System.currentTimeMillis();
        InstanceAndRequestStatus completeStatus = null;
        DetailStatus neStatus = null;
        // 循环15分钟内获取网元和实例状态
        while (System.currentTimeMillis() - beginTime < GET_PROGRESS_TIME_OUT) {
            // 根据实例id获取最新一轮状态:包含实例和网元状态，获取失败返回null
            InstanceAndRequestStatus instaceStatus = getAllProgressByInstanceId(collectInstId);
            // completeStatus always holds the latest poll, null included, so after a timeout the
            // last seen state is what gets logged and evaluated.
            completeStatus = instaceStatus;
            if ((instaceStatus != null) && (!CollectStatusInfo.StatusEnum.WAITING.equals(instaceStatus.getStatus()))) {
                LOGGER.warn("The task status is {}", instaceStatus.getStatus());
                // 实例已结束、停止或失败
                if (FAILED_STATUS_ENUMS.contains(instaceStatus.getStatus())) {
                    // completeStatus and instaceStatus are the same object here, so the message
                    // set on completeStatus is what getResponseStatusMsg reads; the returned NE
                    // status is the first FAILED NE, or null.
                    neStatus = handleFailedStatus(resTypeId, completeStatus, instaceStatus);

                    break;
                }
                // 实例状态运行中
                if (CollectStatusInfo.StatusEnum.RUNNING.equals(instaceStatus.getStatus())) {

                    if (isNeedCheckNeStatus) {
                        LOGGER.warn("The neStatusList is {}", JsonUtil.toJson(instaceStatus.getList()));
                        // Any NE still outside the settled list means wait another 5 s and poll
                        // again.
                        Optional<DetailStatus> detailStatus = instaceStatus.getList().stream()
                                .filter(t -> !FINISH_STATUS_ENUMS.contains(t.getStatus())).findFirst();
                        if (detailStatus.isPresent()) {
                            try {
                                TimeUnit.MILLISECONDS.sleep(GET_PROGRESS_SLEEP_TIME);
                                continue;
                            } catch (InterruptedException e) {
                                // An interrupted sleep skips the continue, reaches the trailing
                                // break and ends polling with the state seen so far.
                                LOGGER.error("InterruptedException", e);
                            }
                        } else {
                            // All NEs settled: the first FAILED NE, if any, carries the reason,
                            // e.g. NEs [FINISHED, FAILED] yield the second one; null leaves the
                            // result empty.
                            neStatus = getFailedDetailStatus(instaceStatus, resTypeId);
                            break;
                        }
                    }
                } else {
                    // 其他状态立即重新查询
                    continue;
                }
            } else {
                // 实例状态为空或者waiting
                LOGGER.warn("The task status is null or waiting");
                try {
                    TimeUnit.MILLISECONDS.sleep(GET_PROGRESS_SLEEP_TIME);
                    continue;
                } catch (InterruptedException e) {
                    // As above, an interruption ends the loop via the trailing break.
                    LOGGER.error("InterruptedException", e);
                }
            }
            // 被中断或无需检查网元状态时退出while，统一处理返回状态
            break;
        }
        return getResponseStatusMsg(beginTime, completeStatus, neStatus);
    }

    /**
     * Rewrites the instance error message in place, then returns the first FAILED NE with its
     * message rewritten the same way.
     */
    private DetailStatus handleFailedStatus(String resTypeId, InstanceAndRequestStatus completeStatus,
                                            InstanceAndRequestStatus instaceStatus) {

        // 7021、7024 类型将完整状态序列化为错误信息
        if (resTypeId.equals(RESTYPE_7021) || resTypeId.equals(RESTYPE_7024)) {
            LOGGER.warn("The errorInfo from UniCollectMgr is {}", JsonUtil.toJson(completeStatus));
            // The JSON is taken before the assignment, so the new message holds the full status
            // including the old message and the NE list.
            completeStatus.setErrorMsg(JsonUtil.toJson(completeStatus));
        } else {
            // 其他类型按错误码转换错误信息
            completeStatus.setErrorMsg(
                    UniInstanceUtil.getErrorMsg(completeStatus.getErrorCode(), completeStatus.getErrorMsg()));
        }
        return getFailedDetailStatus(instaceStatus, resTypeId);
    }

    /**
     * Returns the first NE whose status is FAILED after replacing its error message in place;
     * returns null when no NE failed.
     */
    private DetailStatus getFailedDetailStatus(InstanceAndRequestStatus instaceStatus, String resTypeId) {

        Optional<DetailStatus> failedDetailStatus = instaceStatus.getList().stream()
                .filter(t -> Objects.equals(CollectStatusInfo.StatusEnum.FAILED, t.getStatus())).findFirst();
        if (failedDetailStatus.isPresent()) {
            DetailStatus tmpNeStatus = failedDetailStatus.get();
            // For 7021/7024 the NE's own JSON, including its previous message, becomes the
            // message; other types map code and message through UniInstanceUtil.getErrorMsg.
            if (resTypeId.equals(RESTYPE_7021) || resTypeId.equals(RESTYPE_7024)) {
                LOGGER.warn("The errorInfo from UniCollectMgr is {}", JsonUtil.toJson(tmpNeStatus));
                tmpNeStatus.setErrorMsg(JsonUtil.toJson(tmpNeStatus));
            } else {
                tmpNeStatus.setErrorMsg(
                        UniInstanceUtil.getErrorMsg(tmpNeStatus.getErrorCode(), tmpNeStatus.getErrorMsg()));
            }
            return tmpNeStatus;
        }
        return null;
    }

    /**
     * Picks one reason string with rising priority: failed-instance message, then failed-NE
     * message, then timeout; an empty string means none applied.
     */
    private String getResponseStatusMsg(long beginTime, InstanceAndRequestStatus completeStatus,
                                        DetailStatus neStatus) {
        // 返回一个错误原因
        String responseStatusMsg = "";
        // 实例配置层面,失败先存一个error信息
        if ((completeStatus != null) && (Objects.equals(CollectStatusInfo.StatusEnum.FAILED,
                completeStatus.getStatus()))) {
            // Only FAILED counts here, so a STOPPED or FINISHED instance contributes no message
            // even though handleFailedStatus set one; an empty message falls back to the
            // deploy-config constant.
            responseStatusMsg = StringUtils.isEmpty(completeStatus.getErrorMsg()) ? ConstantValue.FAILED_REASON_DEPLOY_CONFIG
                    : completeStatus.getErrorMsg();
        }
        // 网元状态,失败覆盖实例错误信息
        if (neStatus != null) {
            // Any non-null NE status overrides the instance reason, with the same empty-message
            // fallback.
            responseStatusMsg = StringUtils.isEmpty(neStatus.getErrorMsg()) ? ConstantValue.FAILED_REASON_DEPLOY_CONFIG
                    : neStatus.getErrorMsg();
        }

        // 超时
        long costTime = System.currentTimeMillis() - beginTime;
        // Timeout wins over any failure reason; because elapsed time is re-measured here, a loop
        // that broke out before 900000 ms but finished its last call after it is also reported as
        // a timeout.
        if (costTime >= GET_PROGRESS_TIME_OUT) {
            LOGGER.error("Cannot get the final result within {} milliseconds of timeout! "
                    + "And the latest taskStatus is {}", GET_PROGRESS_TIME_OUT, JsonUtil.toJson(completeStatus));
            responseStatusMsg = ConstantValue.UNI_COLLECT_TIME_OUT;
        } else {
            LOGGER.warn("The final result is {}, cost time is {} milliseconds.", JsonUtil.toJson(completeStatus),
                    costTime);
        }

        return responseStatusMsg;
    }

    // 根据实例id获取最新一轮状态:包含实例和网元状态，获取失败返回null
    private InstanceAndRequestStatus getAllProgressByInstanceId(String collectInstId) {
        try {
            // Builds the status/all URL for one instance; null on ServiceException is treated by
            // the polling loop like WAITING and retried after 5 s.
            String progressUrl = "/rest/unicollectmanagerservice/v3/collection/{collectorInstanceId}/status/all"
                    .replace("{collectorInstanceId}", collectInstId);
            return RestSender.get(progressUrl, null, InstanceAndRequestStatus.class);
        } catch (ServiceException e) {
            LOGGER.error(UNI_COLLECTOR_EXCEPTION, e);
            return null;
        }
    }

    /**
     * Despite the name, sends the body with POST via the static RestfulProxy and returns the raw
     * reply content.
     */
    private static String putParamWithBody(String uri, Object obj) throws ServiceException {
        RestfulParametes param = constructBobyParam(obj);
        RestfulResponse response = RestfulProxy.post(uri, param);
        return response.getResponseContent();
    }

    // 构造JSON请求体，字符串直接作为请求体
    private static RestfulParametes constructBobyParam(Object obj) {
        RestfulParametes param = new RestfulParametes();
        param.putHttpContextHeader("content-Type", "application/json");
        // A String is used verbatim so it is not serialized again into a quoted JSON string; any
        // other object goes through JsonUtil.toJson.
        if (obj instanceof String) {
            param.setRawData((String) obj);
        } else {
            param.setRawData(JsonUtil.toJson(obj));
        }
        return param;
    }

}
