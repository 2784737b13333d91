/*
 * Groups incoming monitor resources into batches and turns each batch into a create or delete
 * monitor-instance worker, with at most five running at once. Producers fill the shared
 * instancesQueue through addMonitorResourcesToQueue. doInBackground drains that queue, builds one
 * MonitorInstanceWorker per batch through createWorker, starts it and puts it on the workers
 * queue. A WorkersTracker, submitted to the executor before the loop starts, takes finished
 * workers off that queue, merges their details into one WorkResult and publishes them as they
 * arrive. A semaphore permit is taken for each batch and given back in that worker's done(), which
 * caps how many batches run at the same time.
 */
package com.misara.srv.monitorinstance.worker;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.PropertiesManager;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.work.AbstractWorker;
import com.huawei.nce.analyzer.collectoradapter.work.BufferedBlockingQueue;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInventoryUtil;
import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;
import com.misara.srv.monitorinstance.common.SysResSpecConfig;
import com.misara.srv.monitorinstance.mgr.indicatormgr.IndicatorMgrService;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Background worker whose result is the merged WorkResult of all the per-batch workers it starts.
 * The type passed at construction decides whether every batch becomes a create worker or a delete
 * worker.
 */
public class BatchInstanceWorker extends AbstractWorker<WorkResult<K4MonitorInstanceResource>,
    WorkDetail<K4MonitorInstanceResource>> {
    private static final OssLog LOGGER = OssLogFactory.getLogger(BatchInstanceWorker.class);

    /**
     * Maps a resource type ID to the indicator IDs that are split off into a separate 900-second
     * instance for resources with the 5-minute flag. Filled in the static block.
     */
    private static final Map<Integer, Set<Integer>> DAILY_PERIOD_INDS = new HashMap<>(4);

    /**
     * Product types that never get a daily instance and that, on create, lose the DELETE_INDS
     * indicators. Holds only Common_NE.
     */
    private static final Set<String> TEMP_PRODUCT_NAMES = new HashSet<>(2);

    /**
     * Indicator IDs removed from the supported set when instances are created for a product in
     * TEMP_PRODUCT_NAMES.
     */
    private static final Set<Integer> DELETE_INDS = new HashSet<>(8);

    private static final int DEFAULT_EMSCONFIG_MAX_REQUEST_SIZE = 1000;

    /**
     * Largest number of resources taken from the queue in one batch. The static block sets it from
     * the emsconfig_max_request_size property, or to 1000 when that property is empty.
     */
    private static int EMSCONFIG_MAX_REQUEST_SIZE;

    /**
     * Seconds slept each time the queue is found empty while producers are still adding.
     */
    private static final int SLEEP_TIME = 3;

    /**
     * Cap on the total seconds the batch loop waits on an empty queue before it ends.
     */
    private static final int MAX_SLEEP_TIME = 60;

    private static final int INT_10008 = 10008;

    private static final int INT_10009 = 10009;

    private static final int INT_8003 = 8003;

    private static final int INT_10005 = 10005;

    private static final int INT_11027 = 11027;

    private static final int INT_8018 = 8018;

    private static final int INT_8019 = 8019;

    private static final int INT_10003 = 10003;

    private static final int INT_10020 = 10020;

    private static final int INT_10021 = 10021;

    private static final int INT_11013 = 11013;

    private static final int INT_10012 = 10012;

    private static final int INT_10013 = 10013;

    private static final int INT_10014 = 10014;

    private static final int INT_10015 = 10015;

    private static final int INT_10016 = 10016;

    private static final int INT_10017 = 10017;

    private static final int INT_10018 = 10018;

    private static final int INT_10019 = 10019;

    private static final int INT_10029 = 10029;

    /**
     * Period in seconds for flag 1. Instances at this period get no daily split, and some types
     * drop their peak indicators at this period.
     */
    private static final int PERIOD_30 = 30;

    private static final int INT_2 = 2;

    private static final int INT_3 = 3;

    private static final int INT_10 = 10;

    private static final String ERROR_LOG_INFO = "An exception occurred when batch processing monitor instances.";

    /**
     * Number of semaphore permits, and so the most per-batch workers that may run at the same
     * time.
     */
    private static final int MAX_AVAILABLE = 5;

    /**
     * Shared with the producer. While it is true, an empty queue is waited on instead of ending
     * the run.
     */
    private final AtomicBoolean addNotFinished;

    private final OperationType type;

    private final boolean autoSave;

    /**
     * Fair semaphore, so waiting batches get permits in arrival order. doInBackground takes one
     * permit per worker, and that worker's done() gives it back.
     */
    private final Semaphore available = new Semaphore(MAX_AVAILABLE, true);

    /**
     * Resources waiting to be batched. addMonitorResourcesToQueue fills it and only doInBackground
     * drains it.
     */
    private final BufferedBlockingQueue<K4MonitorInstanceResource> instancesQueue = new BufferedBlockingQueue<>();

    /**
     * Started workers whose results are not yet collected. doInBackground adds to it and
     * WorkersTracker removes from it, putting back any worker that is not done within its wait.
     */
    private final BlockingQueue<MonitorInstanceWorker> workers = new LinkedBlockingQueue<>();

    // if forcible delete monitorinstances when resdel
    private boolean isForcibleDeletionType = false;

    /**
     * Operation types to define the BatchInstanceWorker's behavior.
     */
    public enum OperationType {
        /**
         * Add monitor instance.
         */
        CREATE,

        /**
         * Delete monitor instance.
         */
        DELETE
    }

    /**
     * The worker is named after the operation, for example BatchInstanceWorker_CREATE.
     * addNotFinished is kept by reference, so later changes made by the producer are seen by the
     * batch loop.
     */
    public BatchInstanceWorker(OperationType type, boolean autoSave, AtomicBoolean addNotFinished,
        boolean isForcibleDeletionType) {
        super("BatchInstanceWorker_" + type, INT_2);
        this.type = type;
        this.autoSave = autoSave;
        this.addNotFinished = addNotFinished;
        this.isForcibleDeletionType = isForcibleDeletionType;
    }

    /**
     * Appends resources for batching. It may be called while doInBackground is already draining
     * the queue.
     */
    public void addMonitorResourcesToQueue(Collection<? extends K4MonitorInstanceResource> resources) {
        instancesQueue.addAll(resources);
        LOGGER.warn("Instances queue size is {} after add {} resources", instancesQueue.size(), resources.size());
    }

    /**
     * Closes instancesQueue. The batch loop does not check for closure: it stops on addNotFinished
     * or on the sleep cap.
     */
    public void closeMonitorResourcesQueue() {
        LOGGER.info("close Monitor Resources Queue");
        instancesQueue.close();
    }

    /**
     * Runs the batch loop. Each non-empty take becomes one worker, which is started and queued for
     * the tracker. An empty take either sleeps 3 seconds or ends the loop. The method then blocks
     * on the tracker's future, so the returned result covers every worker started. Interruption
     * and tracker failures are rethrown as OSSException, and an OSSException raised inside the
     * tracker is passed on as it is.
     */
    @Override
    protected WorkResult<K4MonitorInstanceResource> doInBackground() throws OSSException {
        LOGGER.info("[MonitorInstance] BATCH WORKER: {} Start", getWorkerName());

        // The tracker starts before any worker exists. Its hasMoreWorker flag is true from
        // construction, which keeps it polling until this loop clears the flag.
        WorkersTracker tracker = new WorkersTracker();
        Future<WorkResult<K4MonitorInstanceResource>> future = getWorkersExecutorService().submit(tracker);

        try {
            List<K4MonitorInstanceResource> batch = new ArrayList<>();
            // Total seconds slept on an empty queue over the whole loop. It is not reset when a
            // batch arrives, so after 20 sleeps of 3 seconds it reaches 60 and the next empty take
            // ends the loop, even if the producer is still adding.
            int sleepTime = 0;

            while (true) {
                // Any return other than -1 means at least one resource was moved into batch, up to
                // EMSCONFIG_MAX_REQUEST_SIZE of them.
                if (instancesQueue.batchTake(batch, 1, EMSCONFIG_MAX_REQUEST_SIZE) != -1) {
                    LOGGER.info("[MonitorInstance] BATCH WORKER: Get tasks size {}", batch.size());
                    // Blocks while five workers hold permits, which holds back batch creation
                    // until one of them reaches done().
                    this.available.acquire();
                    MonitorInstanceWorker worker = createWorker(batch, this.type);
                    LOGGER.warn("[MonitorInstance] BATCH WORKER: Create one {} worker to process instances {}.", this.type,
                        batch.size());

                    worker.execute();
                    // Keeps the tracker polling while new workers are being added.
                    tracker.hasMoreWorker = true;
                    this.workers.add(worker);
                } else {
                    // if add tasks not finish, sleep some time then check again.
                    if (!addNotFinished.get() || sleepTime >= MAX_SLEEP_TIME) {
                        LOGGER.warn("Add finish and instance queue is empty or reach sleep max time");
                        tracker.hasMoreWorker = false;
                        break;
                    }
                    LOGGER.warn("Not finished yet, but instance queue is empty, check after: {} seconds", SLEEP_TIME);
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    sleepTime = sleepTime + SLEEP_TIME;
                }
            }

            LOGGER.warn("[MonitorInstance] BATCH WORKER: No more instances to process. Wait for {} workers finish.",
                this.type);
            // Waits for the tracker to collect every queued worker. Its result is the merged
            // result of all batches.
            return future.get();
        } catch (InterruptedException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("[MonitorInstance] BATCH WORKER: "
                    + ERROR_LOG_INFO, e);
            }
            throw new OSSException("app.monitorinstance.BatchInsError", ERROR_LOG_INFO
                , new Object[] {e.getMessage()});
        } catch (ExecutionException e) {
            // An OSSException thrown inside the tracker is rethrown unchanged. Any other cause is
            // logged and wrapped.
            Throwable throwable = e.getCause();
            if (throwable instanceof OSSException) {
                throw (OSSException) throwable;
            }
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("[MonitorInstance] BATCH WORKER: "
                    + ERROR_LOG_INFO, e);
            }
            throw new OSSException("app.monitorinstance.BatchInsError", ERROR_LOG_INFO
                , new Object[] {e.getMessage()});
        } finally {
            // The flag is cleared on every exit, failures included, so the tracker can stop once
            // the workers queue is empty instead of polling in 10-second steps with no end.
            tracker.hasMoreWorker = false;
        }
    }

    /**
     * Create a worker to process the instances.
     *
     * @param batch         instances to process.
     * @param operationType indicates the operation type.
     * @return an instance of MonitorInstanceWorker.
     */
    private MonitorInstanceWorker createWorker(List<K4MonitorInstanceResource> batch, OperationType operationType)
        throws OSSException {
        LOGGER.info("createWorker begin");
        // The same batch goes through two passes, the 30-second pass (flag 1) first and the
        // 300-second pass (flag 2) second. Each pass adds up to three collections, so the list
        // holds at most six.
        List<Collection<K4MonitorInstance>> instance = new ArrayList<>();
        instance.addAll(convert2Monitorinstance(batch, 1));
        instance.addAll(convert2Monitorinstance(batch, INT_2));
        if (OperationType.CREATE.equals(operationType)) {
            // The anonymous subclass gives back the permit taken in doInBackground once the worker
            // reaches done().
            return new CreateInstanceWorker(instance, autoSave) {
                @Override
                protected void done() {
                    super.done();
                    BatchInstanceWorker.this.available.release();
                }
            };
        } else {
            // Same permit release as the create branch. The forcible-deletion flag is passed
            // through to the delete worker.
            return new DeleteInstanceWorker(instance, autoSave, isForcibleDeletionType) {
                @Override
                protected void done() {
                    super.done();
                    BatchInstanceWorker.this.available.release();
                }
            };
        }
    }

    /**
     * Groups the batch's resources into monitor instances for one period flag. Each of three maps
     * (regular, daily at 900 seconds, and extend) holds one instance per resource type ID. A
     * resource is skipped when its type has no specification or its toOperPeriod lacks the flag.
     * Example: toOperPeriod 3 contains both 1 and 2, so the resource appears in both passes, while
     * toOperPeriod 2 puts it only in the 300-second pass.
     */
    private List<Collection<K4MonitorInstance>> convert2Monitorinstance(List<K4MonitorInstanceResource> batch
        , int toPeriod) throws OSSException {
        // key-restypeId, value-instance
        Map<Integer, K4MonitorInstance> instanceMap = new HashMap<Integer, K4MonitorInstance>();
        // Instances for Common_NE products on create, built with DELETE_INDS removed.
        Map<Integer, K4MonitorInstance> instanceMapExtend = new HashMap<Integer, K4MonitorInstance>();
        // Instances holding the daily indicators split off from 300-second resources, all at
        // period 900.
        Map<Integer, K4MonitorInstance> instanceMapDayPeriod = new HashMap<Integer, K4MonitorInstance>();

        // process instances, generate instanceMap
        Map<String, ResourceSpecification> resMap = SysResSpecConfig.getInstance().getResSpecs();
        for (K4MonitorInstanceResource resource : batch) {
            // 1.get resource specification by ResType
            ResourceSpecification resSpec = resMap.get(resource.getResType());

            // 2.Check resSpec
            if (resSpec == null) {
                LOGGER.error("[MonitorInstance] BATCH WORKER: Cannot get LongJing Model ResType,Model:{},Type:{}."
                    , SysResSpecConfig.getInstance().getResSpecs(), resource.getResType());
                continue;
            }

            int resTypeID = resSpec.getID();
            // support indicator ID list
            Set<Integer> supportedInds = getSupportedInds(resource, resSpec);
            // Example: toOperPeriod 2 in the flag-1 pass gives 2 & 1 = 0, which differs from 1, so
            // the resource is skipped there.
            if ((resource.getToOperPeriod() & toPeriod) != toPeriod) {
                // skip resources whose toOperPeriod does not include this period flag
                continue;
            }

            // Flag 1 becomes 30 seconds and flag 2 becomes 300.
            int period = toSecPeriod(toPeriod);

            if (OperationType.CREATE.equals(this.type)) {
                // The resource's ifIndex is rewritten in place. In the second pass the same object
                // is rewritten again, and a 4KInterface ifIndex that already contains OPTICID is
                // then left as it is.
                resource = fillOpticalId(resource);
            }

            // A resource that gets the daily instance (5-minute flag set, product not Common_NE)
            // has its daily indicators removed from supportedInds here, before the regular
            // instances of either pass are built, so they are collected only at 900 seconds.
            Set<Integer> dayPeriodInd = Collections.emptySet();
            if ((resource.getToOperPeriod() & INT_2) == INT_2 && !TEMP_PRODUCT_NAMES.contains(resource.getProductType())) {
                dayPeriodInd = separateDailyPeriodInds(resTypeID, supportedInds);
            }

            if (!supportedInds.isEmpty()) {
                // Copied so the removals below do not change supportedInds.
                Set<Integer> supportedIndsPlusPortStatus = new HashSet<>(supportedInds);

                // Every delete, and every create for a product other than Common_NE, goes to the
                // regular map. Creates for Common_NE go to the extend map without the DELETE_INDS
                // indicators.
                if (!OperationType.CREATE.equals(this.type) || !TEMP_PRODUCT_NAMES.contains(resource.getProductType())) {
                    doInstMapExtend(instanceMap, resource, resTypeID, period, supportedIndsPlusPortStatus);
                } else {
                    supportedIndsPlusPortStatus.removeAll(DELETE_INDS);
                    prepareInstances(instanceMapExtend, resource, supportedIndsPlusPortStatus, resTypeID, period);
                }
            }

            // The period check keeps the daily instance out of the 30-second pass, so for
            // toOperPeriod 3 it is built only in the 300-second pass.
            if (!dayPeriodInd.isEmpty() && !TEMP_PRODUCT_NAMES.contains(resource.getProductType()) && period != PERIOD_30) {
                prepareInstances(instanceMapDayPeriod, resource, dayPeriodInd, resTypeID, 900);
            }
        }

        return generateRes(instanceMap, instanceMapDayPeriod, instanceMapExtend);
    }

    /**
     * Returns the value views of the non-empty maps only, in the order regular, daily, extend. A
     * pass where every map is empty gives an empty list.
     */
    private List<Collection<K4MonitorInstance>> generateRes(Map<Integer, K4MonitorInstance> instanceMap
        , Map<Integer, K4MonitorInstance> instanceMapDayPeriod, Map<Integer, K4MonitorInstance> instanceMapExtend) {
        List<Collection<K4MonitorInstance>> res = new ArrayList<Collection<K4MonitorInstance>>();
        if (!instanceMap.isEmpty()) {
            res.add(instanceMap.values());
        }

        if (!instanceMapDayPeriod.isEmpty()) {
            res.add(instanceMapDayPeriod.values());
        }

        if (!instanceMapExtend.isEmpty()) {
            res.add(instanceMapExtend.values());
        }

        return res;
    }

    /**
     * Adds the resource to the regular map. At 30 seconds it first removes from the caller's
     * copied set the access-port peak indicators for type 8003, or the XPON peak indicators for
     * types 8018 and 8019.
     */
    private void doInstMapExtend(Map<Integer, K4MonitorInstance> instanceMap, K4MonitorInstanceResource resource
        , int resTypeID, int period, Set<Integer> supportedIndsPlusPortStatus) {
        Set<Integer> peakIndicators = new HashSet<>();
        if (period == PERIOD_30) {
            if (resTypeID == INT_8003) {
                peakIndicators.addAll(Arrays.asList(IndicatorMgrService.getAccessPortPeakIndicators()));
            } else if (resTypeID == INT_8018 || resTypeID == INT_8019) {
                peakIndicators.addAll(Arrays.asList(IndicatorMgrService.getXponPeakIndicators()));
            }

            supportedIndsPlusPortStatus.removeAll(peakIndicators);
        }
        // prepare monitor instance for resource
        prepareInstances(instanceMap, resource, supportedIndsPlusPortStatus, resTypeID, period);
    }

    /**
     * Replaces the resource's ifIndex with the optical-power ID and returns the same, now changed,
     * object.
     */
    private K4MonitorInstanceResource fillOpticalId(K4MonitorInstanceResource resource) {
        LOGGER.info("fillOpticalId begin");
        String newIfIndex = getOpticalID(resource);
        resource.setIfIndex(newIfIndex);
        return resource;
    }

    /**
     * Turns a period flag into seconds: 1 gives 30, 2 and 3 give 300, and any other value falls
     * back to 30.
     */
    private int toSecPeriod(int periodFlag) {
        LOGGER.info("get period begin");
        int period = PERIOD_30;
        switch (periodFlag) {
            case 1:
                period = PERIOD_30;
                break;
            case 2:
                period = 300;
                break;
            case INT_3:
                period = 300;
                break;
            default:
                break;
        }

        return period;
    }

    /**
     * For third-party devices the ID comes from the resource name through
     * getThirdPartyDeviceOpticalPowerIfindex. When the name has no digit/digit/digit group the
     * result is an empty string, and that empty string becomes the ifIndex. Other resources go
     * through getOpticalPowerID. The before/after comparison below only chooses which log line to
     * write.
     */
    private String getOpticalID(K4MonitorInstanceResource resource) {
        String temIfIndex = resource.getIfIndex();
        String newIfIndex = "";
        // third party device and device
        if (resource.isThirdPartyDevice()) {
            String interfaceId = getThirdPartyDeviceOpticalPowerIfindex(resource.getResName());
            if (!"".equals(interfaceId)) {
                newIfIndex = interfaceId;
            } else {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("[MonitorInstance] BATCH WORKER: The ifindex is not a legal ifindex!" + " ifindex" + resource.getIfIndex());
                }
            }
        } else {
            newIfIndex = getOpticalPowerID(resource);
        }
        //for log print
        if (temIfIndex.equals(newIfIndex)) {
            LOGGER.info("index is the same after transfer and still [{}]", newIfIndex);
        } else {
            LOGGER.warn("index is [{}] before and after optical is [{}]", temIfIndex, newIfIndex);
        }
        return newIfIndex;
    }

    /**
     * Fills resId and uuid from each other when one of them is empty. Then, for a 4KInterface
     * resource whose ifIndex has no OPTICID yet, it looks up entPhysicalName by the resource ID.
     * Example: ifIndex 17 with entPhysicalName N gives /INDEX=17/OPTICID=N. Every other case,
     * including a failed query or an empty result, returns the ifIndex unchanged.
     */
    private String getOpticalPowerID(K4MonitorInstanceResource resource) {
        if (StringUtils.isEmpty(resource.getResId())) {
            resource.setResId(resource.getUuid());
        } else if (StringUtils.isEmpty(resource.getUuid())) {
            resource.setUuid(resource.getResId());
        } else {
            LOGGER.info("[MonitorInstance] BATCH WORKER: resource's redId and uuid are not"
                + " both null in neip: {}", resource.getNeIp());
        }

        LOGGER.info("now res id is: {}, uuid is: {}", resource.getResId(), resource.getUuid());

        // The OPTICID check stops an ID built in an earlier pass from being wrapped a second time.
        if (!resource.getIfIndex().contains("OPTICID") && "4KInterface".equals(resource.getResType())) {
            // 1.query inventory get entPhysicalName
            List<String> fields = Collections.singletonList("entPhysicalName");
            Map<String, Object> filter = new HashMap<>(1);
            // The inventory query filters by model properties only; a resource's uuid property
            // holds its id (res_ins_id).
            filter.put("uuid", Collections.singletonList(resource.getResId()));
            List<Map<String, Object>> devShowName = null;
            try {
                devShowName = PerfInventoryUtil.queryGPInventory("4KInterface", fields, filter);
            } catch (ServiceException e) {
                // On a query failure devShowName stays null, so the code falls through and keeps
                // the original ifIndex.
                LOGGER.error("[MonitorInstance] BATCH WORKER: Get showName ServiceException {}", e);
            }
            LOGGER.warn("[MonitorInstance] BATCH WORKER: Get showName is {}", devShowName);
            // 2.get optical power-/INDEX=.../OPTICID=entPhysicalName
            if (CollectionUtils.isNotEmpty(devShowName)) {
                // Only the first returned row is used.
                StringBuilder sb = new StringBuilder("/INDEX=");
                sb.append(resource.getIfIndex()).append("/OPTICID=").
                    append(devShowName.get(0).get("entPhysicalName"));
                return sb.toString();
            }
        } else {
            LOGGER.info("[MonitorInstance] BATCH WORKER: No need generate new optical power"
                    + " id. IFINDEX:{}, RESTYPE:{}."
                , resource.getIfIndex(), resource.getResType());
        }

        return resource.getIfIndex();
    }

    /**
     * Adds the resource to the instance for its type ID, creating that instance on first use. The
     * indicator list and period come from the first resource of that type in the map, and later
     * resources are only appended to its resource list. Example: a first resource supporting {a,
     * b} and a second supporting {a} both end up in one instance listing a and b.
     */
    private void prepareInstances(Map<Integer, K4MonitorInstance> instanceMap, K4MonitorInstanceResource resource
        , Set<Integer> supportedInds, int resTypeID, int period) {
        LOGGER.info("prepareInstances begin");
        // 1.prepare monitor instance for the resource
        K4MonitorInstance instance = instanceMap.get(resTypeID);
        if (instance == null) {
            instance = new K4MonitorInstance();
            instance.setResTypeID(resTypeID);
            instance.setIndicatorIDList(StringUtils.join(supportedInds.toArray(), ","));
            instance.setPeriod(period);
            instanceMap.put(resTypeID, instance);
        }
        instance.getResList().add(resource);
    }

    /**
     * Uses the configured supported set for the resource type. If reading it throws
     * ServiceException, it collects the ID of every indicator in the resource specification
     * instead.
     */
    private Set<Integer> getSupportedInds(K4MonitorInstanceResource resource, ResourceSpecification resSpec)
        throws OSSException {
        LOGGER.info("getSupportedInds begin");
        Set<Integer> supportedInds;
        try {
            supportedInds = SysResSpecConfig.getInstance().getSupportedInds(resource.getResType());
        } catch (ServiceException e) {
            supportedInds = new HashSet<>();
            for (Indicator indicator : resSpec.getIndicatorSpecification()) {
                supportedInds.add(indicator.getID());
            }
        }
        return supportedInds;
    }

    /**
     * Moves the type's daily indicators out of supportedInds into the returned set, so the
     * caller's set is changed in place. A type with no entry in DAILY_PERIOD_INDS, or daily
     * indicators the resource does not support, leaves the set as it was and adds nothing to the
     * result.
     */
    private Set<Integer> separateDailyPeriodInds(int resTypeID, Set<Integer> supportedInds) {
        LOGGER.info("separateDailyPeriodInds begin");
        Set<Integer> result = new HashSet<Integer>();
        Set<Integer> dayliyIndicators = DAILY_PERIOD_INDS.get(resTypeID);
        if (dayliyIndicators != null) {
            for (Integer i : dayliyIndicators) {
                if (supportedInds.contains(i)) {
                    supportedInds.remove(i);
                    result.add(i);
                }
            }
        }
        return result;
    }

    /**
     * Finds the first run of three slash-separated groups of one to five digits in the
     * NFKC-normalized text, so full-width digits and slashes also match. It turns that run into a
     * dotted ID prefixed with 0: for example, port 1/2/3 gives 0.1.2.3. With no match it returns
     * an empty string.
     */
    private String getThirdPartyDeviceOpticalPowerIfindex(String ifIndex) {
        final String regexp = "\\d{1,5}/\\d{1,5}/\\d{1,5}";
        Pattern pattern = Pattern.compile(regexp);
        String normalizedIfIndex = Normalizer.normalize(ifIndex, Normalizer.Form.NFKC);
        Matcher matcher = pattern.matcher(normalizedIfIndex);
        if (matcher.find()) {
            String pString = matcher.group();
            String result = pString.replaceAll("/", ".");
            return "0" + "." + result;
        }
        return "";
    }

    /**
     * Collects results from started workers until the batch loop has cleared hasMoreWorker and the
     * workers queue is empty. Each worker's details are added to one total result and published at
     * once. Any batch with a non-zero error code, or one that throws, sets the total error code to
     * 1.
     */
    private class WorkersTracker implements Callable<WorkResult<K4MonitorInstanceResource>> {
        /**
         * Written by doInBackground and read by call on the executor thread.
         */
        private boolean hasMoreWorker = true;

        @Override
        public WorkResult<K4MonitorInstanceResource> call() throws OSSException {
            WorkResult<K4MonitorInstanceResource> totalResult = new WorkResult<>();

            while (this.hasMoreWorker || !BatchInstanceWorker.this.workers.isEmpty()) {
                try {
                    // The 10-second poll lets the loop recheck hasMoreWorker when no worker
                    // arrives.
                    MonitorInstanceWorker worker = BatchInstanceWorker.this.workers.poll(10, TimeUnit.SECONDS);
                    if (worker != null) {
                        try {
                            // A worker not finished within 3 seconds is put back at the tail, so
                            // the other workers are checked in turn instead of waiting on one.
                            WorkResult<K4MonitorInstanceResource> batchResult = worker.get(3, TimeUnit.SECONDS);
                            LOGGER.info("[MonitorInstance] BATCH WORKER: One worker {} finishs."
                                , worker.getWorkerName());

                            totalResult.getDetails().addAll(batchResult.getDetails());
                            BatchInstanceWorker.this.publish(batchResult.getDetails());

                            if (batchResult.getErrorCode() != 0) {
                                totalResult.setErrorCode(1);
                            }
                        } catch (TimeoutException e) {
                            BatchInstanceWorker.this.workers.add(worker);
                        } catch (ExecutionException e) {
                            LOGGER.error("[MonitorInstance] BATCH WORKER: One worker {} occurs an exception."
                                , worker.getWorkerName());
                            LOGGER.error("[MonitorInstance] BATCH WORKER: Exception is:", e);
                            // The failure reason is the cause's message, or the OSSException
                            // detail when the cause is an OSSException.
                            String message = e.getCause().getMessage();
                            Throwable throwable = e.getCause();
                            if (throwable instanceof OSSException) {
                                OSSException omsEx = (OSSException) throwable;
                                message = omsEx.getDetail();
                            }

                            List<K4MonitorInstance> instances = getK4MonitorInstances(worker);

                            // A set, because the same resource object can sit in several instances
                            // of one worker, such as its regular and daily ones, and must get only
                            // one failure detail.
                            Set<K4MonitorInstanceResource> resources =
                                    new HashSet<>(EMSCONFIG_MAX_REQUEST_SIZE);
                            for (K4MonitorInstance instance : instances) {
                                resources.addAll(instance.getResList());
                            }
                            // Every resource of the failed worker is reported as failed with code
                            // -1 and the message, and the total result is marked failed.
                            List<WorkDetail<K4MonitorInstanceResource>> details =
                                    getWorkDetails(totalResult, message, resources);
                            BatchInstanceWorker.this.publish(details);
                        }
                    }
                } catch (InterruptedException e) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("[MonitorInstance] BATCH WORKER: "
                            + ERROR_LOG_INFO, e);
                    }
                    // Interruption ends the tracker. future.get in doInBackground then sees an
                    // ExecutionException whose cause is this OSSException, and rethrows it as it
                    // is.
                    throw new OSSException("app.monitorinstance.BatchInsError", ERROR_LOG_INFO
                        , new Object[] {e.getMessage()});
                }
            }
            return totalResult;
        }

        /**
         * Flattens the worker's instance collections into one list.
         */
        private List<K4MonitorInstance> getK4MonitorInstances(MonitorInstanceWorker worker) {
            List<Collection<K4MonitorInstance>> batch = worker.getMonitorInstances();
            List<K4MonitorInstance> instances = new ArrayList<>(INT_3);
            for (Collection<K4MonitorInstance> tempBatch : batch) {
                instances.addAll(tempBatch);
            }
            return instances;
        }

        /**
         * Builds the failure details, marks the total result failed and adds the details to it. It
         * returns them so the caller can publish the same list.
         */
        private List<WorkDetail<K4MonitorInstanceResource>> getWorkDetails(WorkResult<K4MonitorInstanceResource> totalResult,
                                                                           String message, Set<K4MonitorInstanceResource> resources) {
            List<WorkDetail<K4MonitorInstanceResource>> details = getWorkDetails(message, resources);
            totalResult.setErrorCode(1);
            totalResult.getDetails().addAll(details);
            return details;
        }

        /**
         * One detail per resource, each with error code -1 and the given reason. An empty set
         * gives an empty list.
         */
        private List<WorkDetail<K4MonitorInstanceResource>> getWorkDetails(String message,
                                                                           Set<K4MonitorInstanceResource> resources) {
            List<WorkDetail<K4MonitorInstanceResource>> details = new ArrayList<>(resources.size());

            for (K4MonitorInstanceResource resource : resources) {
                WorkDetail<K4MonitorInstanceResource> detail = new WorkDetail<>(resource);
                detail.setErrorCode(-1);
                detail.setErrReason(message);
                details.add(detail);
            }

            return details;
        }
    }

    public AtomicBoolean getAddNotFinished() {
        return addNotFinished;
    }

    public OperationType getType() {
        return type;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    /**
     * Exposes the shared semaphore. A permit taken or released from outside changes how many
     * batches can run at once.
     */
    public Semaphore getAvailable() {
        return available;
    }

    public BufferedBlockingQueue<K4MonitorInstanceResource> getInstancesQueue() {
        return instancesQueue;
    }

    /**
     * Exposes the live workers queue that the tracker drains.
     */
    public BlockingQueue<MonitorInstanceWorker> getWorkers() {
        return workers;
    }

    public boolean isForcibleDeletionType() {
        return isForcibleDeletionType;
    }

    /**
     * Jackson type token that captures Map<String, Map<String, Object>>, which is needed because
     * generic types are erased at run time.
     */
    private static class MapTypeReference extends TypeReference<Map<String, Map<String, Object>>> {
    }

    static {
        // Runs after the field initializers above it in textual order, so the maps and sets it
        // fills already exist.
        Set<Integer> day8003 = new HashSet<>();
        day8003.add(INT_10008);
        day8003.add(INT_10009);
        DAILY_PERIOD_INDS.put(INT_8003, day8003);

        Set<Integer> day8018 = new HashSet<>();
        day8018.add(INT_10005);
        day8018.add(INT_11027);
        DAILY_PERIOD_INDS.put(INT_8018, day8018);

        Set<Integer> day8019 = new HashSet<>();
        day8019.add(INT_10003);
        day8019.add(INT_11027);
        DAILY_PERIOD_INDS.put(INT_8019, day8019);

        Set<Integer> day11013 = new HashSet<>();
        day11013.add(INT_10020);
        day11013.add(INT_10021);
        DAILY_PERIOD_INDS.put(INT_11013, day11013);

        // A non-numeric property value makes Integer.parseInt throw here, which fails
        // initialization of the class.
        String maxSize = PropertiesManager.getProperty("emsconfig_max_request_size");
        if (!StringUtils.isEmpty(maxSize)) {
            EMSCONFIG_MAX_REQUEST_SIZE = Integer.parseInt(maxSize);
        } else {
            EMSCONFIG_MAX_REQUEST_SIZE = DEFAULT_EMSCONFIG_MAX_REQUEST_SIZE;
        }

        TEMP_PRODUCT_NAMES.add("Common_NE");

        DELETE_INDS.add(INT_10012);
        DELETE_INDS.add(INT_10013);
        DELETE_INDS.add(INT_10014);
        DELETE_INDS.add(INT_10015);
        DELETE_INDS.add(INT_10016);
        DELETE_INDS.add(INT_10017);
        DELETE_INDS.add(INT_10018);
        DELETE_INDS.add(INT_10019);
    }
}
