/*
 * Drives one discovery task through a graph of dependent services, one poll at a time. A new job
 * is built from the task's parameters and the known capabilities, while a restored job reloads the
 * context saved as extra data on the task. That context holds the services ready to run, the
 * target element names, the finished services and a finished flag. An outside loop calls step()
 * repeatedly: each call starts or polls the ready services through the tracker agent, releases
 * services whose dependencies have finished, writes progress, and saves the context, until no
 * ready service remains. doEndTask then deletes leftover tracker tasks, writes the final status
 * and result, and marks the context finished, which isFinished() reports.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapability;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ServiceDep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoveryJob {
    private final String TITLE;

    private final LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> TASK;

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoveryJob.class);

    /**
     * The restore constructor replaces this with the normalized saved context, while the parameter
     * constructor fills this instance in place.
     */
    private DiscoveryJobContext context = new DiscoveryJobContext();

    private final TrackerAgent TRACKER_AGENT = TrackerAgent.getInstance();

    /**
     * Held while the service-ref graph is built recursively in initServiceRefs.
     */
    private final Object SERVICE_REF_LOCK = new Object();

    /**
     * Progress for the current step: the weights of finished services plus whatever trackStatus
     * returns for services being polled. It is reset at the start of every step.
     */
    private int totalProgress;

    private static final String ALGORITHM_LLDP = "LLDP";

    /**
     * Restores a job for an existing task. If reading the saved context throws or returns null, it
     * continues with an empty context instead of failing, so such a task can still be ended
     * through doEndTask.
     */
    public DiscoveryJob(String title, LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task)
            throws LLCException {
        TITLE = title;
        TASK = task;

        DiscoveryJobContext savedContext = null;
        try {
            // The key is the context class name, the same key that step and doEndTask write under.
            savedContext = task.getExData(DiscoveryJobContext.class.getName(), DiscoveryJobContext.class);
        } catch (ServiceException e) {
            LOGGER.error("set getExData Data error", e);
        }
        if (null == savedContext) {
            LOGGER.warn("Warning occurred when get extra data from this task: {}", task.getTaskId());
            savedContext = new DiscoveryJobContext();
        }

        context = normalizeContext(savedContext);
    }

    /**
     * Builds a new job from the task parameters. It throws INVALID_TASKPARAM when the parameter is
     * null or when a requested service, or one of its dependencies, has no capability.
     */
    public DiscoveryJob(String title, List<DiscoveryCapability> capabilities,
                        LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task) throws LLCException, ServiceException {
        TITLE = title;
        TASK = task;

        DiscoveryParam param = task.getParam();
        if (null == param) {
            LOGGER.error("task get param is null");
            throw new LLCException("task get param is null", LLCECode.INVALID_TASKPARAM);
        }

        context.setWholeNetRange(param.isWholeNetRange());
        List<String> mes = param.getMes();
        if (mes != null) {
            context.getNes().addAll(param.getMes());
        }

        // A null algorithm means LLDP. A value other than LLDP or DCN (in any case) is ignored,
        // and the context keeps its default "LLDP". An accepted value is stored with the caller's
        // case, and the check below compares case-sensitively.
        if (null == param.getAlgorithm()) {
            context.setAlgorithm(ALGORITHM_LLDP);
        } else {
            if (param.getAlgorithm().equalsIgnoreCase(ALGORITHM_LLDP) || param.getAlgorithm().equalsIgnoreCase("DCN")) {
                context.setAlgorithm(param.getAlgorithm());
            }
        }

        List<String> services;
        // With dscvAllServices, every capability name is requested; otherwise the parameter's own
        // list is used and modified below.
        if (param.isDscvAllServices()) {
            services = new ArrayList(capabilities.size());
            for (DiscoveryCapability cap : capabilities) {
                services.add(cap.getName());
            }
        } else {
            services = param.getServices();
        }
        // Under LLDP, these three services are removed from the request before the graph is built.
        if (ALGORITHM_LLDP.equals(context.getAlgorithm())) {
            services.removeAll(Arrays.asList(new String[] { "iplink", "dynamiccollect", "srvpath" }));
        }

        // Capabilities are indexed by name; if a name repeats, the last capability wins.
        Map<String, DiscoveryCapability> capabilityMap = new HashMap<String, DiscoveryCapability>(capabilities.size());
        for (DiscoveryCapability c : capabilities) {
            capabilityMap.put(c.getName(), c);
        }

        initServiceRefs(services, capabilityMap);
    }

    /**
     * Same service may be set at different field in the ServiceRef, we should make it the same object.
     */
    private DiscoveryJobContext normalizeContext(DiscoveryJobContext context) {
        // Walks each top-level ref and, through fixReliers, every relier beneath it. It remembers
        // the first ref seen for each name, so that reliers that are restored as separate copies
        // point to one shared object again. The same context instance is returned.
        Map<String, ServiceRef> refMap = new HashMap<String, ServiceRef>();

        Set<ServiceRef> serviceRefs = context.getServiceRefs();
        for (ServiceRef ref : serviceRefs) {
            ServiceRef savedRef = refMap.get(ref.getName());
            if (null == savedRef) {
                refMap.put(ref.getName(), ref);
            }
            fixReliers(refMap, ref.getReliers());
        }

        return context;
    }

    /**
     * Depth-first pass over a relier list. A name seen for the first time is recorded; a later ref
     * with a known name is replaced in place, by position, with the recorded one. The recursion
     * descends into the reliers of the ref that was iterated.
     */
    private void fixReliers(Map<String, ServiceRef> refMap, List<ServiceRef> reliers) {
        int index = 0;
        for (ServiceRef relier : reliers) {
            ServiceRef savedRef = refMap.get(relier.getName());
            if (null == savedRef) {
                refMap.put(relier.getName(), relier);
            } else {
                reliers.set(index, savedRef);
            }
            index++;
            fixReliers(refMap, relier.getReliers());
        }
    }

    /**
     * Builds the refs for each requested service and its dependencies. Each ref that is ready at
     * start gets an equal share of 100. serviceCount counts every distinct ref built, dependencies
     * included. Example: A depends on B, with C requested too, so serviceCount is 3 and each
     * weight is 100 / 3 = 33. Weights therefore sum to 99, and progress only reaches 100 when
     * updateStatus sets it on success.
     */
    private void initServiceRefs(List<String> services, Map<String, DiscoveryCapability> capabilityMap)
            throws LLCException {
        Map<String, ServiceRef> serviceRefMap = new HashMap<String, ServiceRef>();
        synchronized (SERVICE_REF_LOCK) {
            for (String service : services) {
                initServiceRef(service, capabilityMap, serviceRefMap);
            }
        }

        int serviceCount = serviceRefMap.size();
        context.setServiceCount(serviceCount);
        for (ServiceRef ref : context.getServiceRefs()) {
            // Only the refs ready at start are weighted here; refs released later get the same
            // share in runStep.
            ref.setWeight(100 / serviceCount);
        }
    }

    /**
     * Creates the ref for one service, memoized in serviceRefMap, so that a service shared by
     * several dependents exists once. A ref without dependencies joins the ready set. Otherwise,
     * the ref is added as a relier of each dependency's ref and waits. Example: requesting A with
     * dependency B creates A, recurses to create B (ready), and then calls B.addRelier(A).
     */
    private ServiceRef initServiceRef(String service, Map<String, DiscoveryCapability> capabilityMap,
                                      Map<String, ServiceRef> serviceRefMap) throws LLCException {
        DiscoveryCapability cap = capabilityMap.get(service);
        if (null == cap) {
            String msg = TITLE + "input service name is not exist: " + service;
            LOGGER.error(msg);
            throw new LLCException(msg, LLCECode.INVALID_TASKPARAM);
        }

        ServiceRef ref = serviceRefMap.get(service);
        if (null != ref) {
            return ref;
        }

        ref = new ServiceRef(service, cap.getEntryUrl());
        // Registering the ref before recursing into its dependencies means a dependency cycle
        // returns this ref instead of recursing without end.
        serviceRefMap.put(service, ref);
        if (null == cap.getDependencies() || cap.getDependencies().isEmpty()) {
            context.getServiceRefs().add(ref);
            return ref;
        }

        for (ServiceDep dep : cap.getDependencies()) {
            String depService = dep.getName();
            ServiceRef depRef = initServiceRef(depService, capabilityMap, serviceRefMap);
            depRef.addRelier(ref);

        }

        return ref;
    }

    /**
     * One poll. A task whose status is "deleting" is torn down instead. Otherwise the ready
     * services are advanced and the progress is written. An empty ready set ends the task
     * successfully; otherwise the context is saved so that the constructor that restores a job
     * from a task can rebuild it. A ServiceException from runStep ends the task with that
     * exception's id as the error code.
     */
    public void step() {
        try {
            DiscoveryStatus status = TASK.getStatus();
            if ("deleting".equals(status.getStatus())) {
                doDeleteTask();
                return;
            }

            // Progress is rebuilt from scratch each step, so repeated polls do not add the same
            // finished weight twice.
            totalProgress = 0;
            for (ServiceInfo serviceInfo : context.getFinishedServices()) {
                totalProgress += serviceInfo.getWeight();
            }

            try {
                runStep();
            } catch (ServiceException e) {
                LOGGER.error("Error occurred when run step.", e);
                doEndTaskOnError(status, e.getId());
                return;
            }

            status.setProgress(totalProgress);
            TASK.updateStatus(status);
            if (context.getServiceRefs().isEmpty()) {
                doEndTaskOnSuccess(status);
            } else {
                TASK.setExData(DiscoveryJobContext.class.getName(), context);
            }
        } catch (LLCException e) {
            LOGGER.error("Exception when get status", e);
            // There is no status object here, so doEndTask fetches the status itself.
            doEndTaskOnError(e.getERR_CODE().getValue());
        } catch (ServiceException e) {
            LOGGER.error("Exception when get status", e);
            doEndTaskOnError(LLCECode.WRONG_TASK_STATUS.getValue());
        }
    }

    /**
     * For each ready ref: a ref at START is only started in this round; a ref at QUERY adds its
     * tracked progress. Once a ref reports finished, it is recorded with its weight, its tracker
     * task is deleted, and each relier that finishNotify returns is started. The finished ref then
     * leaves the ready set, and the released reliers join it after the loop.
     */
    private void runStep() throws ServiceException {
        List<ServiceRef> newReleased = new ArrayList<ServiceRef>();
        for (Iterator<ServiceRef> it = context.getServiceRefs().iterator(); it.hasNext();) {
            ServiceRef ref = it.next();
            if (ref.getStep() == DscvSchdPojo.START) {
                TRACKER_AGENT.startDscvTask(context.getNes(), ref, context);
                continue;
            }

            if (ref.getStep() == DscvSchdPojo.QUERY) {
                totalProgress += TRACKER_AGENT.trackStatus(TASK, ref);
            }

            if (!ref.isFinished()) {
                continue;
            }

            // Recording the finished service is what makes the next step count its weight in
            // totalProgress.
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setName(ref.getName());
            serviceInfo.setWeight(ref.getWeight());
            context.getFinishedServices().add(serviceInfo);
            TRACKER_AGENT.deleteTask(ref);

            List<ServiceRef> services = ref.finishNotify();
            for (ServiceRef service : services) {
                TRACKER_AGENT.startDscvTask(context.getNes(), service, context);
            }
            newReleased.addAll(services);

            /*
             * This method is only called in the thread of discoverProcessor, so the set releasedServices can be modified here while traversing elements in it.
             */
            it.remove();
        }

        // Released refs get the same equal share as the refs that were ready at start.
        for (ServiceRef ref : newReleased) {
            ref.setWeight(100 / context.getServiceCount());
        }
        /*
         * If the set of released services is modified, the iterator goes wrong, so add elements outside of the loop. And the next round of the loop will contain them.
         */
        context.getServiceRefs().addAll(newReleased);
    }

    /**
     * Also called by DiscoveryProcessor.endTask. Steps in order: delete leftover tracker tasks and
     * empty the ready set; write the final status; write the result; set finished only if the
     * status write succeeded; save the context in every case. A null or empty errCode means
     * success. A false return leaves isFinished false, so the processor loop keeps the job and
     * steps it again.
     */
    public boolean doEndTask(DiscoveryStatus status, String errCode) {
        deleteServices();
        boolean success = updateStatus(status, errCode);
        updateResult(status);
        if (success) {
            context.setFinished(true);
        }

        try {
            TASK.setExData(DiscoveryJobContext.class.getName(), context);
        } catch (ServiceException e) {
            LOGGER.error("set Ex Data error", e);

        }

        LOGGER.info("{} Task ended, taskId: {}", TITLE, TASK.getTaskId());
        return success;
    }

    private boolean doEndTaskOnSuccess(DiscoveryStatus status) {
        return doEndTask(status, null);
    }

    private boolean doEndTaskOnError(DiscoveryStatus status, String errCode) {
        return doEndTask(status, errCode);
    }

    /**
     * A null status makes updateStatus read the status from the task.
     */
    private boolean doEndTaskOnError(String errCode) {
        return doEndTask(null, errCode);
    }

    /**
     * Deletes each remaining ref's tracker task and empties the set. After the first failed
     * delete, && skips deleteTask for the remaining refs, but they are still removed from the set.
     */
    private boolean deleteServices() {
        boolean success = true;
        for (Iterator<ServiceRef> iterator = context.getServiceRefs().iterator(); iterator.hasNext();) {
            ServiceRef ref = iterator.next();
            success = success && TRACKER_AGENT.deleteTask(ref);
            iterator.remove();
        }

        return success;
    }

    /**
     * Success sets "finished" with progress 100; an error code sets "error" with that code. It
     * returns false when the status cannot be read, the update returns a non-OK code, or the
     * update throws.
     */
    private boolean updateStatus(DiscoveryStatus status, String errCode) {
        if (null == status) {
            try {
                status = TASK.getStatus();
            } catch (LLCException | ServiceException e) {
                LOGGER.error("Exception when get status", e);
                return false;
            }
        }

        if (StringUtils.isEmpty(errCode)) {
            status.setStatus("finished");
            status.setProgress(100);
        } else {
            status.setStatus("error");
            status.setErrCode(errCode);
        }

        try {
            LLCECode ret = TASK.updateStatus(status);
            if (ret.isOK()) {
                return true;
            }
            LOGGER.error("{} Failed to update status, taskId: {}, status: {}",
                    new Object[] { TITLE, TASK.getTaskId(), status.getStatus() });
            return false;
        } catch (ServiceException e) {
            LOGGER.error("Exception when update status", e);
            return false;
        }
    }

    /**
     * The result carries the start and end times, the status text when a status is given, and the
     * names of the finished services in finish order. Failures are only logged, and the built
     * result is returned regardless.
     */
    private DiscoveryResult updateResult(DiscoveryStatus status) {
        DiscoveryResult result = new DiscoveryResult();

        result.setStartTime(TASK.getCreateTime());
        try {
            result.setEndTime(TASK.getLastUpdateTime());
            if (status != null) {
                result.setStatus(status.getStatus());
            }

            List<String> finishedServices = new ArrayList<String>(context.getFinishedServices().size());
            for (ServiceInfo serviceInfo : context.getFinishedServices()) {
                finishedServices.add(serviceInfo.getName());
            }

            result.setDscvServices(finishedServices);
            LLCECode ret = TASK.updateResult(result);
            if (!ret.isOK()) {
                LOGGER.error("{} Failed to update result, taskId: {}, errCode: {}",
                        new Object[] { TITLE, TASK.getTaskId(), ret });
            }

        } catch (LLCException | ServiceException e) {
            LOGGER.error("Exception when get update time", e);
        }

        return result;
    }

    /**
     * Tears down the tracker tasks, then removes the task. Only a successful removal marks the job
     * finished; otherwise the processor loop calls step again.
     */
    private void doDeleteTask() {
        deleteServices();
        LLCECode ret;
        try {
            ret = TASK.remove();
            if (ret.isOK()) {
                context.setFinished(true);
                LOGGER.error("{} task deleted", TITLE);
            } else {
                LOGGER.error("{} Failed to remove task, taskId: {}, ret: {}",
                        new Object[] { TITLE, TASK.getTaskId(), ret });
            }
        } catch (LLCException e) {
            LOGGER.error("Exception when remove task", e);
        }
    }

    /**
     * Read by the processor loop to drop the job from its map.
     */
    public boolean isFinished() {
        return context.isFinished();
    }
}
