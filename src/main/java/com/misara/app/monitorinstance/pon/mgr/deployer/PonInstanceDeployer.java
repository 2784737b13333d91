/*
 * Turns PON monitor instances into collector requests, sends each one to the instance manager and
 * records the outcome for each resource. deploy walks every instance in order:
 * createCollectorInstance builds the request and fills deviceInfoMap with devices looked up on
 * demand, prepareOperationStatus turns the response into errors, and getWorkResult splits
 * resources into failed and succeeded details. Subclasses then persist and log those details
 * through the abstract hooks. The setters must be called before deploy, since user, eventID and
 * isUpdate steer branching, events and the add-or-update choice in sendToSrv. Auto-delete results
 * are written to the database on a static thread pool shared by every deployer.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.filter.operationlog.SpringContextHolder;
import com.huawei.classes.utils.PonInstanceDeployerUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.DeviceInfo;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.EmsInstanceRequest;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.EmsInstanceResponse;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.Instance;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.InstanceResp;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceSysLogUtil;
import com.misara.app.monitorinstance.pon.mgr.service.PonResMgrService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.MonitorInstanceError;
import com.misara.cbb.monitorinstance.model.PonMonitorInstance;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;
import com.misara.srv.monitorinstance.pon.PerfMonitorInstanceRoaRes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Concrete subclasses supply the operation name, the done code and the database and log handling,
 * while this base class fixes the request and response flow.
 */
@Service
public abstract class PonInstanceDeployer {
    /**
     * Maps SNMP privacy protocol names to integer codes; like the other two SNMP maps, it is
     * unmodifiable once the static block below assigns it.
     */
    public static final Map<String, Integer> SNMP_PRIVIPROTOCOL;
    private static final Logger LOGGER = OssLogFactory.getLogger(PonInstanceDeployer.class);
    /**
     * These error codes are examined only by processErrors, and only for the bulk resource type.
     */
    private static final int FTP_ERROR_CODE = 10;
    private static final int DUPLICATE_ERROR_CODE = 5;
    private static final int BULK_RES_TYPE_ID = 90046;
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POO_SIZE = 10;
    private static final int THREAD_POOL_KEEP_ALIVE_TIME = 60;
    private static final int NUM_4 = 4;
    private static final int NUM_5 = 5;
    private static final int NUM_6 = 6;
    private static final int NUM_7 = 7;
    /**
     * The queue is bounded at 5000 tasks, so a burst of auto-delete work cannot queue without
     * limit.
     */
    private static final LinkedBlockingQueue<Runnable>
        THREAD_QUEUE = new LinkedBlockingQueue<>(5000);
    /**
     * Shared by every deployer instance: 3 core threads stay alive, extra threads up to 10 start
     * only when the queue is full and end after 60 idle seconds. Once both are full,
     * CallerRunsPolicy runs the task on the submitting deploy thread, so deletes slow deploy down
     * instead of being dropped.
     */
    private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
        MAX_POO_SIZE, THREAD_POOL_KEEP_ALIVE_TIME,
        TimeUnit.SECONDS, THREAD_QUEUE, new ThreadPoolExecutor.CallerRunsPolicy());
    public static final Map<String, Integer> SNMP_AUTHPROTOCOL;
    public static final Map<String, Integer> SNMP_VERSION;

    static {
        // Each map is built mutable and then wrapped, so the public constants reject put and
        // remove.
        Map<String, Integer> tempMap = new HashMap<>();
        tempMap.put("NA", 0);
        tempMap.put("NONE", 1);
        tempMap.put("DES3", 2);
        tempMap.put("AES128", 3);
        tempMap.put("AES192", 4);
        tempMap.put("AES256", 5);
        tempMap.put("DES56", 6);
        tempMap.put("DES512", 7);
        SNMP_PRIVIPROTOCOL = Collections.unmodifiableMap(tempMap);

        Map<String, Integer> tempMap1 = new HashMap<>();
        tempMap1.put("NA", 0);
        tempMap1.put("NONE", 1);
        tempMap1.put("HMAC_MD5", 2);
        tempMap1.put("HMAC_SHA", 3);
        tempMap1.put("SHA2_224", 4);
        tempMap1.put("SHA2_256", 5);
        tempMap1.put("SHA2_384", 6);
        tempMap1.put("SHA2_512", 7);
        SNMP_AUTHPROTOCOL = Collections.unmodifiableMap(tempMap1);

        Map<String, Integer> tempMap2 = new HashMap<>();
        tempMap2.put("SNMP_VERSION_V1", 0);
        tempMap2.put("SNMP_VERSION_V2C", 1);
        tempMap2.put("SNMP_VERSION_V2U", 2);
        tempMap2.put("SNMP_VERSION_V3", 3);
        SNMP_VERSION = Collections.unmodifiableMap(tempMap2);
    }

    /**
     * Per-run state copied in through the setters; deploy calls user.startsWith without a null
     * check, so setUser must be called first.
     */
    protected EnumPonInstanceType rType;
    protected String terminal;
    protected String user;
    protected String eventID;
    protected boolean isUpdate;

    /**
     * Target of the add, update and forced-delete calls made from this class.
     */
    @Autowired
    PerfMonitorInstanceRoaRes roaRes;

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setrType(EnumPonInstanceType rType) {
        this.rType = rType;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Handles each instance one after another: build the request, send it, map the response to
     * errors, build work details, persist, log, and finally publish bulk-type error events. Only
     * auto-delete persistence is asynchronous. Nothing here catches exceptions, so one thrown for
     * an instance stops the remaining ones.
     */
    public void deploy(List<Collection<PonMonitorInstance>> ponMonitorInstanceList,
                       Map<Long, DeviceInfo> deviceInfoMap) {
        for (Collection<PonMonitorInstance> ponMonitorInstanceCollection : ponMonitorInstanceList) {
            for (PonMonitorInstance ponMonitorInstance : ponMonitorInstanceCollection) {
                List<PonMonitorInstanceResource> resList = ponMonitorInstance.getResList();
                EmsInstanceRequest oEmsInstanceRequest =
                        createCollectorInstance(ponMonitorInstance, deviceInfoMap);

                int resTypeID = ponMonitorInstance.getResTypeID();
                // For resTypeID 90046 and an operation string op, the path becomes
                // misara/instance/restype/90046/status/op.
                String url = "misara/instance/restype/" + resTypeID + "/status/"
                        + getOperation();

                LOGGER.warn("Ems request contained {} instances and {} devices, period: {}, resTypeID: {}",
                        oEmsInstanceRequest.getInstance().size(),
                        oEmsInstanceRequest.getNe().size(),
                        oEmsInstanceRequest.getPeriod(),
                        resTypeID);
                // The timing covers only the request round trip, logged below as the collector
                // time.
                long startSendTheRequestCollectorTime = System.currentTimeMillis();
                // The pattern replaces each secret key's whole JSON value, whether or not a comma
                // follows it.
                LOGGER.warn("resTypeID: {}, emsInstanceRequest: {}",
                        resTypeID,
                        LogUtil.reduceLogLength(JsonUtil.toJson(oEmsInstanceRequest).replaceAll(
                                "\"?(authPswd|privPswd|getCommunity|setCommunity)\"?\\s*:\\s*"
                                        + "(\"(?:[^\"\\\\]|\\\\.)*\"|[^,}\\]]*)",
                                "\"$1\":\"***\"")));
                EmsInstanceResponse response = sendRequestToInstanceManager(resTypeID,
                        oEmsInstanceRequest, url);
                long endSendTheRequestCollectorTime = System.currentTimeMillis();
                long usedTime = endSendTheRequestCollectorTime - startSendTheRequestCollectorTime;
                LOGGER.info("Collector used time:{}", usedTime);
                LOGGER.info("EmsInstanceResponse:{}", LogUtil.reduceLogLength(JsonUtil.toJson(response)));
                // An empty error list means every resource in the instance succeeded.
                List<MonitorInstanceError> monitorInstanceErrors = prepareOperationStatus(
                        resList, response);
                WorkResult<PonMonitorInstanceResource> res =
                        getWorkResult(monitorInstanceErrors, ponMonitorInstance);

                long period = ponMonitorInstance.getPeriod();
                String indicators = ponMonitorInstance.getIndicatorIDList();
                // valueOf can yield null for an unknown type ID; in that case the logs get an
                // empty type name.
                String resType = null != EnumPonInstanceType.valueOf(resTypeID)
                    ? EnumPonInstanceType.valueOf(resTypeID).toString() : "";
                // ONUSTATE instances skip database persistence entirely, but they are still logged
                // below.
                if ((EnumPonInstanceType.ONUSTATE.getResType() != resTypeID)) {
                    // Auto-delete results are written on the shared pool so deploy moves on
                    // without waiting; res, period and resType are captured as effectively final
                    // locals.
                    if ("AutoDeleteInstance".equals(user)) {
                        threadPoolExecutor.execute(() -> {
                            processDeleteResultToDb(res.getDetails(), period);
                            PonInstanceSysLogUtil.processSysLogByRes(
                                    "monitorinstance.pon.log.delete",
                                    "AutoDeleteInstance",
                                    res.getDetails(), resType);
                        });
                    } else {
                        processResultToDb(res.getDetails(), period, indicators);
                    }
                }
                // Analyzer users get a system log. Auto-delete gets none here because its pool
                // task writes it. Every other user gets the subclass operation log.
                if (user.startsWith("Analyzer")) {
                    PonInstanceSysLogUtil.processSysLogByDetail(
                            "monitorinstance.pon.log.create",
                            res.getDetails());
                } else if (!"AutoDeleteInstance".equals(user)) {
                    processOperLogByDetails(
                            res.getDetails(), resType, ponMonitorInstance.getPeriod());
                }

                // Runs last, after persistence and logging for this instance.
                processErrors(resTypeID, monitorInstanceErrors);
            }
        }
    }

    /**
     * Only bulk-type requests are checked. Repeated codes collapse in the set, so at most one
     * event per kind is published, and both events go out when both codes appear.
     */
    private void processErrors(int resTypeID,
                               List<MonitorInstanceError> monitorInstanceErrors) {
        if (CollectionUtils.isNotEmpty(monitorInstanceErrors) && resTypeID == BULK_RES_TYPE_ID) {
            Set<Integer> errorCodeSet = monitorInstanceErrors.stream()
                    .map(MonitorInstanceError::getErrorCode)
                    .collect(Collectors.toSet());
            if (errorCodeSet.contains(FTP_ERROR_CODE)) {
                LOGGER.error("ftp param is not available, please config ftp connect param at first");
                String detailInfo = ResourceUtil
                        .getMessage("monitorinstance.mgr.ftp.error");
                PonEventDetailUtils.publishEventToClient(eventID,
                        new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            }
            if (errorCodeSet.contains(DUPLICATE_ERROR_CODE)) {
                LOGGER.error("deploy failed, please check whether device has duplicate bulk task first.");
                String detailInfo = ResourceUtil
                        .getMessage("monitorinstance.mgr.duplicate.error");
                PonEventDetailUtils.publishEventToClient(eventID,
                        new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            }
        }
    }

    //1.Prepare request ---
    private EmsInstanceRequest createCollectorInstance(PonMonitorInstance ponMonitorInstance,
                                                       Map<Long, DeviceInfo> deviceInfoMap) {
        LOGGER.error("create createCollectorInstance");
        EmsInstanceRequest oEmsInstanceRequest = new EmsInstanceRequest();
        // The period is in seconds and is converted to minutes by integer division; the int cast
        // applies before dividing, so 300 becomes 5 and 90 becomes 1.
        oEmsInstanceRequest.setPeriod((int) ponMonitorInstance.getPeriod() / 60);
        oEmsInstanceRequest.setMonitorStatus(0);
        // The comma-separated indicator IDs are wrapped in brackets and parsed as a JSON array, so
        // 1,2,3 becomes the list [1, 2, 3].
        oEmsInstanceRequest.setIndiList(
                JsonUtil.jsonToList(
                        String.format("[%s]", ponMonitorInstance.getIndicatorIDList()), Long.class)
        );
        int resType = ponMonitorInstance.getResTypeID();
        Set<Long> deviceIdSet = new HashSet<>();
        List<PonMonitorInstanceResource> resList = ponMonitorInstance.getResList();
        for (PonMonitorInstanceResource ponMonitorInstanceResource : resList) {
            Instance instance = new Instance();
            instance.setEmsResMibIndex(ponMonitorInstanceResource.getIfIndex());
            // ONUSTATE resources are named by their formatted source, all others by their resource
            // name.
            if (resType == EnumPonInstanceType.ONUSTATE.getResType()) {
                instance.setEmsResName(ponMonitorInstanceResource.getFormatSource());
            } else {
                instance.setEmsResName(ponMonitorInstanceResource.getResName());
            }
            instance.setMonitorStatus(0);
            instance.setEmsID("1");
            String resID = ponMonitorInstanceResource.getResID();
            Long neId = ponMonitorInstanceResource.getNeId();
            // The set keeps each distinct NE once; three resources on two NEs give two ne entries
            // below.
            deviceIdSet.add(neId);
            // The lookup may fetch and cache the device in deviceInfoMap. If it still finds
            // nothing, the instance is sent without an EMS NE ID.
            DeviceInfo devInfo = advanceGetDeviceDetails(deviceInfoMap, neId, eventID);
            //check devInfo had get from DB
            if (ObjectUtils.notEqual(devInfo, null)) {
                instance.setEmsNeId(devInfo.getNeId());
            } else {
                LOGGER.error("get devInfo is null. params:NeIP {},neId: {} ,resID : {}",
                        ponMonitorInstanceResource.getNeIP(), neId, resID);
            }

            instance.setEmsResId(resID);
            instance.setResLongID(ponMonitorInstanceResource.getResLongID());
            oEmsInstanceRequest.getInstance().add(instance);
        }

        // Runs after the loop, so devices fetched while building the instances are already in the
        // map.
        for (Long neid : deviceIdSet) {
            DeviceInfo deviceInfo = deviceInfoMap.get(neid);
            oEmsInstanceRequest.getNe().add(deviceInfo);
        }
        return oEmsInstanceRequest;
    }

    /**
     * Supplies the last segment of the status URL built in deploy.
     */
    protected abstract String getOperation();
    //---

    //2.Process request return ---



    private List<MonitorInstanceError> prepareOperationStatus(
            List<PonMonitorInstanceResource> resList, EmsInstanceResponse emsResponse) {
        // Keyed by resource ID and keeping the first resource for each ID, so the null-response
        // branch reports a duplicated ID only once.
        Map<String, PonMonitorInstanceResource> resourceMap = new HashMap<>();
        for (PonMonitorInstanceResource inputRes : resList) {
            if (!resourceMap.containsKey(inputRes.getResID())) {
                resourceMap.put(inputRes.getResID(), inputRes);
            }
        }

        List<MonitorInstanceError> monitorInstanceErrors = new ArrayList<>(resList.size());

        // With no response, every distinct resource is reported with code 101.
        if (emsResponse == null) {
            for (Map.Entry<String, PonMonitorInstanceResource> entry : resourceMap.entrySet()) {
                String resId = entry.getKey();
                MonitorInstanceError moniInst = new MonitorInstanceError();
                moniInst.setErrorCode(101);
                PonMonitorInstanceResource resDetails = entry.getValue();
                moniInst.setResID(resId);
                moniInst.setResName(resDetails.getResName());
                moniInst.setNeIP(resDetails.getNeIP());
                moniInst.setNeName(resDetails.getNeName());
                moniInst.setErrReason("Invalid or no response from Gateway!!");
                monitorInstanceErrors.add(moniInst);
            }
            return monitorInstanceErrors;
        }

        // A non-empty failure list takes precedence over the top-level error code, and only the
        // listed resources fail. A failure whose resource ID is not in the request is still added,
        // but it carries only its error code and no resource ID.
        if (null != emsResponse.getFailure() && !emsResponse.getFailure().isEmpty()) {
            for (InstanceResp failure : emsResponse.getFailure()) {
                MonitorInstanceError moniInst = new MonitorInstanceError();
                moniInst.setErrorCode(failure.getErrorCode());
                PonMonitorInstanceResource resDetails = resourceMap.get(failure.getEmsResId());
                if (resourceMap.containsKey(failure.getEmsResId())) {
                    moniInst.setResID(failure.getEmsResId());
                    moniInst.setResName(resDetails.getResName());
                    moniInst.setNeIP(resDetails.getNeIP());
                    moniInst.setNeName(resDetails.getNeName());

                    String error = Integer.toString(failure.getErrorCode());
                    if (StringUtils.isBlank(error)) {
                        moniInst.setErrReason("Unknown Error!");
                    } else {
                        moniInst.setErrReason(error);
                    }
                }
                monitorInstanceErrors.add(moniInst);
            }

            return monitorInstanceErrors;
        }
        // Reached only without a failure list. A non-zero overall code marks every resource in
        // resList, duplicates included, with code 2; a zero code leaves the list empty, which
        // means full success.
        if (0 != emsResponse.getErrorCode()) {
            //for precreate failed case, return failed info for every resource
            for (PonMonitorInstanceResource resource : resList) {
                MonitorInstanceError moniInst = new MonitorInstanceError();
                moniInst.setErrorCode(2);
                moniInst.setResID(resource.getResID());
                moniInst.setResName(resource.getResName());
                moniInst.setNeIP(resource.getNeIP());
                moniInst.setNeName(resource.getNeName());
                moniInst.setErrReason("Precreate failed..request is invalid or device doesnt "
                        + "exist!!");
                monitorInstanceErrors.add(moniInst);
            }
        }
        return monitorInstanceErrors;
    }
    //---

    //3.Process result return ----
    protected abstract int getDoneCode();

    /**
     * deploy calls this for every user other than Analyzer users and AutoDeleteInstance.
     */
    protected abstract void processOperLogByDetails(List<WorkDetail<PonMonitorInstanceResource>> details,
                                                    String resType, long period);
    protected abstract void processOperLogWhenExcption();
    /**
     * deploy calls this for non-delete runs of every type except ONUSTATE and ignores the returned
     * map.
     */
    protected abstract Map<String, Map<String, Object>> processResultToDb(
            List<WorkDetail<PonMonitorInstanceResource>> details, long period,
            String indicators);

    /**
     * Each errored resource is removed from the ID map, so whatever remains counts as succeeded.
     * An error whose ID is absent or already removed is ignored, so for duplicate errors on one
     * resource the first wins. Resources sharing an ID collapse to the last one in the list.
     * Failed details come first in the result, then succeeded ones.
     */
    protected WorkResult<PonMonitorInstanceResource> getWorkResult(
            List<MonitorInstanceError> monitorInstanceErrors, PonMonitorInstance ponMonitorInstance) {
        Map<String, PonMonitorInstanceResource> resources = new HashMap<>();
        for (PonMonitorInstanceResource resource : ponMonitorInstance.getResList()) {
            resources.put(resource.getResID(), resource);
        }
        Map<PonMonitorInstanceResource, MonitorInstanceError> failedResources = new HashMap<>();
        for (MonitorInstanceError error : monitorInstanceErrors) {
            PonMonitorInstanceResource failedResource = resources.remove(error.getResID());
            if (failedResource != null) {
                failedResources.put(failedResource, error);
            }
        }

        WorkResult<PonMonitorInstanceResource> result = new WorkResult<>();
        LOGGER.info("failed resource size is {}", failedResources.size());
        result.getDetails().addAll(createWorkDetailsForFailedRes(failedResources));
        result.getDetails().addAll(createWorkDetailsForSuccessedRes(resources.values()));
        return result;
    }

    private Collection<WorkDetail<PonMonitorInstanceResource>> createWorkDetailsForFailedRes(
            Map<PonMonitorInstanceResource, MonitorInstanceError> failedResources) {
        // An error carrying the subclass done code is not treated as a failure: its detail gets
        // neither an error code nor a reason, so it keeps the values a new WorkDetail starts with.
        int doneCode = getDoneCode();
        LOGGER.info("failed resources size is {}", failedResources.size());
        Collection<WorkDetail<PonMonitorInstanceResource>> details = new ArrayList<>(
                failedResources.size());
        for (Map.Entry<PonMonitorInstanceResource, MonitorInstanceError> entry :
                failedResources.entrySet()) {
            PonMonitorInstanceResource failedResource = entry.getKey();
            MonitorInstanceError error = entry.getValue();
            WorkDetail<PonMonitorInstanceResource> detail = new WorkDetail<>(failedResource);
            if (error.getErrorCode() != doneCode) {
                detail.setErrorCode(error.getErrorCode());
                // The reason is looked up from the code, not taken from the free-text reason set
                // in prepareOperationStatus.
                String failReason = MonitorInstanceErrorConst.getErrorDesc(error.getErrorCode());
                detail.setErrReason(failReason);
            }
            details.add(detail);
        }
        return details;
    }

    private Collection<WorkDetail<PonMonitorInstanceResource>> createWorkDetailsForSuccessedRes(
            Collection<PonMonitorInstanceResource> successedResources) {
        LOGGER.debug("enter getSuccessResNum");
        Collection<WorkDetail<PonMonitorInstanceResource>> details = new ArrayList<>(successedResources.size());
        for (PonMonitorInstanceResource successedResource : successedResources) {
            WorkDetail<PonMonitorInstanceResource> detail = new WorkDetail<>(successedResource);
            // Code 0 is what getSuccessResNum and processDeleteResultToDb treat as success.
            detail.setErrorCode(0);
            details.add(detail);
        }
        return details;
    }

    /**
     * isUpdate, set before deploy, chooses updateInstance instead of addInstance.
     */
    protected void sendToSrv(Map<Integer, List<Map<String, Object>>> resMapForStatus) {
        if (!isUpdate) {
            roaRes.addInstance(resMapForStatus);
        } else {
            roaRes.updateInstance(resMapForStatus);
        }
    }

    /**
     * Counts details with code 0; for two succeeded details and one failed detail it returns 2.
     */
    protected int getSuccessResNum(List<WorkDetail<PonMonitorInstanceResource>> workDetailList) {
        LOGGER.debug("enter getSuccessResNum");
        int successNum = 0;
        for (WorkDetail<PonMonitorInstanceResource> detail : workDetailList) {
            if (detail.getErrorCode() == 0) {
                ++successNum;
            }
        }
        return successNum;
    }


    /**
     * Returns the collect type of the first detail that has data, or an empty string when the list
     * is empty or no detail has data.
     */
    protected String getCollectionType(List<WorkDetail<PonMonitorInstanceResource>> workDetailList) {
        LOGGER.debug("enter getCollectionType");
        for (WorkDetail<PonMonitorInstanceResource> detail : workDetailList) {
            if (detail != null && detail.getData() != null) {
                return detail.getData().getCollectType();
            }
        }
        return "";
    }

    //common util function ---
    private EmsInstanceResponse sendRequestToInstanceManager(int resTypeID,
                                                             EmsInstanceRequest emsInstanceRequest,
                                                             String strUrl) {
        LOGGER.debug("enter sendRequestToInstanceManager");
        // Delegates with the current eventID, which is also passed to device lookups.
        return PonInstanceDeployerUtil.sendRequestToInstanceManager(
                resTypeID, emsInstanceRequest, strUrl, eventID
        );
    }
    private static DeviceInfo advanceGetDeviceDetails(Map<Long, DeviceInfo> deviceInfoMap,
                                               Long neId,
                                               String eventId) {
        LOGGER.debug("enter advanceGetDeviceDetails");
        DeviceInfo deviceInfo = deviceInfoMap.get(neId);
        // On a miss, this fetches the service bean and merges its result for this single NE into
        // the caller's map, so later resources on the same NE, and the ne loop in
        // createCollectorInstance, reuse the cached entry.
        if (null == deviceInfo) {
            PonResMgrService ponResMgrService = SpringContextHolder.get1BeanOfType(PonResMgrService.class);
            if (ponResMgrService != null) {
                deviceInfoMap.putAll(ponResMgrService.getDevcieInfoByNeid(
                        Collections.singletonList(String.valueOf(neId)),
                        eventId
                ));
            }
        }
        // Returns null when the bean is absent or the lookup did not return this NE.
        return deviceInfoMap.get(neId);
    }

    /**
     * Runs on a pool thread. Only details with code 0 are deleted, each with the instance period
     * added, and the call is skipped when none qualify.
     */
    private void processDeleteResultToDb(List<WorkDetail<PonMonitorInstanceResource>> details, long period) {
        List<Map<String, Object>> stopResListToDb = new ArrayList<>();

        if (!details.isEmpty()) {
            for (WorkDetail<PonMonitorInstanceResource> detail : details) {
                if (detail.getErrorCode() == 0) {
                    PonMonitorInstanceResource resource = detail.getData();
                    Map<String, Object> resToDb = resource.toDBMap();
                    resToDb.put("period", period);
                    stopResListToDb.add(resToDb);
                }
            }
        }
        if (!stopResListToDb.isEmpty()) {
            roaRes.forceDelInstance(stopResListToDb);
        }
    }

}
