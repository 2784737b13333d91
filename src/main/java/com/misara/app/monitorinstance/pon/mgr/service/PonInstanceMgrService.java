/*
 * Runs batch create, start, stop, update and delete of PON monitoring instances, plus a scheduled
 * forced stop-and-delete pass driven by a queue of pending messages. Each public batch entry point
 * validates the request and asks isPoolIdle about the shared busy flag; only when it allows does
 * the work go to a static thread pool, which reports progress to the client through events keyed
 * by eventID and ends with a finished event. Start and stop go through processOtherRequest, which
 * gathers device info, asks the InstanceResMgr chosen by resource type for instance collections
 * and passes them to the create or delete deployer after setting that deployer's shared state. The
 * forced path turns queued messages into PonInstanceTask objects, stops and then deletes them,
 * then logs the results and removes the processed message rows.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.classes.utils.PonInstanceMgrServiceImportPakegeUtil;
import com.huawei.classes.utils.PonInstanceMgrServiceUtil;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.model.EnumSNMPPrivProtoColMap;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.deployer.PonInstanceCreateDeployer;
import com.misara.app.monitorinstance.pon.mgr.deployer.PonInstanceDeleteDeployer;
import com.misara.app.monitorinstance.pon.mgr.deployer.PonInstanceDeployer;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.DeviceInfo;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.PonInstanceTask;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.SnmpPara;
import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgr;
import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgrFactory;
import com.misara.app.monitorinstance.pon.mgr.validation.PonInstanceValidator;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceCollectType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceDeployType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceOpType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonInstanceRequest;
import com.misara.cbb.monitorinstance.model.PonMonitorInstance;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;
import com.misara.srv.historydataquery.proxy.PerfMonitorInstanceProxy;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.db.InstanceAutoDeleteMsgDBMgr;
import com.misara.srv.monitorinstance.pon.PerfMonitorInstanceRoaRes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
  * Monitor instance of PON manage service class.
  */
@Service
public class PonInstanceMgrService {
    /**
     * Number of NE entries handed to processOtherRequest per call when start or stop is deployed
     * by NE; for example, 12 NEs are sent as batches of 5, 5 and 2.
     */
    private static final int BATCH_PROCESS_NE_COUNT = 5;

    private static final Logger LOGGER = LoggerFactory.getLogger(PonInstanceMgrService.class);

    /**
     * 批量处理pon设备的限制数
     */
    private static final int BATCH_LIMIT = 200;

    /**
     * Page size passed to the utility queries that look up instances by NE ids or resource ids
     * during the forced delete pass.
     */
    private static final int BATCH_DELETE_LIMIT = 1000;

    /**
     * 每页数量
     */
    private static final int BATCH_SEARCH_LIMIT = 1000;

    /**
     * Status value compared by forciblyDeleteInstance; resources with exactly this status are left
     * out of the delete, and all others are deleted.
     */
    private static final int RUNNING_STATUS = 1;

    /**
     * Maps privacy protocol names from the SNMP parameter rows to integer codes, which
     * checkUserInfo converts once more before setting them; filled once in the static block and
     * wrapped by getUnmodifiableMap.
     */
    private static final Map<String, Integer> SNMP_PRIVIPROTOCOL;

    /**
     * Key for the NE id in the maps returned by the proxy queries and the NE info lookups.
     */
    private static final String NE_ID = "neId";
    private static final String NE_NAME = "neName";
    private static final String SHOW_NAME = "showName";
    /**
     * Used as both the current page and the page size in the query built by
     * getPonInstanceQueryReq.
     */
    private static final int MAGIC_ZERO = 0;
    private static final int NUM_4 = 4;
    private static final int NUM_5 = 5;
    private static final int NUM_6 = 6;
    private static final int NUM_7 = 7;

    /**
     * Shared across every instance of the service because it is static; each worker task
     * compares-and-sets it from true to false when it starts, and isPoolIdle and
     * executePonForcibleTask read it to refuse new work. The same object is handed to the utility
     * that builds THREAD_POOL.
     */
    private static AtomicBoolean threadPoolIsIdle = new AtomicBoolean(true);

    /**
     * Used only to size the initial task list in the forced delete pass, giving a capacity of 6.
     */
    private static final int FORCE_TYPE = 5;

    /**
     * 删除tbl_rhm_msg每批消息的最大数量
     */
    private static final int BATCH_DELETE_MESSAGE_COUNT = 500;

    /**
     * Static pool that runs every batch operation and the forced delete pass; in this class it is
     * shut down only by destroy.
     */
    private static final ExecutorService THREAD_POOL = PonInstanceMgrServiceUtil.getThreadPool(threadPoolIsIdle);

    /**
     * Factory keyed by EnumPonInstanceType; each flow asks it for the InstanceResMgr matching the
     * request's resource type, which then builds or deletes the instances for that type.
     */
    private static final InstanceResMgrFactory RES_MGR_FACTORY = InstanceResMgrFactory.getResMgrFactory();

    /**
     * Maps authentication protocol names to the integer codes that checkUserInfo sets directly on
     * SnmpPara.
     */
    private static final Map<String, Integer> SNMP_AUTHPROTOCOL;

    /**
     * SNMP_VERSION
     */
    public static final Map<String, Integer> SNMP_VERSION;

    static {
        // Builds the three lookup tables once at class load. A name missing from a table gives
        // null on get, so checkUserInfo fails with a NullPointerException when it unboxes such a
        // value.
        Map<String, Integer> tempMap = new HashMap<>();
        tempMap.put("NA", 0);
        tempMap.put("NONE", 1);
        tempMap.put("DES3", 2);
        tempMap.put("AES128", 3);
        tempMap.put("AES192", 4);
        tempMap.put("AES256", 5);
        tempMap.put("DES56", 6);
        tempMap.put("DES512", 7);
        SNMP_PRIVIPROTOCOL = PonInstanceMgrServiceImportPakegeUtil.getUnmodifiableMap(tempMap);
        Map<String, Integer> tempMap1 = new HashMap<>();
        tempMap1.put("NA", 0);
        tempMap1.put("NONE", 1);
        tempMap1.put("HMAC_MD5", 2);
        tempMap1.put("HMAC_SHA", 3);
        tempMap1.put("SHA2_224", 4);
        tempMap1.put("SHA2_256", 5);
        tempMap1.put("SHA2_384", 6);
        tempMap1.put("SHA2_512", 7);
        SNMP_AUTHPROTOCOL = PonInstanceMgrServiceImportPakegeUtil.getUnmodifiableMap(tempMap1);
        Map<String, Integer> tempMap2 = new HashMap<>();
        tempMap2.put("SNMP_VERSION_V1", 0);
        tempMap2.put("SNMP_VERSION_V2C", 1);
        tempMap2.put("SNMP_VERSION_V2U", 2);
        tempMap2.put("SNMP_VERSION_V3", 3);
        SNMP_VERSION = PonInstanceMgrServiceImportPakegeUtil.getUnmodifiableMap(tempMap2);
    }

    /**
     * Answers instance list queries once getInstanceList has validated the request.
     */
    @Autowired
    PerfMonitorInstanceRoaRes perfRes;

    /**
     * The create deployer is a shared bean whose resource type, terminal, user, event id and
     * update flag are set just before each deploy call, so those setters must stay ahead of
     * deploy. The create flows set update to false, while processOtherRequest sets it to true.
     */
    @Autowired
    PonInstanceCreateDeployer createDeployer;

    /**
     * Deploys stop requests; processOtherRequest picks it for DELETE operations and configures it
     * the same way as createDeployer.
     */
    @Autowired
    PonInstanceDeleteDeployer deleteDeployer;

    /**
     * Used by getDefaultDeviceInfo to derive a long NE id from an NE id string and the NE IP.
     */
    @Autowired
    MonitorInsResPreparer preparer;

    @Autowired
    private PonInstanceValidator validator;

    /**
     * Passed to the update utility by batchUpdateInstance.
     */
    @Autowired
    private PonIndicatorsService indiService;

    /**
     * Loads device info, SNMP data included, for each batch of NE ids in getDeviceinfoByIdes.
     */
    @Autowired
    private PonResMgrService ponResMgrService;

    /**
     * Owns the queue of pending forced-delete messages; isPoolIdle and the forced pass check and
     * poll it.
     */
    @Autowired
    private AutoDeleteInstanceService autoDeleteInstanceService;

    /**
     * Deletes processed message rows by uuid after the forced pass has logged its results.
     */
    @Autowired
    private InstanceAutoDeleteMsgDBMgr dbMgr;

    /**
     * Queries NE and resource info by id lists; the forced pass uses it both to build tasks and to
     * find instances still present after deletion.
     */
    @Autowired
    private PerfMonitorInstanceProxy proxy;

    /**
     * Shuts down the shared pool. Tasks already submitted still run, but the pool accepts no new
     * ones, so later execute calls from the batch methods are not accepted.
     */
    protected static void destroy() {
        // 关闭线程池
        THREAD_POOL.shutdown();
    }

    /**
     * 批量创建指标任务
     *
     * @param context http request Context
     * @param request 请求体
     * @param eventID 请求过程事件ID
     */
    public void batchCreateInstance(final HttpContext context, final PonInstanceRequest request, String eventID)
            throws ServiceException {
        // The login address and user name are read on the caller's thread, before the work moves
        // to the pool, and the task captures them for logging and deployment.
        String terminal = PonInstanceMgrServiceImportPakegeUtil.getLoginAddress(context);
        String user = PonInstanceMgrServiceImportPakegeUtil.getUserName(context);

        // A failed validation throws before anything is queued on the pool.
        boolean isValidate = validator.validateCreate(terminal, user, request, eventID);
        if (!isValidate) {
            throw new ServiceException("Bad request!");
        }
        // isPoolIdle reports a refusal to the client and to the operation log itself, so nothing
        // else is needed here when it returns false.
        if (isPoolIdle(terminal, user, eventID, "monitorinstance.pon.log.create")) {
            THREAD_POOL.execute(() -> {
                LOGGER.warn("Start create instance!");
                // Marks the shared flag busy, so isPoolIdle turns away other batch requests while
                // this one runs.
                threadPoolIsIdle.compareAndSet(true, false);
                Thread.currentThread().setName("createInstance");
                // Runs synchronously inside the worker, so the finished event below is published
                // only after creation returns.
                processCreateRequest(terminal, user, request, eventID);
                EventDetail eventDetail = new EventDetail("");
                eventDetail.setFinished(true);
                PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
                LOGGER.error("End create instance!");
            });
        }
    }

    /**
     * Exposes the shared busy flag object itself, so callers see, and may change, the same state
     * that the pool and isPoolIdle use.
     */
    public AtomicBoolean getThreadPoolIsIdle() {
        return threadPoolIsIdle;
    }

    /**
     * 批量下发指标任务
     *
     * @param context http request Context
     * @param request 请求体
     * @param eventID 请求过程事件ID
     */
    public void batchStartInstance(final HttpContext context, final PonInstanceRequest request, String eventID)
            throws ServiceException {
        String terminal = PonInstanceMgrServiceImportPakegeUtil.getLoginAddress(context);
        String user = PonInstanceMgrServiceImportPakegeUtil.getUserName(context);

        boolean isValidate = validator.validateStart(terminal, user, request, eventID);
        if (!isValidate) {
            throw new ServiceException("Bad request!");
        }
        // 是否需要获取snmp参数
        final boolean needSnmpParam = true;
        // Same gate as batchCreateInstance, logged under the enable key.
        if (isPoolIdle(terminal, user, eventID, "monitorinstance.pon.log.enable")) {
            THREAD_POOL.execute(() -> {
                Thread.currentThread().setName("batchStartInstance");
                LOGGER.error("Start start instance!");
                threadPoolIsIdle.compareAndSet(true, false);
                EnumPonInstanceDeployType deployType = request.getDeployType();
                // RES deployment sends the whole resource list in one call; NE deployment is split
                // into batches of BATCH_PROCESS_NE_COUNT by checkAndProcessOtherRequest.
                if (deployType == EnumPonInstanceDeployType.RES) {
                    processOtherRequest(terminal, user, request, eventID, EnumPonInstanceOpType.CREATE,
                            request.getResList(), needSnmpParam);
                } else {
                    checkAndProcessOtherRequest(request, eventID, terminal, user, needSnmpParam);
                }
                EventDetail eventDetail = new EventDetail("");
                eventDetail.setFinished(true);
                PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
                LOGGER.error("End start instance!");
            });
        }
    }

    /**
     * Splits an NE-deployed start request into groups of BATCH_PROCESS_NE_COUNT and runs a CREATE
     * for each group. The counter i starts at 1, so a group closes when i is a multiple of 5 or
     * equals the list size: with 12 NEs, calls happen at i = 5, 10 and 12 with 5, 5 and 2 entries.
     * Requests whose deploy type is not NE, or whose list is empty, do nothing here.
     */
    private void checkAndProcessOtherRequest(final PonInstanceRequest request, String eventID, String terminal,
            String user, final boolean needSnmpParam) {
        List<PonMonitorInstanceResource> ponResList = request.getResList();
        if (request.getDeployType() == EnumPonInstanceDeployType.NE && !CollectionUtil.isEmpty(ponResList)) {
            int i = 1;
            int j = 0;
            List<PonMonitorInstanceResource> resList = new ArrayList<>(ponResList.size());
            for (PonMonitorInstanceResource resource : ponResList) {
                resList.add(resource);
                if (i % BATCH_PROCESS_NE_COUNT == 0 || ponResList.size() == i) {
                    LOGGER.warn("[MonitorInstance][Pon] batchStartInstance, processOtherRequest index: {}", j++);
                    processOtherRequest(terminal, user, request, eventID, EnumPonInstanceOpType.CREATE, resList,
                            needSnmpParam);
                    // A fresh list for each batch, so the list already handed to
                    // processOtherRequest is not changed by later adds.
                    resList = new ArrayList<>();
                }
                i++;
            }
        }
    }

    /**
     * 批量停止指标任务
     *
     * @param context http request Context
     * @param request 请求体
     * @param eventID 请求过程事件ID
     */
    public void batchStopInstance(final HttpContext context, final PonInstanceRequest request, String eventID)
            throws ServiceException {
        String terminal = PonInstanceMgrServiceImportPakegeUtil.getLoginAddress(context);
        String user = PonInstanceMgrServiceImportPakegeUtil.getUserName(context);
        boolean isValidate = validator.validateStop(terminal, user, request, eventID);
        if (!isValidate) {
            throw new ServiceException("Bad request!");
        }
        // 是否需要获取snmp参数
        final boolean needSnmpParam = true;
        if (isPoolIdle(terminal, user, eventID, "monitorinstance.pon.log.disable")) {
            THREAD_POOL.execute(() -> {
                Thread.currentThread().setName("batchStopInstance");
                LOGGER.error("Start stop instance!");
                threadPoolIsIdle.compareAndSet(true, false);
                EnumPonInstanceDeployType deployType = request.getDeployType();
                // Stop mirrors start: RES sends the whole list, and NE sends batches of five; each
                // call is a DELETE with SNMP data queried.
                if (deployType == EnumPonInstanceDeployType.RES) {
                    processOtherRequest(terminal, user, request, eventID, EnumPonInstanceOpType.DELETE,
                            request.getResList(), true);
                } else {
                    List<PonMonitorInstanceResource> ponResList = request.getResList();
                    if (EnumPonInstanceDeployType.NE == request.getDeployType()
                            && !CollectionUtil.isEmpty(ponResList)) {
                        int i = 1;
                        List<PonMonitorInstanceResource> resList = new ArrayList<>(ponResList.size());
                        for (PonMonitorInstanceResource resource : ponResList) {
                            LOGGER.warn("[MonitorInstance][Pon] batchStopInstance for device : {}, devIndex: {}",
                                    resource.getNeIP(), i);
                            resList.add(resource);
                            // Same batch boundary as checkAndProcessOtherRequest, counting from 1;
                            // the last, possibly shorter, batch closes when i reaches the list
                            // size.
                            if (0 == i % BATCH_PROCESS_NE_COUNT || i == ponResList.size()) {
                                processOtherRequest(terminal, user, request, eventID, EnumPonInstanceOpType.DELETE,
                                        resList, true);
                                resList = new ArrayList<>();
                            }
                            i++;
                        }
                    }
                }
                EventDetail eventDetail = new EventDetail("");
                eventDetail.setFinished(true);
                PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
                LOGGER.error("End stop instance!");
            });
        }
    }

    /**
     * 定时任务执行强制删除
     */
    public void forciblyStopAndDeleteInstanceTask() {
        // The whole forced pass runs on the shared pool and marks it busy, so normal batch
        // requests are refused while the message queue is drained.
        THREAD_POOL.execute(() -> {
            Thread.currentThread().setName("forciblyStopAndDeleteInstance");
            threadPoolIsIdle.compareAndSet(true, false);
            // Repeats batch after batch until the queue is found empty; that check is the only
            // exit from the loop.
            while (true) {
                if (autoDeleteInstanceService.isPonRhmMsgInfoQueueEmpty()) {
                    LOGGER.warn("PonRhmMsgInfoQueue is Empty!");
                    return;
                }
                final int initialCapacity = 1500;
                List<RhmMsgInfo> rhmMsgInfos = new ArrayList<>(initialCapacity);
                // 将数量控制在BATCH_DELETE_MESSAGE_COUNT以内
                while (!autoDeleteInstanceService.isPonRhmMsgInfoQueueEmpty()
                        && rhmMsgInfos.size() < BATCH_DELETE_MESSAGE_COUNT) {
                    // Polls whole collections until the queue is empty or at least
                    // BATCH_DELETE_MESSAGE_COUNT messages are held. The size is checked only
                    // before each poll, so a batch can pass 500: for example, 480 held plus a poll
                    // of 100 gives 580.
                    rhmMsgInfos.addAll(autoDeleteInstanceService.pollPonRhmMsgInfoQueue());
                }
                // If polling produced nothing, the loop goes back to the emptiness check instead
                // of processing an empty batch.
                if (CollectionUtils.isEmpty(rhmMsgInfos)) {
                    LOGGER.warn("the object of polling PonRhmMsgInfoQueue is empty.");
                    continue;
                }
                int size = rhmMsgInfos.size();
                LOGGER.warn("the size of polling PonRhmMsgInfoQueue is {}", size);
                List<String> neIds = new ArrayList<>(size);
                List<String> resIds = new ArrayList<>(size);
                // Splits the message uuids into NE-level and resource-level lists by their
                // resource level.
                classifyByNeAndRes(rhmMsgInfos, neIds, resIds);
                final int initSize = FORCE_TYPE + 1;
                List<PonInstanceTask> ponInstanceTasks = new ArrayList<>(initSize);
                // NE tasks are added before resource tasks, so within a batch the NE-level stops
                // and deletes run first.
                List<PonInstanceTask> ponNeInstanceTaskList = getPonInstanceTaskByNe(neIds);
                ponInstanceTasks.addAll(ponNeInstanceTaskList);
                List<PonInstanceTask> ponResInstanceTaskList = getPonInstanceTaskByRes(resIds);
                ponInstanceTasks.addAll(ponResInstanceTaskList);
                // Runs on this worker thread, so every task is stopped and deleted before any
                // result is checked.
                stopAndDeleteInstances(ponInstanceTasks);
                // Logging and row cleanup go to a separate pool from the utility, so they do not
                // hold up the next batch. Calling shutdown right after execute lets that one task
                // finish while the pool takes no more.
                ExecutorService threadPool = PonInstanceMgrServiceImportPakegeUtil.getThreadPool();
                threadPool.execute(() -> {
                    // Uuids reported as failed are kept out of the delete below, so their message
                    // rows stay in the table.
                    List<Long> failedUuids = recordSysLog(ponNeInstanceTaskList, ponResInstanceTaskList, size);
                    List<Long> uuids = new ArrayList<>(size);
                    // Keeps the distinct uuids of every message in the batch, minus those
                    // recordSysLog marked failed; for example, messages 7, 7 and 9 with 9 failed
                    // leave only 7 to delete.
                    uuids.addAll(rhmMsgInfos.stream().map(RhmMsgInfo::getUuid)
                            .filter(uuid -> !failedUuids.contains(uuid)).distinct().collect(Collectors.toList()));
                    // Runs the delete only when at least one uuid remains, and logs the number of
                    // rows it reports.
                    if (CollectionUtils.isNotEmpty(uuids)) {
                        long delRows = dbMgr.deleteRhmMsg(uuids, 0);
                        LOGGER.warn("delete tbl_rhm_msg {} rows pon msg", delRows);
                    }
                });
                threadPool.shutdown();
            }
        });
    }

    /**
     * Fills the two caller-owned lists from the messages: level 1 becomes an NE id and level 0 a
     * resource id, both as the message uuid in string form. Messages with any other level go into
     * neither list. Duplicates are kept here and dropped later by the task builders.
     */
    private void classifyByNeAndRes(final List<RhmMsgInfo> rhmMsgInfos, final List<String> neIds,
            final List<String> resIds) {
        neIds.addAll(rhmMsgInfos.stream().filter(rhmMsgInfo -> rhmMsgInfo.getResLevel().intValue() == 1)
                .map(rhmMsgInfo -> String.valueOf(rhmMsgInfo.getUuid())).collect(Collectors.toList()));
        LOGGER.warn("the number of NE in PON queue is {}", neIds.size());
        resIds.addAll(rhmMsgInfos.stream().filter(rhmMsgInfo -> rhmMsgInfo.getResLevel().intValue() == 0)
                .map(rhmMsgInfo -> String.valueOf(rhmMsgInfo.getUuid())).collect(Collectors.toList()));
        LOGGER.warn("the number of RES in PON queue is {}", resIds.size());
    }

    /**
     * For each task, stop comes before delete, so the delete step works on instances that were
     * already stopped.
     */
    private void stopAndDeleteInstances(final List<PonInstanceTask> ponInstanceTasks) {
        if (CollectionUtils.isNotEmpty(ponInstanceTasks)) {
            for (PonInstanceTask ponInstanceTask : ponInstanceTasks) {
                forciblyStopInstance(ponInstanceTask);
                forciblyDeleteInstance(ponInstanceTask);
            }
        }
    }

    /**
     * Flattens every task's resource list into an NE group and a resource group and checks each
     * group; the capacities of three and four times the message count are only sizing hints.
     * Returns the message uuids that the check utilities flag as failed, collected into one list.
     */
    private List<Long> recordSysLog(final List<PonInstanceTask> ponNeInstanceTaskList,
            final List<PonInstanceTask> ponResInstanceTaskList, final int size) {
        final int three = 3;
        final int four = 4;
        List<PonMonitorInstanceResource> ponNeInstances = new ArrayList<>(size * three);
        List<PonMonitorInstanceResource> ponResInstances = new ArrayList<>(size * four);
        ponNeInstanceTaskList.forEach(ponNeInstanceTask -> ponNeInstances
                .addAll(ponNeInstanceTask.getRequest().getResList()));
        ponResInstanceTaskList.forEach(ponResInstanceTask -> ponResInstances
                .addAll(ponResInstanceTask.getRequest().getResList()));
        List<Long> failedUuids = new ArrayList<>(1);
        recordsResultOfNeOperation(ponNeInstances, failedUuids);
        recordsResultOfResOperation(ponResInstances, failedUuids);
        return failedUuids;
    }

    /**
     * Asks the proxy for info on the distinct resource ids that were meant to be deleted. Each
     * record returned counts as a failure and is grouped by its resLongID, so one resource can
     * carry several records. The utility compares these with the resources, writes the log and
     * adds the failed uuids to failedUuids.
     */
    private void recordsResultOfResOperation(List<PonMonitorInstanceResource> ponResInstances, List<Long> failedUuids) {
        if (CollectionUtils.isNotEmpty(ponResInstances)) {
            final List<String> resIds = ponResInstances.stream().map(PonMonitorInstanceResource::getResLongID)
                    .map(String::valueOf).distinct().collect(Collectors.toList());
            final Map<String, Object> map = new HashMap<>(1);
            map.put("uuidList", resIds);
            List<Map<String, Object>> failedResInfos = proxy.queryNeInfoByResIds(map);
            LOGGER.warn("The size of resIds is {}, the number of deleting failed is {}, detail = {}", resIds.size(),
                    failedResInfos.size(), JsonUtil.toJson(failedResInfos));
            Map<String, List<Map<String, Object>>> failedResInfoMap = new HashMap<>(resIds.size());
            for (Map<String, Object> failedResInfo : failedResInfos) {
                String resId = String.valueOf(failedResInfo.get("resLongID"));
                List<Map<String, Object>> resTypeInfoList = failedResInfoMap.get(resId);
                if (resTypeInfoList == null) {
                    resTypeInfoList = new ArrayList<>(1);
                }
                resTypeInfoList.add(failedResInfo);
                failedResInfoMap.put(resId, resTypeInfoList);
            }
            PonInstanceMgrServiceImportPakegeUtil.checkResDeleteStatusAndWriteLog(ponResInstances, failedUuids,
                    failedResInfoMap, 1);
        }
    }

    /**
     * NE counterpart of recordsResultOfResOperation: records returned for the NE ids count as
     * failures and are grouped per NE id as a list of resource type names. Unlike the resource
     * path, the NE id list is not made distinct before the query.
     */
    private void recordsResultOfNeOperation(List<PonMonitorInstanceResource> ponNeInstances, List<Long> failedUuids) {
        if (CollectionUtils.isNotEmpty(ponNeInstances)) {
            final List<String> neIds = ponNeInstances.stream().map(PonMonitorInstanceResource::getNeId)
                    .map(String::valueOf).collect(Collectors.toList());
            final Map<String, Object> map = new HashMap<>(1);
            map.put("uuidList", neIds);
            List<Map<String, Object>> failedNeInfos = proxy.queryNeInfoByNeIds(map);
            LOGGER.warn("The size of neIds is {}, the number of deleting failed is {}, detail = {}", neIds.size(),
                    failedNeInfos.size(), JsonUtil.toJson(failedNeInfos));
            Map<String, List<String>> failedNeInfoMap = new HashMap<>(neIds.size());
            for (Map<String, Object> failedNeInfo : failedNeInfos) {
                String neId = String.valueOf(failedNeInfo.get(NE_ID));
                List<String> resTypeList = failedNeInfoMap.get(neId);
                if (resTypeList == null) {
                    resTypeList = new ArrayList<>(1);
                }
                // resType must come back as an Integer; it is converted through
                // EnumPonInstanceType.valueOf and stored in its string form.
                resTypeList.add(String.valueOf(
                        EnumPonInstanceType.valueOf(((Integer) failedNeInfo.get("resType")).intValue())));
                failedNeInfoMap.put(neId, resTypeList);
            }
            PonInstanceMgrServiceImportPakegeUtil.checkNeDeleteStatusAndWriteLog(ponNeInstances, failedUuids,
                    failedNeInfoMap);
        }
    }

    /**
     * Stops one forced task as a DELETE operation. A RES task is sent whole, with SNMP data
     * queried. An NE task is sent in batches of five without querying SNMP data, so
     * processOtherRequest falls back to getDefaultDeviceInfo.
     */
    private void forciblyStopInstance(final PonInstanceTask ponInstanceTask) {
        LOGGER.warn("Start auto stop instance!");
        String terminal = ponInstanceTask.getHostIp();
        PonInstanceRequest request = ponInstanceTask.getRequest();
        String user = ponInstanceTask.getUser();
        String eventID = ponInstanceTask.getEventID();
        // 是否需要获取snmp参数
        EnumPonInstanceDeployType deployType = request.getDeployType();
        if (deployType == EnumPonInstanceDeployType.RES) {
            final boolean needSnmpParam = true;
            processOtherRequest(terminal, user, request, eventID, EnumPonInstanceOpType.DELETE, request.getResList(),
                    needSnmpParam);
        } else {
            // Without SNMP data, device info is built from the resource fields alone.
            final boolean needSnmpParam = false;
            List<PonMonitorInstanceResource> ponResList = request.getResList();
            if (EnumPonInstanceDeployType.NE == request.getDeployType() && !CollectionUtil.isEmpty(ponResList)) {
                int i = 1;
                List<PonMonitorInstanceResource> resList = new ArrayList<>(ponResList.size());
                for (PonMonitorInstanceResource resource : ponResList) {
                    LOGGER.warn("[MonitorInstance][Pon] autoBatchStopAndDeleteInstance for device : {}, devIndex: {}",
                            resource.getNeIP(), i);
                    resList.add(resource);
                    if (0 == i % BATCH_PROCESS_NE_COUNT || i == ponResList.size()) {
                        processOtherRequest(terminal, user, request, eventID, EnumPonInstanceOpType.DELETE, resList,
                                needSnmpParam);
                        resList = new ArrayList<>();
                    }
                    i++;
                }
            }
        }
        LOGGER.warn("End auto stop instance!");
    }

    /**
     * Deletes the stored instances of a forced task through the InstanceResMgr for its resource
     * type. Resources whose status equals RUNNING_STATUS are left out; the rest go to the utility
     * in pages of BATCH_SEARCH_LIMIT, and its per-page results are logged. When nothing is left, a
     * zero-row result is logged and the utility is not called.
     */
    private void forciblyDeleteInstance(final PonInstanceTask ponInstanceTask) {
        LOGGER.warn("Start auto delete instance!");
        PonInstanceRequest request = ponInstanceTask.getRequest();
        EnumPonInstanceType resType = request.getResType();
        InstanceResMgr resMgr = RES_MGR_FACTORY.get(resType);
        List<PonMonitorInstanceResource> resourceList = request.getResList().stream()
                .filter(resource -> RUNNING_STATUS != resource.getStatus()).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(resourceList)) {
            List<Map<String, Object>> logList = PonInstanceMgrServiceImportPakegeUtil.getLogList(resourceList,
                    BATCH_SEARCH_LIMIT, resMgr);
            LOGGER.warn("auto delete instance count: {}", JsonUtil.toJson(logList));
        } else {
            LOGGER.warn("auto delete instance count: [{\"row\":0}]");
        }
    }

    /**
     * 批量更新指标任务
     *
     * @param context http request Context
     * @param request 请求体
     * @param eventID 请求过程事件ID
     */
    public void batchUpdateInstance(final HttpContext context, final PonInstanceRequest request, String eventID) {
        // Unlike the other batch methods, validation happens inside the worker, so an invalid
        // update never throws to the caller. It just skips processing and still publishes the
        // finished event.
        String terminal = PonInstanceMgrServiceImportPakegeUtil.getLoginAddress(context);
        String user = PonInstanceMgrServiceImportPakegeUtil.getUserName(context);
        if (isPoolIdle(terminal, user, eventID, "monitorinstance.pon.log.update")) {
            THREAD_POOL.execute(() -> {
                Thread.currentThread().setName("batchUpdateInstance");
                threadPoolIsIdle.compareAndSet(true, false);
                if (validator.validateUpdate(terminal, user, request, eventID)) {
                    PonInstanceMgrServiceUtil.processUpdateRequest(terminal, user, request, eventID, indiService);
                }
                EventDetail eventDetail = new EventDetail("");
                eventDetail.setFinished(true);
                PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
            });
        }
    }

    /**
     * 批量删除指标任务
     *
     * @param request 请求体
     * @param eventID 请求过程事件ID
     */
    public void batchDeleteInstance(final HttpContext context, final PonInstanceRequest request, String eventID)
            throws ServiceException {
        String terminal = PonInstanceMgrServiceImportPakegeUtil.getLoginAddress(context);
        String user = PonInstanceMgrServiceImportPakegeUtil.getUserName(context);

        // An invalid delete request throws before the gate is checked.
        boolean isValidate = validator.validateDelete(terminal, user, request, eventID);
        if (!isValidate) {
            throw new ServiceException("Bad request! ");
        }
        if (isPoolIdle(terminal, user, eventID, "monitorinstance.pon.log.delete")) {
            THREAD_POOL.execute(() -> {
                Thread.currentThread().setName("batchDeleteInstance");
                LOGGER.error("Start delete instance!");
                threadPoolIsIdle.compareAndSet(true, false);
                // Tells the client that deletion has started before any lookup runs.
                PonEventDetailUtils.publishEventToClient(eventID,
                        new EventDetail("", ResourceUtil.getMessage("monitorinstance.pon.deleting")));
                // Defaults used if the delete fails: row stays "0" and isSuccess stays false until
                // the delete returns.
                Map<String, Object> logList = null;
                String row = "0";
                EnumPonInstanceDeployType deployType = request.getDeployType();
                boolean isSuccess = false;
                List<PonMonitorInstanceResource> resList = null;
                try {
                    EnumPonInstanceType resType = request.getResType();
                    InstanceResMgr resMgr = RES_MGR_FACTORY.get(resType);
                    // For RES deployment this builds a separate list from the instances still in
                    // the database, used only for the operation log. For NE deployment it returns
                    // the null passed in and fills NE names into the request's own list.
                    resList = checkDeployType(request, deployType, resList, resType, resMgr);
                    // The delete itself always works on the request's resource list. The "row"
                    // entry of its result map is the reported count, and a null result keeps "0".
                    logList = resMgr.batchDeteleInstance(request.getResList());
                    if (logList != null) {
                        row = String.valueOf(logList.get("row"));
                    }
                } catch (Throwable e) {
                    // On any failure the client still gets the result with isSuccess false, the
                    // operation log is written as failed, the finished event is sent, and the
                    // throwable is rethrown out of the worker.
                    LOGGER.warn("Delete instance have in finally and issuccess is {}", isSuccess);
                    publishEventToClient(eventID, row, isSuccess);
                    if (deployType == EnumPonInstanceDeployType.RES) {
                        // If the database lookup produced nothing or never ran, the log falls back
                        // to the request's own resource list.
                        if (CollectionUtils.isEmpty(resList)) {
                            resList = request.getResList();
                        }
                        PonInstanceMgrServiceImportPakegeUtil.processOperLogByRes(terminal, user,
                                "monitorinstance.pon.log.delete", resList, isSuccess);
                    } else {
                        PonInstanceMgrServiceImportPakegeUtil.processOperLogByNe(terminal, user,
                                "monitorinstance.pon.log.delete", request.getResList(), isSuccess);
                    }
                    EventDetail eventDetail = new EventDetail("");
                    eventDetail.setFinished(true);
                    PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
                    throw e;
                }
                // Reached only when the delete returned normally; the success path repeats the
                // reporting above with isSuccess true.
                isSuccess = true;
                LOGGER.warn("Delete instance have in finally and issuccess is {}", isSuccess);
                publishEventToClient(eventID, row, isSuccess);
                if (deployType == EnumPonInstanceDeployType.RES) {
                    if (CollectionUtils.isEmpty(resList)) {
                        resList = request.getResList();
                    }
                    PonInstanceMgrServiceImportPakegeUtil.processOperLogByRes(terminal, user,
                            "monitorinstance.pon.log.delete", resList, isSuccess);
                } else {
                    PonInstanceMgrServiceImportPakegeUtil.processOperLogByNe(terminal, user,
                            "monitorinstance.pon.log.delete", request.getResList(), isSuccess);
                }
                EventDetail eventDetail = new EventDetail("");
                eventDetail.setFinished(true);
                PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
                LOGGER.error("End delete instance!");
            });
        }
    }

    /**
     * Builds what the operation log needs for each deploy type. For RES, the distinct non-blank
     * uuids from the request are looked up in the database and each returned row becomes a new
     * resource entry. For NE, addNeNameToRes changes the request in place and the incoming list,
     * null from the caller, is returned unchanged.
     */
    private List<PonMonitorInstanceResource> checkDeployType(final PonInstanceRequest request,
            final EnumPonInstanceDeployType deployType, final List<PonMonitorInstanceResource> resListCopy,
            final EnumPonInstanceType resType, final InstanceResMgr resMgr) {
        List<PonMonitorInstanceResource> resList = resListCopy;
        if (deployType == EnumPonInstanceDeployType.RES) {
            List<String> uuidList = request.getResList().stream()
                    .filter(res -> StringUtils.isNoneBlank(res.getUuid()))
                    .map(PonMonitorInstanceResource::getUuid)
                    .distinct().collect(Collectors.toList());
            PonInstanceQueryReq req = getPonInstanceQueryReq(resType, uuidList);
            List<Map<String, String>> insList = resMgr.getInsListFromDb(req);
            resList = new ArrayList<>(insList.size());
            for (Map<String, String> instance : insList) {
                setInstanceResource(resList, resType, instance);
            }
        } else {
            addNeNameToRes(request);
        }
        return resList;
    }

    /**
     * Query used to look up instances by uuid for the delete log; the status filter, delete flag
     * and zero page settings are passed as given.
     */
    private PonInstanceQueryReq getPonInstanceQueryReq(final EnumPonInstanceType resType,
            final List<String> uuidList) {
        PonInstanceQueryReq req = new PonInstanceQueryReq();
        req.setResType(resType.name());
        req.setStatus("0,2");
        req.setUuidList(uuidList);
        req.setIsDelete(true);
        req.setCurPage(MAGIC_ZERO);
        req.setNumPerpage(MAGIC_ZERO);
        return req;
    }

    /**
     * The message takes the row count twice, as requested and as deleted, and the second becomes
     * "0" on failure; for example, row "12" gives 12 and 12 on success, and 12 and 0 on failure.
     */
    private void publishEventToClient(String eventID, String row, boolean isSuccess) {
        String detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.delete.end",
                new String[] {row, (isSuccess ? row : "0") });
        PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(PonInstanceMgrServiceImportPakegeUtil.getStrTime(), detailInfo));
    }

    /**
     * Turns one database row into a resource entry for the log. The period value goes through
     * String.valueOf before parsing, so a missing period becomes the text "null" and
     * Integer.parseInt throws NumberFormatException.
     */
    private void setInstanceResource(List<PonMonitorInstanceResource> resList, EnumPonInstanceType resType,
            Map<String, String> instance) {
        PonMonitorInstanceResource instanceResource = new PonMonitorInstanceResource();
        instanceResource.setNeName(instance.get(NE_NAME));
        instanceResource.setNeIP(instance.get("neIp"));
        instanceResource.setResName(instance.get(SHOW_NAME));
        instanceResource.setResType(resType.name());
        instanceResource.setPeriod(Integer.parseInt(String.valueOf(instance.get("period"))));
        resList.add(instanceResource);
    }

    /**
     * Looks up NE info for every NE id in the request and copies the returned neName onto the
     * matching entries. Entries whose NE is not found, or whose name is empty, keep their current
     * name. The neId field must come back as a Long for the cast to work.
     */
    private void addNeNameToRes(PonInstanceRequest request) {
        List<String> neIdList = request.getResList().stream().map(PonMonitorInstanceResource::getNeId)
                .map(String::valueOf).collect(Collectors.toList());
        Map<String, Object> map = new HashMap<>(1);
        map.put("uuidList", neIdList);
        LOGGER.warn("query neInfos param: {}", JsonUtil.toJson(map));
        List<Map<String, Object>> neInfos = proxy.queryNeInfoByNeIds(map);
        Map<Long, String> neNameMap = new HashMap<>(request.getResList().size());
        neInfos.forEach(neInfo -> {
            long neId = (Long) neInfo.get(NE_ID);
            String neName = String.valueOf(neInfo.get(NE_NAME));
            neNameMap.put(neId, neName);
        });
        request.getResList().forEach(resInstance -> {
            String neName = neNameMap.get(resInstance.getNeId());
            if (StringUtils.isNotEmpty(neName)) {
                resInstance.setNeName(neName);
            }
        });
    }

    /**
     * 查询任务列表
     *
     * @param req 查询一体详情请求
     * @return 查询一体详情列表
     */
    public Map<String, Object> getInstanceList(final PonInstanceQueryReq req) {
        // An invalid query is logged and answered with an empty data list and a row count of 0,
        // not an exception.
        boolean isValidate = validator.validateQuery(req);
        if (!isValidate) {
            LOGGER.error("[MonitorInstance][Pon]query instance with non-validate param, reqParam:{}", req);
            Map<String, Object> map = new HashMap<>();
            map.put("data", new ArrayList<>());
            map.put("row", 0);
            return map;
        }
        return perfRes.queryInstance(req);
    }

    /**
     * process create request
     *
     * @param terminal terminal address
     * @param user User Account of login user
     * @param request http request
     * @param eventID 事件ID
     */
    public void processCreateRequest(final String terminal, final String user, final PonInstanceRequest request, String eventID) {
        // Publishes the creating status first, then collects the distinct non-null NE ids so that
        // each device is fetched once.
        PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail("", ResourceUtil.getMessage("monitorinstance.pon.creating")));
        List<PonMonitorInstanceResource> ponResList = request.getResList();
        Set<String> uuidNeId = new HashSet<>(ponResList.size());
        for (PonMonitorInstanceResource resource : ponResList) {
            Long neId = resource.getNeId();
            if (neId != null) {
                uuidNeId.add(neId.toString());
            }
        }
        Map<Long, DeviceInfo> deviceInfoMap = getDeviceinfoByIdes(new ArrayList<>(uuidNeId), eventID);
        // When no device info comes back for any NE, creation stops after telling the client there
        // is no instance.
        if (deviceInfoMap.isEmpty()) {
            LOGGER.warn("Device info is empty, return directory");
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.error.noinstance");
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            return;
        }

        // byRes下发
        if (EnumPonInstanceDeployType.RES == request.getDeployType()) {
            // RES and NE are the only deploy types handled; with any other value nothing is
            // created and no further event is published here.
            createInstanceByRes(terminal, user, request, eventID, deviceInfoMap);
        } else if (EnumPonInstanceDeployType.NE == request.getDeployType()) {
            createInstanceByNe(terminal, user, request, eventID, deviceInfoMap);
        }
    }

    private void createInstanceByRes(String terminal, String user, PonInstanceRequest request, String eventID,
            Map<Long, DeviceInfo> deviceInfoMap) {
        List<PonMonitorInstanceResource> ponResList = request.getResList();
        EnumPonInstanceType rType = request.getResType();
        EnumPonInstanceCollectType cType = request.getCollectType();
        InstanceResMgr resMgr = RES_MGR_FACTORY.get(rType);
        // The resource manager expands the requested resources using the device info; an empty
        // result means there is nothing to create.
        List<PonMonitorInstanceResource> resList = resMgr.populateResourceByRes(ponResList, cType, deviceInfoMap);
        if (CollectionUtils.isEmpty(resList)) {
            LOGGER.warn("There is no resource!");
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.error.noinstance");
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            return;
        }
        // setRequestParam to deployer
        createDeployer.setrType(rType);
        createDeployer.setTerminal(terminal);
        createDeployer.setUser(user);
        createDeployer.setEventID(eventID);
        createDeployer.setUpdate(false);
        // All the setters above must run first because the deployer keeps them as state; update
        // false marks this as a fresh creation.
        createDeployer.deploy(resMgr.convertResToInstance(resList, cType), deviceInfoMap);
    }

    /**
     * Walks the NEs one by one, publishing a progress message per device and collecting their
     * resources in totalList, and deploys after every 20 NEs and after the last one. For 45 NEs,
     * deploy runs after NE 20, 40 and 45. NEs with no resources still count toward the 20 but add
     * nothing, and a group that gathered nothing is skipped.
     */
    private void createInstanceByNe(String terminal, String user, PonInstanceRequest request, String eventID,
            Map<Long, DeviceInfo> deviceInfoMap) {
        List<PonMonitorInstanceResource> ponResList = request.getResList();
        EnumPonInstanceType rType = request.getResType();
        EnumPonInstanceCollectType cType = request.getCollectType();
        InstanceResMgr resMgr = RES_MGR_FACTORY.get(rType);
        List<PonMonitorInstanceResource> totalList = new ArrayList<>();
        int timesNum = 0;
        int insResNum = 0;
        for (PonMonitorInstanceResource resource : ponResList) {
            LOGGER.warn("[MonitorInstance][Pon] query resources for device : {}, devIndex: {}", resource.getNeIP(),
                    ++insResNum);
            String detailInfo = ResourceUtil.getMessage("query.resources.for.device",
                new String[] {resource.getNeIP(), String.valueOf(insResNum) });
            PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(PonInstanceMgrServiceImportPakegeUtil.getStrTime(), detailInfo));
            // A missing device yields null here, which is passed on to the resource manager as is.
            DeviceInfo deviceInfo = deviceInfoMap.get(resource.getNeId());
            List<PonMonitorInstanceResource> resList = resMgr.populateResourceByNe(resource, cType, deviceInfo);
            publishEvent(eventID, totalList, resource, resList);
            final int twenty = 20;
            // Skips deploy unless this NE closes a group of twenty or is the last one.
            if ((insResNum % twenty) != 0 && insResNum != ponResList.size()) {
                continue;
            }
            if (!totalList.isEmpty()) {
                LOGGER.warn("[MonitorInstance][Pon] create a new worker index: {}", timesNum++);
                // 每满20处理一次
                createDeployer.setrType(rType);
                createDeployer.setTerminal(terminal);
                createDeployer.setUser(user);
                createDeployer.setEventID(eventID);
                createDeployer.setUpdate(false);
                createDeployer.deploy(resMgr.convertResToInstance(totalList, cType), deviceInfoMap);
                // Clearing after deploy starts the next group empty; deploy has already received
                // the converted result.
                totalList.clear();
            }
        }
    }

    /**
     * For an NE with no resources, publishes an end message with zero counts right away; otherwise
     * adds its resources to the group being built.
     */
    private void publishEvent(String eventID, List<PonMonitorInstanceResource> totalList,
            PonMonitorInstanceResource resource, List<PonMonitorInstanceResource> resList) {
        String detailInfo = "";
        if (CollectionUtil.isEmpty(resList)) {
            detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.create.end.byme",
                    new String[] {resource.getNeName(), "0", "0", "", "", "0" });
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(PonInstanceMgrServiceImportPakegeUtil.getStrTime(), detailInfo));
        } else {
            totalList.addAll(resList);
        }
    }

    /**
     * Fetches device info in sublists of at most BATCH_LIMIT ids and merges the results; 450 ids
     * become calls of 200, 200 and 50.
     */
    private Map<Long, DeviceInfo> getDeviceinfoByIdes(final List<String> uuidNeId, String eventID) {
        Map<Long, DeviceInfo> deviceInfoMap = new HashMap<>();
        List<List<String>> spitLists = PonInstanceMgrServiceImportPakegeUtil.getSpitLists(uuidNeId, BATCH_LIMIT);
        for (List<String> sublist : spitLists) {
            Map<Long, DeviceInfo> batchDeviceInfoMap = ponResMgrService.getDevcieInfoByNeid(sublist, eventID);
            deviceInfoMap.putAll(batchDeviceInfoMap);
        }
        return deviceInfoMap;
    }

    /**
     * Builds device info without querying SNMP data, using only the resource's NE IP and name plus
     * fixed values for online state, sub-version pattern, version id and SNMP version. Each entry
     * is stored under both the original NE id and the id derived by the preparer. A resource whose
     * derived id is already present is skipped.
     */
    private Map<Long, DeviceInfo> getDefaultDeviceInfo(List<PonMonitorInstanceResource> ponResList) {
        Map<Long, DeviceInfo> deviceInfoMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(ponResList)) {
            for (PonMonitorInstanceResource ponRes : ponResList) {
                long longNeId = preparer.generateSingleNEId(String.valueOf(ponRes.getNeId()), ponRes.getNeIP());
                if (deviceInfoMap.get(longNeId) != null) {
                    continue;
                }
                DeviceInfo devInfo = new DeviceInfo();
                devInfo.setAddress(ponRes.getNeIP());
                devInfo.setNeName(ponRes.getNeName());
                devInfo.setNeId(longNeId);
                devInfo.setIsOnline(NUM_5);
                devInfo.setDevSubVersion(".*");
                devInfo.setDevVerID(-1);
                final int snmpVersion = 999;
                devInfo.getSnmpPara().setSnmpVersion(snmpVersion);
                deviceInfoMap.put(ponRes.getNeId(), devInfo);
                deviceInfoMap.put(longNeId, devInfo);
            }
        }
        // The utility shortens the map text before it is logged.
        LOGGER.warn("get Default Device Information, deviceInfoMap: {}",
                PonInstanceMgrServiceImportPakegeUtil.reduceLogLength(deviceInfoMap.toString()));
        return deviceInfoMap;
    }

    /**
     * 获取ip对应的SNMP信息的键值对
     *
     * @param commonparaList comparam 表数据
     * @return ip对应的SNMP信息的键值对
     */
    public static Map<String, SnmpPara> getSnmpParaMap(List<Map<String, Object>> commonparaList) {
        Map<String, SnmpPara> snmpParaMap = new HashMap<>();

        // Builds one SnmpPara per row, keyed by the row's showName value. Rows with an empty value
        // are skipped, and a repeated key keeps the later row.
        for (Map<String, Object> commonpara : commonparaList) {
            // ipaddr
            String ipAddr = (String) commonpara.get(SHOW_NAME);
            if (StringUtils.isEmpty(ipAddr)) {
                continue;
            }
            SnmpPara oSNMPPara = new SnmpPara();

            // Write community
            String communityWr = (String) commonpara.get("community_wr");
            if (StringUtils.isNotEmpty(communityWr)) {
                // Community strings pass through decryptAndEncrypt before they are stored; absent
                // or empty values leave the field unset.
                oSNMPPara.setSetCommunity(PonInstanceMgrServiceUtil.decryptAndEncrypt(communityWr));
            }

            // Read community
            String communityRd = (String) commonpara.get("community_rd");
            if (StringUtils.isNotEmpty(communityRd)) {
                oSNMPPara.setGetCommunity(PonInstanceMgrServiceUtil.decryptAndEncrypt(communityRd));

            }

            // Port, version, protocols, passwords and user name are filled by checkUserInfo, which
            // throws if the port or version cannot be read.
            checkUserInfo(commonpara, oSNMPPara);

            // 最大值和极小值
            oSNMPPara.setMaxRepeatCnt(0);
            oSNMPPara.setNonRepeatCnt(0);

            // 轮询间隔
            int confPollInterval = 1800;
            int statPollInterval = 1800;
            oSNMPPara.setConfPollInterval(confPollInterval);
            oSNMPPara.setStatPollInterval(statPollInterval);

            snmpParaMap.put(ipAddr, oSNMPPara);
        }
        return snmpParaMap;
    }

    /**
     * Copies per-device SNMP settings from a parameter row. port must parse as an integer and
     * snmp_version must be one of the SNMP_VERSION keys, or a NumberFormatException or
     * NullPointerException results. Privacy and authentication protocols are set only when
     * present, and then must also be known names. Passwords go through decryptAndEncrypt, and the
     * user name is copied as is.
     */
    private static void checkUserInfo(Map<String, Object> commonpara, SnmpPara snmpPara) {
        // port
        snmpPara.setPortNum(Integer.parseInt(String.valueOf(commonpara.get("port"))));

        // SnmpVersion
        snmpPara.setSnmpVersion(SNMP_VERSION.get(String.valueOf(commonpara.get("snmp_version"))).intValue());

        // PrivProtocl
        String encryptProtcl = (String) commonpara.get("privProtocol");
        // The privacy code from the table is converted once more by EnumSNMPPrivProtoColMap before
        // it is set, unlike the authentication code below.
        if (StringUtils.isNotEmpty(encryptProtcl)) {
            snmpPara.setPrivProtocl(
                EnumSNMPPrivProtoColMap.convetPuerPriProValue(SNMP_PRIVIPROTOCOL.get(encryptProtcl).intValue()));
        }

        // AuthProtocol
        String certfProtcl = (String) commonpara.get("authProtocol");
        if (StringUtils.isNotEmpty(certfProtcl)) {
            snmpPara.setAuthProtocol(SNMP_AUTHPROTOCOL.get(certfProtcl).intValue());
        }

        // authPswd
        String certfPasswd = (String) commonpara.get("authPswd");
        if (StringUtils.isNotEmpty(certfPasswd)) {
            snmpPara.setAuthPswd(PonInstanceMgrServiceUtil.decryptAndEncrypt(certfPasswd));
        }

        // privPswd
        String encryptPasswd = (String) commonpara.get("privPswd");
        if (StringUtils.isNotEmpty(encryptPasswd)) {
            snmpPara.setPrivPswd(PonInstanceMgrServiceUtil.decryptAndEncrypt(encryptPasswd));
        }

        // userName
        String safeUser = (String) commonpara.get("userName");
        if (StringUtils.isNotEmpty(safeUser)) {
            snmpPara.setUserName(safeUser);
        }

    }

    /**
     * job重启创建指标
     *
     * @param ponInstanceTask 重启创建pon指标请求体
     * @param user User Account of login user
     * @param opType 操作类型
     * @param needSnmpParam 是否需要查询设备snmp信息
     */
    public void processOtherRequest(PonInstanceTask ponInstanceTask, String user, EnumPonInstanceOpType opType,
            boolean needSnmpParam) {
        // Entry point for callers holding a PonInstanceTask: the task's host IP is used as the
        // terminal, and its request's own resource list is the list to process.
        LOGGER.warn("SyncInventoryTask SyncInvUser {} the operation.", opType);
        processOtherRequest(ponInstanceTask.getHostIp(), user, ponInstanceTask.getRequest(),
                ponInstanceTask.getEventID(), opType, ponInstanceTask.getRequest().getResList(), needSnmpParam);
    }

    /**
     * process other request
     *
     * @param ponResList Pon instance resource list
     * @param opType operation type
     * @param terminal terminal address
     * @param user User Account of login user
     * @param request http request
     * @param eventID 事件ID
     * @param needSnmpParam 是否需要查询设备snmp信息
     */
    private void processOtherRequest(String terminal, String user, PonInstanceRequest request, String eventID,
            EnumPonInstanceOpType opType, List<PonMonitorInstanceResource> ponResList, boolean needSnmpParam) {
        // Common path for start and stop: checks for an empty list and a missing resource type,
        // fetches device info, asks the resource manager for instance collections and hands them
        // to the deployer chosen by opType. Each early return leaves the deployers untouched.
        PonInstanceDeployer deployer;
        if (ponResListEmpty(eventID, opType, ponResList)) {
            return;
        }
        EnumPonInstanceType resType = request.getResType();
        if (resType == null) {
            LOGGER.error("[MonitorInstance][Pon]resType is null");
            return;
        }
        // With needSnmpParam false, device info comes from the resource fields instead of a device
        // query.
        Map<Long, DeviceInfo> deviceInfoMap = getDeviceInfo(eventID, ponResList, needSnmpParam);
        InstanceResMgr resMgr = RES_MGR_FACTORY.get(resType);
        List<Collection<PonMonitorInstance>> insList = resMgr.getInsListForStartAndStop(opType, ponResList,
                deviceInfoMap, eventID);
        // An empty instance list means nothing matched; the client is told there is no instance
        // and no deploy runs.
        if (CollectionUtils.isEmpty(insList)) {
            LOGGER.error("[MonitorInstance][Pon]insList is empty");
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.error.noinstance");
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            return;
        }
        // signal by opType start or stop
        if (opType == EnumPonInstanceOpType.DELETE) {
            // DELETE maps to the delete deployer; every other op type, CREATE included, uses the
            // create deployer.
            deployer = deleteDeployer;
        } else {
            deployer = createDeployer;
        }
        deployer.setrType(resType);
        deployer.setTerminal(terminal);
        deployer.setUser(user);
        deployer.setEventID(eventID);
        // Update true here separates start and stop from the fresh creation in the create flows.
        deployer.setUpdate(true);

        // do deploy
        deployer.deploy(insList, deviceInfoMap);
    }

    /**
     * Always publishes the starting or stopping status first. Then, when the list is null or
     * empty, adds a no-resource message and returns true.
     */
    private boolean ponResListEmpty(String eventID, EnumPonInstanceOpType opType,
            List<PonMonitorInstanceResource> ponResList) {
        if (opType == EnumPonInstanceOpType.DELETE) {
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail("", ResourceUtil.getMessage("monitorinstance.pon.stopping")));
        } else {
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail("", ResourceUtil.getMessage("monitorinstance.pon.starting")));
        }
        if (ponResList == null || ponResList.isEmpty()) {
            LOGGER.error("[MonitorInstance][Pon]resList is empty");
            String detailInfo = ResourceUtil.getMessage("pon.instance.no.res");
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(PonInstanceMgrServiceImportPakegeUtil.getStrTime(), detailInfo));
            return true;
        }
        return false;
    }

    /**
     * Collects the distinct non-null NE ids, then either queries full device info in batches or
     * builds it from the resources, depending on needSnmpParam.
     */
    private Map<Long, DeviceInfo> getDeviceInfo(String eventID, List<PonMonitorInstanceResource> ponResList,
            boolean needSnmpParam) {
        // 收集设备ID
        Set<String> uuidNeId = new HashSet<>(ponResList.size());
        for (PonMonitorInstanceResource resource : ponResList) {
            Long neId = resource.getNeId();
            if (neId != null) {
                uuidNeId.add(neId.toString());

            }
        }
        // 获取提交给主机的设备信息
        Map<Long, DeviceInfo> deviceInfoMap;
        if (needSnmpParam) {
            deviceInfoMap = getDeviceinfoByIdes(new ArrayList<>(uuidNeId), eventID);
        } else {
            LOGGER.info("don't need to get snmp param");
            deviceInfoMap = getDefaultDeviceInfo(ponResList);
        }
        return deviceInfoMap;
    }

    /**
     * Gate used by every batch entry point. It returns true only when the shared flag says idle
     * and the forced-delete queue is empty. If the queue holds messages, the forced pass is
     * started first and the request is refused; if the flag is busy, the request is refused as
     * well. Each refusal writes an operation log with the error description and publishes a
     * finished event carrying it, so callers need only skip their work.
     */
    public boolean isPoolIdle(String terminal, String user, String eventID, String operNameKey) {
        boolean isIdle;
        if (threadPoolIsIdle.get()) {
            if (autoDeleteInstanceService.isPonRhmMsgInfoQueueEmpty()) {
                isIdle = true;
            } else {
                LOGGER.warn("Some pon forcible tasks exist, execute the tasks first");
                forciblyStopAndDeleteInstanceTask();
                isIdle = false;
            }
        } else {
            LOGGER.warn("There is another task is running, please try again later");
            isIdle = false;
        }
        if (!isIdle) {
            String msg = PonInstanceMgrServiceImportPakegeUtil.getErrorDesc();
            PonInstanceMgrServiceImportPakegeUtil.processUpdateLog(terminal, user, operNameKey, msg);
            EventDetail eventDetail = new EventDetail(eventID);
            eventDetail.setFinished(true);
            eventDetail.addMsgInfo(msg);
            PonEventDetailUtils.publishEventToClient(eventID, eventDetail);
        }
        return isIdle;
    }

    /**
     * 定时任务执行pon部分的强制下发
     */
    public void executePonForcibleTask() {
        // Scheduled entry point; it starts the forced pass only when the shared flag reads idle,
        // and otherwise logs and waits for the next run.
        if (threadPoolIsIdle.get()) {
            forciblyStopAndDeleteInstanceTask();
        } else {
            LOGGER.warn("The last pon task has not ended, app already locked.");
        }
    }

    /**
     * 获取ne类型的强制删除的任务
     * @param neIds ne层uuid
     * @return PonInstanceTask list
     */
    private List<PonInstanceTask> getPonInstanceTaskByNe(List<String> neIds) {
        // An empty input returns an empty list, so assembleRequest is not called.
        if (CollectionUtils.isEmpty(neIds)) {
            LOGGER.warn("neIds is empty, no instance exists");
            return new ArrayList<>(1);
        }
        // Duplicates are dropped before the batched query, which pages through BATCH_DELETE_LIMIT
        // ids per call.
        List<String> neIdList = neIds.stream().distinct().collect(Collectors.toList());
        List<Map<String, Object>> resTypeInfos = PonInstanceMgrServiceImportPakegeUtil.getResTypeInfos(neIdList,
                BATCH_DELETE_LIMIT, proxy);
        LOGGER.warn("the number of NeIds which have instances is {}", resTypeInfos.size());
        final int size = 3;
        // Groups one resource entry per returned record by resource type, so each type becomes its
        // own request; resType must be an Integer and neId a Long.
        Map<EnumPonInstanceType, List<PonMonitorInstanceResource>> resTypeMap = new HashMap<>(size);
        if (CollectionUtils.isNotEmpty(resTypeInfos)) {
            resTypeInfos.forEach(resTypeInfo -> {
                String neName = String.valueOf(resTypeInfo.get(NE_NAME));
                String neIp = String.valueOf(resTypeInfo.get("neIp"));
                EnumPonInstanceType resType = EnumPonInstanceType
                        .valueOf(((Integer) resTypeInfo.get("resType")).intValue());
                PonMonitorInstanceResource ponMonitorInstanceResource = new PonMonitorInstanceResource();
                ponMonitorInstanceResource.setNeId((Long) resTypeInfo.get(NE_ID));
                ponMonitorInstanceResource.setNeIP(neIp);
                ponMonitorInstanceResource.setNeName(neName);
                ponMonitorInstanceResource.setResType(String.valueOf(resType));
                List<PonMonitorInstanceResource> ponMonitorInstanceResourceList = resTypeMap.get(resType);
                if (ponMonitorInstanceResourceList == null) {
                    ponMonitorInstanceResourceList = new ArrayList<>(resTypeInfos.size());
                }
                ponMonitorInstanceResourceList.add(ponMonitorInstanceResource);
                resTypeMap.put(resType, ponMonitorInstanceResourceList);
            });
        }
        return assembleRequest(resTypeMap, EnumPonInstanceDeployType.NE);
    }

    /**
     * 获取res类型的强制删除的任务
     * @param resIds res层uuid
     * @return PonInstanceTask list
     */
    public List<PonInstanceTask> getPonInstanceTaskByRes(List<String> resIds) {
        // Same shape as getPonInstanceTaskByNe but for resource-level messages. Each record also
        // carries the resource name, its uuid taken from resLongID, its status and its period, and
        // the entries are likewise grouped per resource type before assembleRequest.
        if (CollectionUtils.isEmpty(resIds)) {
            LOGGER.warn("resIds is empty, no instance exists.");
            return new ArrayList<>(1);
        }
        List<String> resIdList = resIds.stream().distinct().collect(Collectors.toList());
        List<Map<String, Object>> instList = PonInstanceMgrServiceImportPakegeUtil.getInstList(resIdList,
                BATCH_DELETE_LIMIT, proxy);
        LOGGER.warn("query instance details By ResIds, the number of instances is {}", instList.size());
        final int size = 3;
        Map<EnumPonInstanceType, List<PonMonitorInstanceResource>> resTypeMap = new HashMap<>(size);
        if (CollectionUtils.isNotEmpty(instList)) {
            for (Map<String, Object> instance : instList) {
                EnumPonInstanceType resType = EnumPonInstanceType
                        .valueOf(((Integer) instance.get("resType")).intValue());
                PonMonitorInstanceResource ponMonitorInstanceResource = new PonMonitorInstanceResource();
                ponMonitorInstanceResource.setNeId((Long) instance.get(NE_ID));
                ponMonitorInstanceResource.setNeIP(String.valueOf(instance.get("neIp")));
                ponMonitorInstanceResource.setNeName(String.valueOf(instance.get(NE_NAME)));
                ponMonitorInstanceResource.setResName(String.valueOf(instance.get(SHOW_NAME)));
                ponMonitorInstanceResource.setUuid(String.valueOf(instance.get("resLongID")));
                ponMonitorInstanceResource.setResType(String.valueOf(resType));
                ponMonitorInstanceResource.setStatus((Integer) instance.get("status"));
                ponMonitorInstanceResource.setPeriod((Integer) instance.get("period"));
                List<PonMonitorInstanceResource> ponMonitorInstanceResourceList = resTypeMap.get(resType);
                if (ponMonitorInstanceResourceList == null) {
                    ponMonitorInstanceResourceList = new ArrayList<>(instList.size());
                }
                ponMonitorInstanceResourceList.add(ponMonitorInstanceResource);
                resTypeMap.put(resType, ponMonitorInstanceResourceList);
            }
        }
        return assembleRequest(resTypeMap, EnumPonInstanceDeployType.RES);
    }

    /**
     *  组装强制删除时的处理信息
     * @param resTypeMap 资源确定后的资源类型与待删除的资源map
     * @param deployType 下发类型
     * @return PonInstanceTask list
     */
    public List<PonInstanceTask> assembleRequest(Map<EnumPonInstanceType, List<PonMonitorInstanceResource>> resTypeMap,
            EnumPonInstanceDeployType deployType) {
        // Delegates to the utility, which turns each resource type group into PonInstanceTask
        // objects for the given deploy type.
        return PonInstanceMgrServiceUtil.assembleRequest(resTypeMap, deployType);
    }
}
