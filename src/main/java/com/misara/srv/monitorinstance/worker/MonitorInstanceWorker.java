/*
 * Turns the responses of one monitor-instance run into one result per resource, and can save that
 * result to the database. The constructor records each resource's current monitored value by uuid.
 * getWorkResult merges the responses and collects every resource by resId. Resources named in
 * session errors become failed details and all others become successful ones.
 * processResultToInvRaw then maps the successful details to insert rows (no uuid) or update rows
 * and hands them to storeResult2DB, which writes them in chunks. processResultToInvRaw overwrites
 * each resource's monitored value, so the constructor's record is the only view of the state
 * before the run.
 */
package com.misara.srv.monitorinstance.worker;

import com.google.common.collect.Lists;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.model.MonitorInstanceError;
import com.misara.cbb.monitorinstance.model.MonitorInstanceResponse;
import com.misara.cbb.monitorinstance.model.MonitorInstanceSession;
import com.huawei.nce.analyzer.collectoradapter.work.AbstractWorker;
import com.misara.srv.monitorinstance.common.MonitorInsResNumUtil;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.proxy.K4MonitorInstanceProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base worker that processes monitor instances and stores the results.
 * 
 */
public abstract class MonitorInstanceWorker
        extends AbstractWorker<WorkResult<K4MonitorInstanceResource>, WorkDetail<K4MonitorInstanceResource>> {

    /**
     * Instances which monitor to process.
     */
    protected List<Collection<K4MonitorInstance>> instances;

    /**
     * Starts as an empty list and is exposed through getThirdPartyInstanceResources; nothing in
     * this class fills it.
     */
    List<K4MonitorInstanceResource> thirdPartyInstanceResources = Lists.newArrayList();

    /**
     * Monitor instance portId to ismonitored mapping.
     */
    private final Map<String, Integer> portId2IsmonitoredMap = new HashMap<String, Integer>();

    /**
     * Whether the results are saved to the database automatically.
     */
    private final boolean autoSave;

    /**
     * 最大时间
     */
    public static final int MAX_TIME = 3600;

    /**
     * Run logger.
     */
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();

    /**
     * Iterates every resource of every instance, so instances and each resource list must be
     * non-null. When two resources share a uuid, the later one's monitored value replaces the
     * earlier one.
     */
    public MonitorInstanceWorker(List<Collection<K4MonitorInstance>> instances, String workerName, boolean autoSave) {
        super(workerName);
        this.instances = instances;
        this.autoSave = autoSave;
        for (Collection<K4MonitorInstance> instance : instances) {
            // 遍历实例
            for (K4MonitorInstance k4MonitorInstance : instance) {
                // 遍历资源
                for (K4MonitorInstanceResource res : k4MonitorInstance.getResList()) {
                    // The value is recorded here, before processResultToInvRaw sets monitored to
                    // the success status, so the update step can still tell whether the resource
                    // was monitored before this run.
                    portId2IsmonitoredMap.put(res.getUuid(), res.getMonitored());
                }

            }
        }
    }

    /**
     * Returns the same list the worker holds, not a copy, so changes made by the caller affect
     * later result building.
     */
    public List<Collection<K4MonitorInstance>> getMonitorInstances() {
        return instances;
    }

    /**
     * Gets the work result.
     * 
     * @param responseMap
     *            the response map
     * @return the work result
     */
    protected WorkResult<K4MonitorInstanceResource> getWorkResult(Map<String, MonitorInstanceResponse> responseMap) {
        // The merged response carries error code 0 only when no failing response contributed any
        // session info.
        MonitorInstanceResponse response = combineResponse(responseMap.values());
        WorkResult<K4MonitorInstanceResource> result = new WorkResult<>();
        result.setErrorCode(response.getErrorCode());
        // A fresh map keyed by resId is built on each call, so the removals below leave the
        // worker's instance lists untouched.
        Map<String, K4MonitorInstanceResource> resources = getProcessingMonitorResources();
        if(response.getErrorCode() == 0) {
            result.getDetails().addAll(createWorkDetailsForSuccessedRes(resources.values()));
        } else {
            Map<K4MonitorInstanceResource, MonitorInstanceError> failedResources = new HashMap<K4MonitorInstanceResource, MonitorInstanceError>();
            for (MonitorInstanceSession session : response.getSessionInfo()) {
                for (MonitorInstanceError error : session.getErrorDetails()) {
                    // Removing the resource keeps it from also being reported as successful. An
                    // error whose resID matches no resource is ignored. If two errors name the
                    // same resID, the second remove returns null, so the first error is the one
                    // kept.
                    K4MonitorInstanceResource failedResource = resources.remove(error.getResID());
                    if(failedResource != null) {
                        failedResources.put(failedResource, error);
                    }
                }
            }
            result.getDetails().addAll(createWorkDetailsForFailedRes(failedResources));
            // Whatever is left after the removals counts as successful. For example, with
            // resources A, B and C and errors for B and X, B fails, X is ignored, and A and C
            // succeed.
            result.getDetails().addAll(createWorkDetailsForSuccessedRes(resources.values()));
        }
        return result;
    }

    /**
     * Combine response to one.
     *
     * @param response responses to combine
     * @return combined response
     */
    private MonitorInstanceResponse combineResponse(Collection<MonitorInstanceResponse> response) {
        // The merged code starts as 1 and is reset to 0 only if no session info is gathered. The
        // result is therefore always 0 or 1 and never carries the original codes.
        MonitorInstanceResponse returnResponse = new MonitorInstanceResponse();
        returnResponse.setErrorCode(1);
        for (MonitorInstanceResponse tempResponse: response) {
            // Sessions are copied only from responses with a nonzero code. For example, responses
            // with codes 0 and 3, where the second holds one session, merge into code 1 with that
            // one session. A failing response with null or empty session info, or an empty input,
            // yields code 0.
            if(tempResponse.getErrorCode() != 0) {
                List<MonitorInstanceSession> sessionInfo = returnResponse.getSessionInfo();
                if(sessionInfo == null) {
                    sessionInfo = new ArrayList<>();
                    returnResponse.setSessionInfo(sessionInfo);
                }
                if(tempResponse.getSessionInfo() != null) {
                    sessionInfo.addAll(tempResponse.getSessionInfo());
                }
            }
        }
        if(returnResponse.getSessionInfo() == null || returnResponse.getSessionInfo().isEmpty()) {
            returnResponse.setErrorCode(0);
        }
        return returnResponse;
    }

    /**
     * Gets the processing monitor resources.
     * 
     * @return the processing monitor resources
     */
    private Map<String, K4MonitorInstanceResource> getProcessingMonitorResources() {
        // Flattens all instance collections and keys each resource by resId. If two resources
        // share a resId, the later one replaces the earlier, so only one detail is produced for
        // that resId.
        Map<String, K4MonitorInstanceResource> creatingResouces = new HashMap<String, K4MonitorInstanceResource>();
        List<K4MonitorInstance> resources = new ArrayList<>();
                for (Collection<K4MonitorInstance> instance : this.instances) {
                    resources.addAll(instance);
                }

                for (K4MonitorInstance instance : resources) {
                    for (K4MonitorInstanceResource resource : instance.getResList()) {
                        creatingResouces.put(resource.getResId(), resource);
                    }
                }
        return creatingResouces;
    }

    /**
     * Creates the work details for failed res.
     * 
     * @param failedResources
     *            the failed resources
     * @return the collection
     */
    private Collection<WorkDetail<K4MonitorInstanceResource>> createWorkDetailsForFailedRes(
            Map<K4MonitorInstanceResource, MonitorInstanceError> failedResources) {

        // An error code equal to done is not copied into the detail, does not get a reason, and is
        // not logged. That value is 5 for most workers and 0 when this is a DeleteInstanceWorker.
        int done = 5;
        if (this instanceof DeleteInstanceWorker) {
            done = 0;
        }

        Collection<WorkDetail<K4MonitorInstanceResource>> details = new ArrayList<WorkDetail<K4MonitorInstanceResource>>(
                failedResources.size());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<K4MonitorInstanceResource, MonitorInstanceError> item : failedResources.entrySet()) {
            K4MonitorInstanceResource failedResource = item.getKey();
            MonitorInstanceError error = item.getValue();
            WorkDetail<K4MonitorInstanceResource> detail = new WorkDetail<K4MonitorInstanceResource>(failedResource);
            if (error.getErrorCode() != done) {
                detail.setErrorCode(error.getErrorCode());
                String failReason = MonitorInstanceErrorConst.getErrorDesc(error.getErrorCode());
                detail.setErrReason(failReason);
                sb.append(detail);
            }
            // Every failed resource gets a detail, including those whose code matched done.
            details.add(detail);
            // Once the buffered text reaches 1000 characters it is logged and the buffer starts
            // over, so each warning line stays around that size.
            if (sb.length() >= 1000) {
                LOGGER.warn("Operation failed instances:{}", sb.toString());
                sb = new StringBuilder();
            }
        }
        // Logs whatever is left in the buffer, even when it is empty.
        LOGGER.warn("Operation failed instances:{}", sb.toString());
        return details;
    }

    /**
     * Creates the work details for successed resources.
     * @param successedResources
     *            the successed resources
     * @return the collection
     */
    private Collection<WorkDetail<K4MonitorInstanceResource>> createWorkDetailsForSuccessedRes(
            Collection<K4MonitorInstanceResource> successedResources) {
        Collection<WorkDetail<K4MonitorInstanceResource>> details = new ArrayList<WorkDetail<K4MonitorInstanceResource>>(
                successedResources.size());
        for (K4MonitorInstanceResource successedResource : successedResources) {
            WorkDetail<K4MonitorInstanceResource> detail = new WorkDetail<K4MonitorInstanceResource>(successedResource);
            // Successful resources are always marked with code 0. processResultToInvRaw uses code
            // 0 to choose what to store.
            detail.setErrorCode(0);
            details.add(detail);
        }
        return details;
    }

    /**
     * Monitor instance resource to inventory raw in database.
     * 
     * @param workResult
     *            the work result
     * @param successStaus
     *            the success status
     */
    protected void processResultToInvRaw(WorkResult<K4MonitorInstanceResource> workResult, int successStaus)
            throws OSSException {

        // When autoSave was false at construction, nothing is written and the result is left as it
        // is.
        if (!autoSave) {
            LOGGER.info("No need save data auto.");
            return;
        }
        List<WorkDetail<K4MonitorInstanceResource>> workResultDetails = workResult.getDetails();
        LOGGER.warn("Start store monitor resources to DB, size:{}", workResultDetails.size());

        if (!workResultDetails.isEmpty()) {
            List<Map<String, Object>> creatingRes = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> updatingRes = new ArrayList<Map<String, Object>>();
            for (WorkDetail<K4MonitorInstanceResource> detail : workResultDetails) {
                // Only details with error code 0 are stored. Failed resources keep their current
                // database rows.
                if (detail.getErrorCode() == 0) {
                    K4MonitorInstanceResource resource = detail.getData();
                    // resourceMonitored becomes 1 only when successStaus is 1; any other status
                    // gives 0.
                    resource.setMonitored(successStaus);
                    resource.setResourceMonitored(resource.getMonitored() == 1 ? 1 : 0);
                    String resourceUuid = resource.getUuid();
                    // A uuid that is null, or the literal text "null", marks a resource with no
                    // row yet, so its full DB map is queued for insert.
                    if (resourceUuid == null || resourceUuid.equals("null")) {
                        creatingRes.add(resource.toDBMap());
                    } else {
                        int resourceMonitored = resource.getResourceMonitored();
                        Map<String, Object> updateRes = new HashMap<String, Object>();
                        updateRes.put("uuid", resourceUuid);
                        updateRes.put("ismonitored", resource.getMonitored());
                        updateRes.put("monitored", resourceMonitored);
                        // Uses the value recorded in the constructor, so a uuid missing from that
                        // record counts as not monitored.
                        boolean isMonitored = portId2IsmonitoredMap.containsKey(resourceUuid) && 1 == portId2IsmonitoredMap.get(resourceUuid);
                        int toOperPeriod = resource.getToOperPeriod();
                        // For a resource that was already monitored and stays monitored, period
                        // becomes period XOR toOperPeriod, flipping the bits set in toOperPeriod.
                        // For example, period 6 with toOperPeriod 2 becomes 4. Nothing changes
                        // when the two values are equal.
                        if (1 == resourceMonitored && isMonitored && !(resource.getPeriod()==toOperPeriod)) {//如果是运行中的实体开启或者关闭监控资源
                            updateRes.put("period", resource.getPeriod() ^ toOperPeriod);
                        }
                        // A resource that was not monitored before takes toOperPeriod as its
                        // period outright. When resourceMonitored is 0, neither branch runs and no
                        // period key is sent.
                        if(1 == resourceMonitored && !isMonitored) {//如果是还未监控的或者初始化的实体
                            updateRes.put("period", toOperPeriod);
                        }
                        updatingRes.add(updateRes);
                    }
                }
            }
            LOGGER.warn("updatingRes is : {}, creatingRes is : {}", updatingRes, creatingRes);
            storeResult2DB(creatingRes, updatingRes);
        }
        LOGGER.warn("Storing monitor resources to DB ends.");

    }


    /**
     * Store result 2DB.
     *
     * @param creatingRes
     *            the creating res
     * @param updatingRes
     *            the updating res
     */
    public static void storeResult2DB(List<Map<String, Object>> creatingRes, List<Map<String, Object>> updatingRes) {
        // Both lists are split by MonitorInsResNumUtil.chopped with length 1000, and each piece
        // goes to the proxy in its own call. Inserts are sent before updates, and an exception
        // from the proxy stops the remaining pieces.
        int length = 1000;
        if (!creatingRes.isEmpty()) {
          //分包创建节点
          LOGGER.warn("Create MonitorResource size:{} to DB", creatingRes.size());
          List<List<Map<String, Object>>> splitList = MonitorInsResNumUtil.chopped(creatingRes,length);
          for(List<Map<String, Object>> temp : splitList) {
            K4MonitorInstanceProxy.create4kInstance(temp);
          }
          LOGGER.warn("Create MonitorResource to DB ends");
        } else {
            LOGGER.warn("creatingRes list is null or empty in storeResult2DB, create nothing");
        }
        if (!updatingRes.isEmpty()) {
          //分包更新节点
          LOGGER.warn("Update MonitorResource size:{} to DB", updatingRes.size());
          List<List<Map<String, Object>>> splitList = MonitorInsResNumUtil.chopped(updatingRes,length);
          for(List<Map<String, Object>> temp : splitList) {
            K4MonitorInstanceProxy.update4kInstance(temp);
          }
          LOGGER.warn("Update MonitorResource to DB ends");
        } else {
            LOGGER.warn("updatingRes list is null or empty in storeResult2DB, update nothing");
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<K4MonitorInstanceResource> getThirdPartyInstanceResources() {
        return thirdPartyInstanceResources;
    }
}
