/*
 * Serves REST endpoints that query monitor instances and batch-delete, enable or disable them.
 * Each batch request needs a non-null body and a timeStamp header, and each entry's uuid is
 * validated. The work is handed to IInstanceMgrService, and each per-instance WorkDetail becomes a
 * localized message plus an operation log entry. Enable and disable run under the app read lock
 * and are refused while the 4K message queue holds entries. After they release the lock, a still
 * non-empty queue makes them submit forciblyDisableAndDeleteMonitorResources. That method takes
 * the write lock, drains the queue, resolves the existing 4K instance uuids, disables and deletes
 * them, and then removes the handled messages from the database.
 */
package com.misara.srv.monitorinstance.mgr.instancemgr;

import com.huawei.bsp.exception.ExcConverter;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.classes.utils.InstanceMgrResourceUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceSysLogUtil;
import com.misara.app.monitorinstance.pon.mgr.service.AutoDeleteInstanceService;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.monitorinstance.db.InstanceAutoDeleteMsgDBMgr;
import com.misara.srv.monitorinstance.model.MonitorResCondition;
import com.misara.srv.monitorinstance.proxy.K4MonitorInstanceProxy;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Description: the service implement of monitor resources
 */
@Service
@Path("/misara/srv/monitorinstance/instancemgr")
@Target("com_misara_app_monitorinstance_resource")
public class InstanceMgrResource {
    private static final Logger LOGGER = InstanceMgrResourceUtil.getRunLogger();
    /**
     * HTTP status passed to ServiceException for a missing body, a missing timeStamp header or a
     * body that does not parse.
     */
    private static final Integer REQUEST_ERROR = 400;
    /**
     * HTTP status used when an OSSException from the service layer is converted into a
     * ServiceException.
     */
    private static final Integer INTERNAL_SERVER_ERROR = 500;
    /**
     * Thrown to the caller when 4K messages are pending, and logged again after the lock is
     * released if the queue is still non-empty.
     */
    private static final String ERROR_MSG = "Some 4k forcible tasks exist, execute the tasks first";

    /**
     * Resource-bundle keys resolved through ResourceUtil.getMessage; LOG_* keys name the operation
     * in logs, and the SUCCESS_* and FAIL_* keys are formatted with the target and, on failure,
     * the reason.
     */
    private static final String LOG_DELETE = "useroperate.log.delete";
    private static final String LOG_ENABLE = "useroperate.log.enable";
    private static final String LOG_DISABLE = "useroperate.log.disable";
    private static final String SUCCESS_DELETE = "monitorinstance.mgr.delete.success";
    private static final String FAIL_DELETE = "monitorinstance.mgr.delete.fail";
    private static final String SUCCESS_ENABLE = "monitorinstance.mgr.enable.success";
    private static final String FAIL_ENABLE = "monitorinstance.mgr.enable.fail";
    private static final String SUCCESS_DISABLE = "monitorinstance.mgr.disable.success";
    private static final String FAIL_DISABLE = "monitorinstance.mgr.disable.fail";
    /**
     * Passed to MonitorInstanceErrorConst.getErrorDesc when the read lock is refused or pending 4K
     * messages block a request.
     */
    private static final int ERROR_CODE_10007 = 10007;

    @Autowired
    private IInstanceMgrService service;

    @Autowired
    private AutoDeleteInstanceService autoDeleteInstanceService;

    @Autowired
    private InstanceAutoDeleteMsgDBMgr dbMgr;

    /**
     * Static, so one pool of 10 threads is shared by every instance of this resource. Every
     * submitted task calls wLockApp first, so a task submitted while another holds the write lock
     * logs and returns at once.
     */
    private static final ExecutorService forcibleTaskThreadPool = Executors.newFixedThreadPool(10);

    /**
     * Accepts 1 to 36 characters drawn only from hex digits and '-'; a canonical 36-character UUID
     * matches, "abc" also matches, and "null" fails because 'n' is not a hex digit.
     */
    private static final Pattern PATTERN = Pattern.compile("^[0-9a-fA-F-]{1,36}$");

    /**
     * Query monitor instance
     *
     * @param request Query condition
     * @param context Rest context
     * @return Query result
     * @throws ServiceException Exception
     */
    @Path("/querymonitorinstance")
    @GET
    public Map<String, Object> queryMonitorResources(@QueryParam("request") String request, HttpContext context)
            throws ServiceException {
        try {
            // The annotated query parameter can arrive empty, so the raw servlet parameter of the
            // same name is read as a fallback.
            if (StringUtils.isEmpty(request)) {
                HttpServletRequest httpServletRequest = context.getHttpServletRequest();
                request = httpServletRequest.getParameter("request");
            }
            LOGGER.warn("Received querying request.");
            // A parse result of null yields an empty map rather than an error, so callers cannot
            // tell "nothing found" apart from "no condition".
            MonitorResCondition param =
                    JSONParser.create().readValue(request, MonitorResCondition.class);
            if (null == param) {
                LOGGER.error("[MonitorInstance] MGR ROA: Fail to query monitor resources.");
                return new HashMap<>();
            }
            return service.queryMonitorResources(param);
        }
        catch (OSSException e) {
            LOGGER.error("[MonitorInstance] MGR ROA: Fail to query monitor resources.", e);
            ExcConverter ie = new ExcConverter(e);
            throw getServiceException(e, ie, INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Delete monitor instance
     *
     * @param neIfs List of uuids of instances to be deleted
     * @param context Rest context
     * @return Operation result
     * @throws ServiceException Exception
     */
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    @Path("/batchdeleteinventory")
    @POST
    public EventDetail deleteMonitorResources(List<Map<String, Object>> neIfs, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: Delete monitor resouces.");
        // A body that does not bind to a list arrives as null; it is logged as a failed delete
        // with error description 1 and rejected with status 400.
        if (neIfs == null) {
            LOGGER.warn("[MonitorInstance] MGR ROA: neIfs is null.");
            writeOperationLog(context, ResourceUtil.getMessage(LOG_DELETE), "",
                    MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            throw new ServiceException("app.monitorinstance.DeleteResError", REQUEST_ERROR);
        }
        HttpServletRequest request = context.getHttpServletRequest();
        // The header value is not parsed, only required; it is echoed back inside the returned
        // EventDetail.
        String timeStamp = getTimeStamp(context, "app.monitorinstance.DeleteResError", request);
        // An invalid uuid makes toUUIDsArray throw IllegalArgumentException, which is unchecked,
        // so it leaves this method without passing through the OSSException handler below.
        String[] uuids = toUUIDsArray(neIfs, context, LOG_DELETE);
        EventDetail eventDetail = null;
        try {
            // Unlike enable and disable, delete takes no app lock and does not check the 4K
            // message queue.
            WorkResult<K4MonitorInstanceResource> result =
                    service.deleteMonitorResources(new MonitorResCondition(uuids));
            List<String> messageList =
                    handleOperResultAndGetMessage(context, result, LOG_DELETE, SUCCESS_DELETE, FAIL_DELETE);
            // The message list is null when the service reports no details, so the returned
            // EventDetail then carries a null list.
            eventDetail = new EventDetail(timeStamp);
            eventDetail.setMsgList(messageList);
        }
        catch (OSSException e) {
            LOGGER.error("[MonitorInstance] MGR ROA: Fail to remove monitor resources.", e);
            ExcConverter ie = new ExcConverter(e);
            writeOperationLog(context, ResourceUtil.getMessage(LOG_DELETE), "", ie.getDetail(), LogResult.FAILURE);
            throw getServiceException(e, ie, INTERNAL_SERVER_ERROR);
        }
        LOGGER.warn("[MonitorInstance] MGR ROA: Delete monitor resouces ends.");
        return eventDetail;
    }

    /**
     * Enable monitor instance
     *
     * @param neIfs List of uuids of instances to be activated
     * @param context Rest context
     * @return Operation result
     * @throws ServiceException Exception
     */
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    @Path("/batchstartmonitor")
    @POST
    public EventDetail enableMonitorResources(List<Map<String, Object>> neIfs, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: Start monitor resouces.");
        if (neIfs == null) {
            LOGGER.warn("[MonitorInstance] MGR ROA: neIfs is null.");
            writeOperationLog(context, ResourceUtil.getMessage(LOG_ENABLE), "",
                    MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            throw new ServiceException("app.monitorinstance.EnableResError", REQUEST_ERROR);
        }
        HttpServletRequest request = context.getHttpServletRequest();
        String timeStamp = getTimeStamp(context, "app.monitorinstance.EnableResError", request);
        String[] uuids = toUUIDsArray(neIfs, context, LOG_ENABLE);
        EventDetail eventDetail = null;

        // The lock handling and the work itself live in enableSubPart; eventDetail is assigned
        // only from its return value.
        eventDetail = enableSubPart(context, timeStamp, uuids);
        LOGGER.warn("[MonitorInstance] MGR ROA: Start monitor resouces ends.");
        return eventDetail;
    }

    private EventDetail enableSubPart(HttpContext context, String timeStamp, String[] uuids) throws ServiceException {
        EventDetail eventDetail;
        // When rLockApp reports failure, the request is rejected before the try block, so the
        // finally block never runs and there is no read lock to release.
        if (!MonitorInstanceModule.rLockApp()) {
            LOGGER.warn("[MonitorInstance] MGR ROA: App already locked.");
            writeOperationLog(context, ResourceUtil.getMessage(LOG_ENABLE), "",
                    MonitorInstanceErrorConst.getErrorDesc(ERROR_CODE_10007), LogResult.FAILURE);
            throw new ServiceException("App doing modify work");
        }
        try {
            // Pending 4K messages block the enable; the finally block still releases the lock and,
            // with the queue still non-empty, schedules the forcible task.
            if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                throw new ServiceException(ERROR_MSG);
            }
            WorkResult<K4MonitorInstanceResource> result =
                    service.enableMonitorResources(new MonitorResCondition(uuids));
            List<String> messageList =
                    handleOperResultAndGetMessage(context, result, LOG_ENABLE, SUCCESS_ENABLE, FAIL_ENABLE);
            eventDetail = new EventDetail(timeStamp);
            eventDetail.setMsgList(messageList);
        }
        catch (OSSException e) {
            LOGGER.error("[MonitorInstance] MGR ROA: Fail to start monitor resources.", e);
            ExcConverter ie = new ExcConverter(e);
            writeOperationLog(context, ResourceUtil.getMessage(LOG_ENABLE), "", ie.getDetail(), LogResult.FAILURE);
            throw getServiceException(e, ie, INTERNAL_SERVER_ERROR);
        }
        finally {
            // The read lock is released before the forcible task is submitted, so that task's
            // wLockApp attempt does not compete with this request's own read lock.
            MonitorInstanceModule.rUnLockApp();
            // The queue is checked again because messages may arrive while the enable runs.
            // Whether the enable was rejected or completed, a non-empty queue writes a failure log
            // with code 10007 and submits the background task.
            if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                LOGGER.warn(ERROR_MSG);
                writeOperationLog(context, ResourceUtil.getMessage(LOG_ENABLE), "",
                        MonitorInstanceErrorConst.getErrorDesc(ERROR_CODE_10007), LogResult.FAILURE);
                forcibleTaskThreadPool.execute(this::forciblyDisableAndDeleteMonitorResources);
            }
        }
        return eventDetail;
    }

    /**
     * Disactivate monitor instance
     *
     * @param neIfs List of uuids of instances to be deactivated
     * @param context Rest context
     * @return Operation result
     * @throws ServiceException Exception
     */
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    @Path("/batchstopmonitor")
    @POST
    public EventDetail disableMonitorResources(List<Map<String, Object>> neIfs, HttpContext context)
            throws ServiceException {
        LOGGER.warn("[MonitorInstance] MGR ROA: Stop monitor resouces.");
        // 友好提示，告知参数错误
        if (neIfs == null) {
            writeOperationLog(context, ResourceUtil.getMessage(LOG_DISABLE), "",
                    MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            LOGGER.warn("[MonitorInstance] MGR ROA: neIfs is null.");
            throw new ServiceException("app.monitorinstance.DisableResError", REQUEST_ERROR);
        }
        HttpServletRequest request = context.getHttpServletRequest();
        String timeStamp = getTimeStamp(context, "app.monitorinstance.DisableResError", request);
        String[] uuids = toUUIDsArray(neIfs, context, LOG_DISABLE);
        EventDetail eventDetail = null;

        // Same flow as enableSubPart, but the service is called with the forcible flag set to
        // false.
        eventDetail = disableSubPart(context, timeStamp, uuids);
        LOGGER.warn("[MonitorInstance] MGR ROA: Stop monitor resouces ends.");
        return eventDetail;
    }

    private EventDetail disableSubPart(HttpContext context, String timeStamp, String[] uuids) throws ServiceException {
        EventDetail eventDetail;
        // Same read-lock rule as enableSubPart: a refused lock is answered before the try block,
        // so no unlock follows.
        if (!MonitorInstanceModule.rLockApp()) {
            LOGGER.warn("[MonitorInstance] MGR ROA: App already locked.");
            writeOperationLog(context, ResourceUtil.getMessage(LOG_DISABLE), "",
                    MonitorInstanceErrorConst.getErrorDesc(ERROR_CODE_10007), LogResult.FAILURE);
            throw new ServiceException("App doing modify work");
        }
        try {
            if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                throw new ServiceException(ERROR_MSG);
            }
            WorkResult<K4MonitorInstanceResource> result =
                    service.disableMonitorResources(new MonitorResCondition(uuids), false);
            List<String> messageList =
                    handleOperResultAndGetMessage(context, result, LOG_DISABLE, SUCCESS_DISABLE, FAIL_DISABLE);
            eventDetail = new EventDetail(timeStamp);
            eventDetail.setMsgList(messageList);
        }
        catch (OSSException e) {
            LOGGER.error("[MonitorInstance] MGR ROA: Fail to start monitor resources.", e);
            ExcConverter ie = new ExcConverter(e);
            writeOperationLog(context, ResourceUtil.getMessage(LOG_DISABLE), "", ie.getDetail(), LogResult.FAILURE);
            throw getServiceException(e, ie, INTERNAL_SERVER_ERROR);
        }
        finally {
            // Release first, then re-check the queue, so the forcible task can take the write lock
            // once no request holds the read lock.
            MonitorInstanceModule.rUnLockApp();
            if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                LOGGER.warn(ERROR_MSG);
                writeOperationLog(context, ResourceUtil.getMessage(LOG_DISABLE), "",
                        MonitorInstanceErrorConst.getErrorDesc(ERROR_CODE_10007), LogResult.FAILURE);
                forcibleTaskThreadPool.execute(this::forciblyDisableAndDeleteMonitorResources);
            }
        }
        return eventDetail;
    }

    /**
     * Static helper shared by all three batch endpoints. A missing header writes a failure
     * operation log and throws with the caller's error id and status 400.
     */
    private static String getTimeStamp(HttpContext context, String id, HttpServletRequest request)
            throws ServiceException {
        String timeStamp = request.getHeader("timeStamp");
        if (timeStamp == null) {
            writeOperationLog(context, ResourceUtil.getMessage(LOG_DELETE), "",
                    MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            LOGGER.warn("[MonitorInstance] MGR ROA: TimeStamp is null");
            throw new ServiceException(id, REQUEST_ERROR);
        }
        return timeStamp;
    }

    /**
     * Validates the whole list before any service call, so one bad entry rejects the whole
     * request. An empty list yields an empty array.
     */
    private String[] toUUIDsArray(List<Map<String, Object>> neIfs, HttpContext context, String operationKey) {
        int length = neIfs.size();
        String[] uuids = new String[length];
        for (int i = 0; i < length; i++) {
            // Objects.toString turns a missing "uuid" key into the string "null", which then fails
            // the pattern check.
            uuids[i] = Objects.toString(neIfs.get(i).get("uuid"));
            // NFKC folds compatibility characters, such as fullwidth digits, into their ASCII
            // forms before matching, so only the normalized string is validated and passed on.
            uuids[i] = Normalizer.normalize(uuids[i], Normalizer.Form.NFKC);
            if (!PATTERN.matcher(uuids[i]).matches()) {
                writeOperationLog(context, ResourceUtil.getMessage(operationKey), "",
                        MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
                // Thrown after the failure log; entries already converted are discarded.
                throw new IllegalArgumentException("Invalid input");
            }
        }
        return uuids;
    }

    /**
     * Turns each WorkDetail into a localized message and writes one operation log entry per item.
     * It returns null, not an empty list, when there are no details.
     */
    private List<String> handleOperResultAndGetMessage(HttpContext context,
            WorkResult<K4MonitorInstanceResource> result, String operNameKey, String operSucessKey,
            String operFailedKey) {
        if (CollectionUtils.isEmpty(result.getDetails())) {
            LOGGER.warn("Result details is empty");
            return null;
        }
        List<String> messageList = new ArrayList<>();
        for (WorkDetail<K4MonitorInstanceResource> detail : result.getDetails()) {
            StringBuilder message = new StringBuilder();
            K4MonitorInstanceResource res = detail.getData();
            // The target label is "neName/resName"; for example NE "NE1" with resource "R1" gives
            // "NE1/R1".
            message.append(res.getNeName()).append('/').append(res.getResName());
            // Error code 0 counts as success; any other code uses the failure key, filled with the
            // label and getErrReason().
            if (detail.getErrorCode() == 0) {
                messageList.add(ResourceUtil.getMessage(operSucessKey, new Object[] {
                        message.toString()
                }));
                writeOperationLog(context, ResourceUtil.getMessage(operNameKey), message.toString(),
                        ResourceUtil.getMessage(operNameKey), LogResult.SUCCESSFUL);
            }
            else {
                String errInfo = detail.getErrReason();
                messageList.add(ResourceUtil.getMessage(operFailedKey, new Object[] {
                        message.toString(), errInfo
                }));
                writeOperationLog(context, ResourceUtil.getMessage(operNameKey), message.toString(), errInfo,
                        LogResult.FAILURE);
                LOGGER.error("Stop Instance fail: Errorcode {}: {}", detail.getErrorCode(), detail.getErrReason());
            }
        }
        return messageList;
    }

    /**
     * Thin wrappers that delegate to InstanceMgrResourceUtil, which holds the conversion and
     * audit-log logic.
     */
    private ServiceException getServiceException(OSSException e, ExcConverter converter, int httpCode) {
        return InstanceMgrResourceUtil.getServiceException(e, converter, httpCode);
    }

    private static void writeOperationLog(HttpContext context, String operationName, String targetObject,
            String detailInfo, LogResult result) {
        InstanceMgrResourceUtil.writeOperationLog(context, operationName, targetObject, detailInfo, result);
    }

    /**
     * 4K任务-下线并删除监控对象
     */
    public void forciblyDisableAndDeleteMonitorResources() {
        // Runs on forcibleTaskThreadPool. The write lock keeps enable and disable requests out
        // until every queued 4K message has been handled.
        LOGGER.warn("Begin to Disable And Delete Monitor Resources Forcibly.");
        // If the write lock cannot be taken, the queue is left untouched and its messages wait for
        // a later trigger.
        if (!MonitorInstanceModule.wLockApp()) {
            LOGGER.warn("The last 4k task has not ended, app already locked.");
            return;
        }

        try {
            // Each round drains the queue, processes what it took, then checks again, so messages
            // that arrive during a round are handled in the next one.
            for (;;) {
                if (autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                    LOGGER.warn("K4UuidsInfoQueue is Empty!");
                    break;
                }

                List<RhmMsgInfo> rhmMsgInfos = new ArrayList<>();
                // Polls until the queue reports empty, merging every batch it returns into one
                // list for this round.
                while (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                    rhmMsgInfos.addAll(autoDeleteInstanceService.pollK4RhmMsgInfoQueue());
                }
                LOGGER.warn("4k rhmMsgInfos: {}", JsonUtil.toJson(rhmMsgInfos));
                // An empty drain (the queue emptied between checks) skips straight back to the
                // emptiness check.
                if (CollectionUtils.isEmpty(rhmMsgInfos)) {
                    continue;
                }
                // 存储网元id和资源id
                List<String> neIds = new ArrayList<>(rhmMsgInfos.size());
                // resLevel 1 marks an NE id and resLevel 0 a resource id. Messages with any other
                // level are not looked up, but their uuids are still deleted from the database
                // below.
                neIds.addAll(rhmMsgInfos.stream()
                        .filter(rhmMsgInfo -> rhmMsgInfo.getResLevel() == 1)
                        .map(rhmMsgInfo -> String.valueOf(rhmMsgInfo.getUuid()))
                        .collect(Collectors.toList()));
                List<String> resIds = new ArrayList<>(rhmMsgInfos.size());
                resIds.addAll(rhmMsgInfos.stream()
                        .filter(rhmMsgInfo -> rhmMsgInfo.getResLevel() == 0)
                        .map(rhmMsgInfo -> String.valueOf(rhmMsgInfo.getUuid()))
                        .collect(Collectors.toList()));

                // 通过invraw接口获取存在的4K监控对象ID
                List<String> uuidList = new ArrayList<>(getK4InstanceUuids(0, resIds));
                uuidList.addAll(getK4InstanceUuids(1, neIds));
                // distinct drops a uuid found both directly and through its NE. Entries that fail
                // validation are logged and skipped, so they do not fail the whole round.
                uuidList = uuidList.stream().distinct().filter(this::isValid4KUuid).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(uuidList)) {
                    // 将下线并删除任务拆分，下线结束后，不管是否有exception抛出，都要执行删除
                    ListUtils.partition(uuidList, 1000).parallelStream().forEach(partUuidList -> {
                        // Every entry already passed isValid4KUuid on its NFKC form, so this
                        // conversion validates the same normalized strings again.
                        String[] partUuids = toUUIDsArray(partUuidList, LOG_DISABLE);
                        try {
                            WorkResult<K4MonitorInstanceResource> result =
                                    service.disableMonitorResources(new MonitorResCondition(partUuids), true);
                            handleOperResultAndGetMessage(result, LOG_DISABLE);
                            LOGGER.warn("Stopping Monitor Resources forcibly is end.");
                        }
                        catch (OSSException e) {
                            LOGGER.warn("An exception occurs during stop task execution, failed uuids: {}",
                                    String.join(", ", partUuids));
                            LOGGER.error("Fail to stop monitor resources forcibly.", e);
                            ExcConverter ie = new ExcConverter(e);
                            PonInstanceSysLogUtil.write4KSysOperationLog(ResourceUtil.getMessage(LOG_DISABLE),
                                    ie.getDetail(), LogResult.FAILURE);
                        }
                    });

                    // forEach returns only after every chunk finishes, so deletion always follows
                    // the disable, covers the full list and happens whatever the disable outcome.
                    String[] uuids = toUUIDsArray(uuidList, LOG_DELETE);
                    batchDeleteMonitorResources(uuids);
                }

                // 删除已经执行的rhm消息队列
                List<Long> rhmUuids = new ArrayList<>(rhmMsgInfos.size());
                rhmUuids.addAll(rhmMsgInfos.stream().map(RhmMsgInfo::getUuid).collect(Collectors.toList()));
                if (CollectionUtils.isNotEmpty(rhmUuids)) {
                    long delRows = dbMgr.deleteRhmMsg(rhmUuids, 1);
                    LOGGER.warn("delete tbl_rhm_msg {} rows 4k msg", delRows);
                }
            }
        }
        finally {
            // The write lock is released even if an unchecked exception escapes the loop.
            MonitorInstanceModule.wUnLockApp();
        }
    }

    /**
     * Failures are written to the system operation log instead of being thrown, so the forcible
     * loop goes on to clean up the database.
     */
    private void batchDeleteMonitorResources(String[] uuids) {
        LOGGER.warn("Begin to batch delete monitor resouces.");
        try {
            if (uuids != null) {
                WorkResult<K4MonitorInstanceResource> result =
                        service.deleteMonitorResources(new MonitorResCondition(uuids));
                handleOperResultAndGetMessage(result, LOG_DELETE);
            }
        }
        catch (OSSException e) {
            LOGGER.warn("An exception occurs during delete task execution, failed uuids: {}",
                    String.join(", ", uuids));
            LOGGER.error("Fail to delete monitor resources forcibly.", e);
            ExcConverter ie = new ExcConverter(e);
            PonInstanceSysLogUtil.write4KSysOperationLog(ResourceUtil.getMessage(LOG_DELETE), ie.getDetail(),
                    LogResult.FAILURE);
        }
        LOGGER.warn("Batch delete monitor resouces ends.");
    }

    /**
     * Uses the same pattern as request validation, applied to the NFKC form, but the caller keeps
     * the original string; normalization happens later in toUUIDsArray.
     */
    private boolean isValid4KUuid(String uuid) {
        if (PATTERN.matcher(Normalizer.normalize(uuid, Normalizer.Form.NFKC)).matches()) {
            return true;
        }
        LOGGER.error("Invalid input, 4k instance uuid skipped");
        return false;
    }

    /**
     * Background variant with no HTTP context. Instead of throwing, it logs to the system
     * operation log on the first invalid entry and returns a one-element array whose element is
     * null.
     */
    private String[] toUUIDsArray(List<String> uuidList, String operationKey) {
        int length = uuidList.size();
        String[] uuids = new String[length];
        for (int i = 0; i < length; i++) {
            uuids[i] = uuidList.get(i);
            uuids[i] = Normalizer.normalize(uuids[i], Normalizer.Form.NFKC);
            if (!PATTERN.matcher(uuids[i]).matches()) {
                PonInstanceSysLogUtil.write4KSysOperationLog(ResourceUtil.getMessage(operationKey),
                        MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
                LOGGER.error("Invalid input");
                return new String[1];
            }
        }

        return uuids;
    }

    /**
     * System-log variant used by the forcible path, which has no HTTP context and builds no
     * message list. The label ends with '/': success appends the operation name, as in "NE1/R1/"
     * plus that name, and failure appends the error reason.
     */
    private void handleOperResultAndGetMessage(WorkResult<K4MonitorInstanceResource> result, String operNameKey) {
        if (CollectionUtils.isEmpty(result.getDetails())) {
            LOGGER.warn("Result details is empty");
            return;
        }
        for (WorkDetail<K4MonitorInstanceResource> detail : result.getDetails()) {
            StringBuilder message = new StringBuilder();
            K4MonitorInstanceResource res = detail.getData();
            message.append(res.getNeName()).append('/').append(res.getResName()).append('/');
            if (detail.getErrorCode() == 0) {
                String detailInfo = message.toString() + ResourceUtil.getMessage(operNameKey);
                PonInstanceSysLogUtil.write4KSysOperationLog(ResourceUtil.getMessage(operNameKey), detailInfo,
                        LogResult.SUCCESSFUL);
            }
            else {
                String detailInfo = message.toString() + detail.getErrReason();
                PonInstanceSysLogUtil.write4KSysOperationLog(ResourceUtil.getMessage(operNameKey), detailInfo,
                        LogResult.FAILURE);
                LOGGER.error("Stop Instance fail: Errorcode {}: {}", detail.getErrorCode(), detail.getErrReason());
            }
        }
    }

    /**
     * Returns the uuids of matching 4K instances still reported by K4MonitorInstanceProxy. An
     * empty input returns an empty mutable list without calling the proxy.
     */
    private List<String> getK4InstanceUuids(Integer resLevel, List<String> uuIds) {
        if (CollectionUtils.isEmpty(uuIds)) {
            // default list size is 1
            LOGGER.warn("The transferred uuIds is empty.");
            return new ArrayList<>(1);
        }

        MonitorResCondition monitorResCondition = new MonitorResCondition();
        // 通过网元id获取对应网元下的所有监控对象
        if (1 == resLevel) {
            monitorResCondition.getFilter().setDevID(uuIds.toArray(new String[0]));
        }
        else {
            // 将uuids传递给invraw，获取被删除后还存在invraw的4K监控对象
            monitorResCondition.getFilter().setUuid(uuIds);
        }
        LOGGER.warn("get 4k Instance uuids, filter condition: {}", monitorResCondition.toString());

        List<Map<String, Object>> results = K4MonitorInstanceProxy.getUuidByUuidOrDevID(monitorResCondition);
        // An empty proxy result also yields an empty mutable list, so the caller can merge results
        // with addAll.
        if (CollectionUtils.isEmpty(results)) {
            LOGGER.warn("get 4k Instance uuids is empty.");
            // default list size is 1
            return new ArrayList<>(1);
        }
        LOGGER.warn("get 4k Instance uuids totalNum = {}", results.size());

        List<String> exitedUuIds = new ArrayList<>(results.size());
        // Reads each row's "UUID" value and drops blank or missing ones; for example, rows
        // {UUID:"a1"}, {UUID:""} and {} give ["a1"].
        exitedUuIds.addAll(results.stream()
                .map(result -> MapUtils.getString(result, "UUID", ""))
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toList()));
        LOGGER.warn("get exited uuids from invraw: {}", JsonUtil.toJson(exitedUuIds));

        return exitedUuIds;
    }
}
