/*
 * Runs an asynchronous SNMP get, getnext, table and set pipeline in which each request passes
 * through a chain of queues and thread pools. The public do* methods put a request on the waiting
 * queue and return its result holder at once. Scheduler threads give the request an id and
 * options, then place it in its device's queue. Broker threads, one per device group, send it
 * under per-device and overall parallel limits, and a Tracker timeout runs beside each send. A
 * response or a timeout ends in finished(), which either retries or queues the request for
 * dispatcher threads. Those threads fill in the result or call the listener. start() must run
 * before any request is made.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.google.common.collect.Maps;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.EntCommonUtils;
import com.huawei.nce.collector.snmp.core.ISnmpResult;
import com.huawei.nce.collector.snmp.core.ISnmpSvc;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;
import com.huawei.nce.collector.snmp.core.SnmpTarget;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;

import java.io.IOException;
import java.util.Deque;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmTimeEntry;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * SNMP Service.
 *
 */
public final class SnmpSvcImpl implements ISnmpSvc {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpSvcImpl.class);

    /**
     * Request id source, incremented by a Scheduler once per request it takes, so ids start at 1
     * and follow scheduling order rather than submission order.
     */
    private static final AtomicLong ID = new AtomicLong(0L);

    /**
     * Only instance; the constructor is private, so every caller shares the queues, pools and
     * device table below.
     */
    private static final SnmpSvcImpl INSTANCE = new SnmpSvcImpl();

    /**
     * Broker waiting time constraints, in mills.
     */
    private static final long BROKER_SLEEP = 500L;

    /**
     * The min time interval to execute.
     */
    private static final int MIN_INTERVAL_TIME = 60000;

    /**
     * Log prefix, completed with the request id and "]".
     */
    private static final String SNMPID = "[snmpid=";

    /**
     * Marker stored on a request after its first PDU went out without an IOException.
     */
    private static final String SNMP_REQUEST_STATUS_SENDED = "sended";

    private static final String MARKER_RESP = "resp";

    /**
     * Error text for rejected requests: putIntoWQueue reports it with code -7, finishedAsTooBusy
     * with -1.
     */
    private static final String ERRORINFO_TOOBUSY = "toobusy";

    /**
     * Guards the check-then-create in safeDevGroupMap, so each group id gets exactly one list.
     */
    private final Object devMapLock = new Object();

    /**
     * Guards safeDevInfo so a DN gets one DevInfo and is added to its group list once.
     */
    private final Object devInfoLock = new Object();

    /**
     * Group id to DN list; Broker i walks the list for id i, and new DNs are appended while
     * brokers iterate.
     */
    private final ConcurrentMap<Integer, List<String>> devGroupMap = SnmpUtils.INSTANCE.newDevGroupMap();

    /**
     * DN to per-device counters and queues; this class only adds entries, so a device stays known
     * once seen.
     */
    private final ConcurrentMap<String, DevInfo> devInfoMap = SnmpUtils.INSTANCE.newDevInfoMap();

    /**
     * Hand-off from callers to Scheduler threads; putIntoWQueue uses offer, so a full queue turns
     * into a "toobusy" result instead of blocking the caller.
     */
    private final BlockingQueue<SnmpRequest> waitingQueue = SnmpUtils.INSTANCE.createWaitingQueue();

    /**
     * Count of requests between being taken by a broker and finished(), across all devices;
     * compared against the limit in checkChannelParallel.
     */
    private final AtomicInteger allChannelParallel = new AtomicInteger(0);

    /**
     * Monitor that brokers wait on when the overall limit is reached; finished() notifies it each
     * time a slot is freed.
     */
    private final Object allChannelParFull = new Object();

    /**
     * One permit per request that doFinish has queued for dispatch; each dispatcher acquire is
     * matched by one queued request.
     */
    private final Semaphore dispatchingSemaphore = new Semaphore(0);

    /**
     * Finished poll requests; dispatchers drain this queue before the urgent, normal and slow
     * queues.
     */
    private final Deque<SnmpRequest> pollDispQueue = SnmpUtils.INSTANCE.createSnmpRequestDeque();

    /**
     * Finished URGENTLY requests, drained second.
     */
    private final Deque<SnmpRequest> urgentlyDispQueue = SnmpUtils.INSTANCE.createSnmpRequestDeque();

    /**
     * Finished NORMALLY requests, drained third.
     */
    private final Deque<SnmpRequest> normallyDispQueue = SnmpUtils.INSTANCE.createSnmpRequestDeque();

    /**
     * Finished SLOWLY and IDLY requests, drained last.
     */
    private final Deque<SnmpRequest> slowlyDispQueue = SnmpUtils.INSTANCE.createSnmpRequestDeque();

    /**
     * Request id to its current Tracker; listeners look here to cancel the timeout, ContinueSend
     * replaces the entry for each table page, and doFinish removes it.
     */
    private final Map<Long, Tracker> snmpRequestTrackerMap = Maps.newConcurrentMap();

    /**
     * Serialises the read and update of lastStatTs, so only one Scheduler prints statistics per
     * interval.
     */
    private final Object obsStatLock = new Object();

    /**
     * Number of broker threads, and so of device groups; calcGroupId uses it as the modulus.
     */
    private int brokersNum;

    /**
     * One monitor per group: its broker waits here when idle, and the Scheduler, reschedule and
     * finished notify the monitor of the request's group.
     */
    private Object[] allBusy;

    /**
     * Per group, the number of requests queued in device queues that no broker has taken yet; at
     * zero the broker waits with no timeout.
     */
    private AtomicLong[] waitBroke;

    /**
     * Runs Tracker timeouts.
     */
    private ScheduledExecutorService trackerTimer;

    /**
     * Holds the long-running Broker loops, one task per pool thread.
     */
    private ThreadPoolExecutor brokersSvc;

    /**
     * Runs BrokingCallable, which builds the session and sends the first PDU.
     */
    private ExecutorService brokingSvc;

    /**
     * Runs ContinueSend, which sends the next page of a table walk.
     */
    private ExecutorService conSendSvc;

    /**
     * Holds the long-running Scheduler loops.
     */
    private ThreadPoolExecutor schedulerSvc;

    /**
     * Runs DispatchingCallable post-processing and result delivery.
     */
    private ExecutorService dispatchingSvc;

    /**
     * Holds the long-running AsyncDispatcher loops.
     */
    private ThreadPoolExecutor dispatcherSvc;

    /**
     * Time of the last statistics print, read and written under obsStatLock.
     */
    private long lastStatTs = System.currentTimeMillis();

    /**
     * Set by the first start() call and cleared by stop(), so repeated start() calls do nothing.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    private SnmpSvcImpl() {
    }

    /**
     * Whether start() has run and stop() has not run since.
     */
    public boolean isStarted() {
        return started.get();
    }

    /**
     * get SnmpSvcImpl instance.
     *
     * @return snmp manageable object
     */
    public static SnmpSvcImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Start the snmp service threads.
     */
    public void start() {
        // The receiver and the program's start may both start the service; only the first runs.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        LOGGER.debug("Begin to start SnmpSvcImpl.");
        // Pools that the long-running loops submit to are created first, and the loops start in
        // order dispatcher, broker, scheduler. Schedulers index allBusy and waitBroke, which
        // createBrokerSvc builds, so brokers must exist before any request can be queued.
        dispatchingSvc = ThreadPoolFactory.creatThreadPool("dispatchingSvc");
        trackerTimer = ThreadPoolFactory.creatScheduledThreadPool("trackerTimer");
        brokingSvc = ThreadPoolFactory.creatThreadPool("brokingSvc");
        conSendSvc = ThreadPoolFactory.creatThreadPool("conSendSvc");
        // Paired with removeUSM in stop(); it runs before any session is created.
        SnmpUtils.INSTANCE.addUSM();
        createDispatcherSvc();
        createBrokerSvc();
        createSchedulerSvc();
        LOGGER.debug("Finish to start SnmpSvcImpl.");
    }

    /**
     * Submits one Scheduler per maximum pool thread; since each loop never returns on its own, the
     * pool size is the number of concurrent schedulers, and a null pool gives none.
     */
    private void createSchedulerSvc() {
        schedulerSvc = ThreadPoolFactory.creatThreadPool("schedulerSvc");
        int schedulerNum = Optional.ofNullable(schedulerSvc)
            .map(ThreadPoolExecutor::getMaximumPoolSize)
            .orElse(0);
        for (int i = 0; i < schedulerNum; i++) {
            try {
                schedulerSvc.submit(new Scheduler());
            } catch (RejectedExecutionException e) {
                LOGGER.error("schedule task cant be scheduled", e);
            }
        }
    }

    /**
     * Sizes the group arrays and starts brokers with ids 0 to brokersNum-1, so broker i serves the
     * DNs whose calcGroupId is i.
     */
    private void createBrokerSvc() {
        brokersSvc = ThreadPoolFactory.creatThreadPool("brokersSvc");
        brokersNum = Optional.ofNullable(brokersSvc)
            .map(ThreadPoolExecutor::getMaximumPoolSize)
            .orElse(0);
        // The arrays are filled before any Broker is submitted, because Broker.run indexes them
        // straight away.
        allBusy = creatLockArray(brokersNum);
        waitBroke = creatCountArray(brokersNum);
        for (int i = 0; i < brokersNum; i++) {
            try {
                brokersSvc.submit(new Broker(i));
            } catch (RejectedExecutionException e) {
                LOGGER.error("broker task cant be scheduled", e);
            }
        }
    }

    /**
     * Submits one AsyncDispatcher per maximum pool thread; each loop blocks on the semaphore until
     * doFinish releases a permit.
     */
    private void createDispatcherSvc() {
        dispatcherSvc = ThreadPoolFactory.creatThreadPool("dispatcherSvc");
        int dispatcherNum = Optional.ofNullable(dispatcherSvc)
            .map(ThreadPoolExecutor::getMaximumPoolSize)
            .orElse(0);
        for (int i = 0; i < dispatcherNum; i++) {
            try {
                dispatcherSvc.submit(new AsyncDispatcher());
            } catch (RejectedExecutionException e) {
                LOGGER.error("dispatch task cant be scheduled", e);
            }
        }
    }

    /**
     * Distinct objects, so waiting or notifying one group's monitor does not wake other groups.
     */
    private Object[] creatLockArray(int lockNum) {
        Object[] lock = new Object[lockNum];
        for (int i = 0; i < lockNum; i++) {
            lock[i] = new Object();
        }
        return lock;
    }

    /**
     * Counters start at zero, matching empty device queues.
     */
    private AtomicLong[] creatCountArray(int counterNum) {
        AtomicLong[] counters = new AtomicLong[counterNum];
        for (int i = 0; i < counterNum; i++) {
            counters[i] = new AtomicLong(0L);
        }
        return counters;
    }

    /**
     * Stop the snmp service threads.
     */
    public void stop() {
        // Requires start() to have run, since the pools are created there. shutdownNow interrupts
        // the loops, which exit on interruption. The order goes from intake (schedulers) to
        // delivery (dispatchers) and ends with the timer.
        LOGGER.debug("Beign to stop.");
        try {
            schedulerSvc.shutdownNow();
            brokersSvc.shutdownNow();
            brokingSvc.shutdownNow();

            dispatcherSvc.shutdownNow();
            dispatchingSvc.shutdownNow();

            trackerTimer.shutdownNow();

            SnmpConfigInfo.getInstance().setRunning(false);
            SnmpUtils.INSTANCE.removeUSM();
            started.set(false);
        } catch (SecurityException e) {
            LOGGER.error("stop failed", e);
        }
        LOGGER.debug("Finish to stop.");
    }

    /**
     * Get snmp result.
     *
     * @see ISnmpSvc#doGet(com.huawei.nce.collector.snmp.model.SnmpCommonNEParam,
     *    com.huawei.nce.collector.snmp.model.SnmpCommonItemParam)
     */
    @Override
    public ISnmpResult doGet(SnmpCommonNEParam neparam, SnmpCommonItemParam itemParams) {
        // Type 1 selects doSendGet and the result-holder branch of dispatching; types 5-8 are
        // accepted by the same switches as the listener variants of 1-4.
        return putIntoWQueue(1, neparam, itemParams);
    }

    /**
     * Snmp walk operate.
     *
     * @see ISnmpSvc#doGetNext(com.huawei.nce.collector.snmp.model.SnmpCommonNEParam,
     *    com.huawei.nce.collector.snmp.model.SnmpCommonItemParam)
     */
    @Override
    public ISnmpResult doGetNext(SnmpCommonNEParam neparam, SnmpCommonItemParam itemParams) {
        // Type 2 routes to doSendGetNext and dispatchingGetNext.
        return putIntoWQueue(2, neparam, itemParams);
    }

    /**
     * Snmp bulk operate.
     *
     * @see ISnmpSvc#doGetTable(com.huawei.nce.collector.snmp.model.SnmpCommonNEParam,
     *    com.huawei.nce.collector.snmp.model.SnmpCommonItemParam)
     */
    @Override
    public ISnmpResult doGetTable(SnmpCommonNEParam neparam, SnmpCommonItemParam itemParams) {
        // Type 3 routes to doSendGetTable, which pages through the table until
        // processSnmpGetTableResponse reports it complete.
        return putIntoWQueue(3, neparam, itemParams);
    }

    /**
     * set request.
     *
     * @see ISnmpSvc#doSet(com.huawei.nce.collector.snmp.model.SnmpCommonNEParam,
     *    com.huawei.nce.collector.snmp.model.SnmpCommonItemParam)
     */
    @Override
    public ISnmpResult doSet(SnmpCommonNEParam neparam, SnmpCommonItemParam itemParams) {
        // Type 4 routes to doSendSet; dispatching needs no post-processing for it.
        return putIntoWQueue(4, neparam, itemParams);
    }

    /**
     * Returns the result holder at once; dispatching later puts the response on it. Two cases give
     * an immediate "toobusy" with code -7: an IDLY request for a device with requests still in
     * flight, or a full waiting queue. In the first case no request object is built.
     */
    private ISnmpResult putIntoWQueue(int type, SnmpCommonNEParam neparam, SnmpCommonItemParam itemParams) {
        // Checked before building the request, so a rejected IDLY call costs no queue slot.
        boolean isBusy = checkDevBusy(neparam.getDn(), itemParams.getSnmpRequestPriority());
        SnmpRequest snmpRequest = null;
        SnmpResponse snmpResponse;
        SnmpResult snmpResult;

        if (!isBusy) {
            snmpRequest = new SnmpRequest();
            snmpRequest
                .setType(type)
                .setPriority(itemParams.getSnmpRequestPriority())
                .setNeparam(neparam)
                .setDn(neparam.getDn())
                .setNameList(itemParams.getNameList())
                .setName2oid(itemParams.getName2oid())
                .setName2type(itemParams.getName2type())
                .setIndexList(itemParams.getIndexList())
                .setIndex2value(SnmpUtils.INSTANCE.getMapObject(itemParams.getIndex2value()))
                .setNonindex2value(SnmpUtils.INSTANCE.getMapObject(itemParams.getNonindex2value()))
                .setOptions(itemParams.getOptions())
                .setWqbb(waitingQueue.size());

            // Non-blocking: offer returns false when the queue is full, and that rejection is
            // turned into the busy error below.
            if (waitingQueue.offer(snmpRequest)) {
                LOGGER.info("putIntoWQueue, ip={}", neparam.getIp());
                // wqrs counts requests from submission to dispatch. It is raised only for
                // non-blank DNs, and dispatching lowers it only for DNs other than "_no_dn_", the
                // name the Scheduler gives to blank DNs.
                if (StringUtils.isNotBlank(snmpRequest.getDn())) {
                    safeDevInfo(snmpRequest.getDn()).getWqrs().incrementAndGet();
                }
            } else {
                isBusy = true;
            }

            // The response and result come from the request itself, so the caller's holder is the
            // one dispatching fills.
            snmpResponse = snmpRequest.getSnmpResponse();
            snmpResult = (SnmpResult) snmpRequest.getSnmpResult();
        } else {
            // When rejected before creation, fresh objects carry the error back.
            snmpResponse = new SnmpResponse();
            snmpResult = new SnmpResult();
        }

        if (isBusy) {
            LOGGER.error("too busy, try later. {}", snmpRequest);
            snmpResponse.error(-7, -7, ERRORINFO_TOOBUSY);
            snmpResult.setSnmpResponse(snmpResponse);
        }

        return snmpResult;
    }

    /**
     * Only IDLY requests with a DN can be refused here. The device counts as busy while wqrs is
     * above zero; for example, one request of any priority still undispatched (wqrs = 1) turns an
     * IDLY call away. Looking up the DN also creates its DevInfo if it is new.
     */
    private boolean checkDevBusy(String dn, SnmpCommonItemParam.SnmpRequestPriorityEnum priority) {
        if (SnmpCommonItemParam.SnmpRequestPriorityEnum.IDLY.equals(priority) && StringUtils.isNotBlank(dn)) {
            DevInfo devInfo = safeDevInfo(dn);
            int wqrs = devInfo.getWqrs().get();
            if (wqrs > 0) {
                LOGGER.error("{} - IDLY request, dev is busy - {}.", dn, wqrs);
                return true;
            }
        }
        return false;
    }

    /**
     * Retry path from finished(). It refreshes options from the current target, puts the request
     * back in its device queue and restamps priorityTime. Then it does the same counter and
     * wake-up steps as the Scheduler, so the group's broker picks the request up again. The
     * request keeps its open session, because finished() skips doFinish on this path.
     */
    private void reschedule(SnmpRequest snmpRequest) {
        fetchSnmpPara(snmpRequest);

        DevInfo devInfo = safeDevInfo(snmpRequest.getDn());
        // The result of the re-offer is only logged; the counters below are raised in both cases.
        boolean offer = devInfo.reOfferPQueue(snmpRequest);
        snmpRequest.setPriorityTime(System.currentTimeMillis());

        LOGGER.debug("id{} - rescheduled {} {}", snmpRequest.getId(), offer, snmpRequest);

        snmpRequest.setMarker("rescheduled");
        devInfo.getQrs().incrementAndGet();
        waitBroke[devInfo.getGroupId()].incrementAndGet();
        synchronized (allBusy[devInfo.getGroupId()]) {
            allBusy[devInfo.getGroupId()].notifyAll();
        }
    }

    /**
     * Merges the target's options over the request's options, replacing existing keys. It runs at
     * scheduling and again on each retry. For ping-only poll requests, timeout and retries are
     * then replaced: by detect_timeout and detect_retries when present, or else by the poll
     * timeout setting and "1". For example, detect_timeout "3" becomes timeout "3".
     */
    private void fetchSnmpPara(SnmpRequest snmpRequest) {
        Map<String, String> options = snmpRequest.getOptions();
        SnmpTarget snmpTarget = SnmpUtils.INSTANCE.getSnmpTarget(snmpRequest.getNeparam());
        Map<String, String> params = TypeHelper.snmpTarget2Options(snmpTarget);
        options.putAll(params);

        if (snmpRequest.getPriority() == SnmpCommonItemParam.SnmpRequestPriorityEnum.POLL_SNMP_PING_USED_ONLY) {
            if (options.get("detect_timeout") != null) {
                options.put("timeout", options.get("detect_timeout"));
            } else {
                options.put("timeout", SnmpConfigInfo.getInstance().getSnmpPollTimeout());
            }

            if (options.get("detect_retries") != null) {
                options.put("retries", options.get("detect_retries"));
            } else {
                options.put("retries", "1");
            }
        }
    }

    /**
     * Runs after checkBeforeSend and just before doSend. A non-blank override community replaces
     * readCommunity in the options used to build the target.
     */
    private void applyOptions(SnmpRequest snmpRequest) {
        snmpRequest.setMarker("applyoptions");
        // cisco snmp request using new values, but before send request
        Map<String, String> options = snmpRequest.getOptions();
        String community = options.get("cisco_community");
        if (StringUtils.isNotBlank(community)) {
            options.put("readCommunity", community);
        }
    }

    /**
     * Builds or reuses the request's session and sends by type. A session failure gives error -1,
     * which finished() does not retry, so the request goes straight to dispatch. An unsupported
     * type is only logged, and nothing is sent for it.
     */
    private void doSend(SnmpRequest snmpRequest) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(SNMPID + snmpRequest.getId() + "][send]doSend start.- do exchange: {}", snmpRequest);
        }
        // Leaves the session null when binding fails or no target can be built from the options.
        createSnmpSession(snmpRequest);
        if (snmpRequest.getSnmpSession() == null) {
            LOGGER.error("create snmp session is null.");
            SnmpResponse snmpResponse = snmpRequest.getSnmpResponse();
            snmpResponse.error(-1, -1, "get session fail");
            finished(snmpRequest, false);
            return;
        }

        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

        switch (snmpRequest.getType()) {
            case 1:
            case 5:
                doSendGet(snmpRequest, snmpResp);
                break;

            case 2:
            case 6:
                doSendGetNext(snmpRequest, snmpResp);
                break;

            case 3:
            case 7:
                doSendGetTable(snmpRequest, snmpResp);
                break;

            case 4:
            case 8:
                doSendSet(snmpRequest, snmpResp);
                break;

            default:
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(SNMPID + snmpRequest.getId() + "][send]does not support {}", snmpRequest.getType());
                }
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(SNMPID + snmpRequest.getId() + "][send]doSend end");
        }
    }

    /**
     * The timeout option is in seconds and is passed through guardTimeout, then scaled to
     * milliseconds. For example, if guardTimeout returns 5, the tracker fires after 5000 ms. The
     * tracker is put in the map before it is scheduled, so a listener or timer that runs right
     * away finds it.
     */
    private void startTracker(SnmpRequest snmpRequest, Map<String, String> options) {
        String timeOut = options.get("timeout");
        long tt = SnmpUtils.INSTANCE.guardTimeout(Integer.parseInt(timeOut)) * 1000L;

        Tracker tracker = new Tracker(snmpRequest);
        snmpRequestTrackerMap.put(snmpRequest.getId(), tracker);
        ScheduledFuture<?> scheduled = trackerTimer.schedule(tracker, tt, TimeUnit.MILLISECONDS);
        tracker.setScheduled(scheduled);
    }

    /**
     * Shared send step for all four builders; the tracker is already running. The send is
     * asynchronous, so the listener later runs on an SNMP4J thread. An IOException becomes error
     * -4, which finished() treats as retryable, and finished also cancels the tracker.
     */
    private void doSendCommon(SnmpRequest snmpRequest, SnmpResponse snmpResp, Target target, PDU pdu,
        ResponseListener responseListener) {
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(SNMPID + snmpRequest.getId() + "][send]message[{}]", snmpRequest.getTxid());
            }
            snmpRequest.setNetBeginTime(System.currentTimeMillis());
            // Clears any cached v3 engine boots and time for this engine id in the session's USM
            // before the PDU goes out.
            removeEngineTime(snmpRequest);

            snmpRequest.getSnmpSession().send(pdu, target, null, responseListener);

            // sendCost covers only the local send call; network time is measured from netBeginTime
            // in netStat.
            snmpRequest.setSendTime(System.currentTimeMillis());
            snmpRequest.getSendCost().add(System.currentTimeMillis() - snmpRequest.getNetBeginTime());
            snmpRequest.setMarker(SNMP_REQUEST_STATUS_SENDED);
        } catch (IOException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(SNMPID + snmpRequest.getId() + "][send]failed:", e);
            }
            snmpResp.error(-4, -4, "do failed - ioe");
            finished(snmpRequest, false);
        }
    }

    /**
     * Builds a SET PDU. The index values, in indexList order, are converted and joined with dots
     * into one OID suffix. Each non-index name then gets its base OID plus that suffix and its
     * converted value. For example, base OID "1.3.6.1.2.1.31.1.1.1.18" with one index converted to
     * "3" gives "1.3.6.1.2.1.31.1.1.1.18.3".
     */
    private void doSendSet(SnmpRequest snmpRequest, SnmpResponse snmpResp) {
        if (snmpRequest == null) {
            return;
        }

        Map<String, String> options = snmpRequest.getOptions();
        Target target = snmpRequest.getTarget();

        startTracker(snmpRequest, options);

        int version = Integer.parseInt(options.get("version"));
        // Version 3 needs a ScopedPDU; every other version uses a plain PDU.
        PDU pdu = (version == 3) ? new ScopedPDU() : new PDU();
        pdu.setType(PDU.SET);

        StringBuilder indexSuffix4Set = new StringBuilder();

        for (String index : snmpRequest.getIndexList()) {
            String type = (snmpRequest.getName2type() != null) ? snmpRequest.getName2type().get(index) : null;
            indexSuffix4Set.append('.')
                .append(TypeHelper.convertToIndex(snmpRequest.getIndex2value().get(index),
                    TypeHelper.getTypeByte(type)));
        }

        for (String name : snmpRequest.getNameList()) {
            // Index columns are encoded in the OID suffix, so they carry no binding of their own.
            if (!snmpRequest.getIndexList().contains(name)) {
                String dataType = Optional.ofNullable(snmpRequest.getName2type())
                    .map(name2Type -> name2Type.get(name))
                    .orElse(null);
                pdu.add(
                    new VariableBinding(new OID(snmpRequest.getName2oid().get(name) + indexSuffix4Set),
                        TypeHelper.convertToSnmp(name, snmpRequest.getNonindex2value().get(name),
                            TypeHelper.getTypeByte(dataType))));
            }
        }

        doSendCommon(snmpRequest, snmpResp, target, pdu, new DoSetResponseListener(snmpRequest));
    }

    /**
     * The first page is built from the column names and later pages from nextVbList. GETBULK is
     * used only for strategy 3 on versions other than 1, with max repetitions from the request's
     * getBulk; otherwise GETNEXT is used.
     */
    private void doSendGetTable(SnmpRequest snmpRequest, SnmpResponse snmpResp) {
        Map<String, String> options = snmpRequest.getOptions();
        Target target = snmpRequest.getTarget();

        startTracker(snmpRequest, options);

        int version = Integer.parseInt(options.get("version"));
        PDU pdu = (version == 3) ? new ScopedPDU() : new PDU();

        // strategy 3 is bulk get, not available for snmp v1
        if (version != 1 && snmpRequest.getGetStrategy() == 3) {
            pdu.setType(PDU.GETBULK);
            pdu.setNonRepeaters(0);
            pdu.setMaxRepetitions(snmpRequest.getGetBulk());
        } else {
            pdu.setType(PDU.GETNEXT);
        }

        processGetTableRequest(snmpRequest, pdu);

        doSendCommon(snmpRequest, snmpResp, target, pdu,
            new DoGetTableResponseListener(snmpRequest, target, pdu));
    }

    /**
     * An empty nextVbList marks the first send: one done flag is made per non-index column, and
     * column base OIDs are added to the PDU and to both tracking lists. Only strategy 2 adds every
     * column; any other strategy returns after the first non-index column. For example, names
     * [ifIndex, ifDescr, ifType] with index [ifIndex] give colCnt 2, and strategy 1 or 3 sends
     * only ifDescr. A retry arrives with nextVbList filled, so it resumes from the last positions.
     */
    private void processGetTableRequest(SnmpRequest snmpRequest, PDU pdu) {
        int s = snmpRequest.getNextVbList().size();
        if (s == 0) {
            int colCnt = snmpRequest.getNameList().size() - snmpRequest.getIndexList().size();
            snmpRequest.setDoneCol(new boolean[colCnt]);
            for (int j = 0; j < colCnt; j++) {
                snmpRequest.getDoneCol()[j] = false;
            }

            for (String name : snmpRequest.getNameList()) {
                if (!snmpRequest.getIndexList().contains(name)) {
                    VariableBinding vb = new VariableBinding(new OID(snmpRequest.getName2oid().get(name)));
                    pdu.add(vb);
                    snmpRequest.getLastVbList().add(vb);
                    snmpRequest.getNextVbList().add(vb);

                    // only the line strategy requests all columns at once
                    final int lineStrategy = 2;
                    if (snmpRequest.getGetStrategy() != lineStrategy) {
                        return;
                    }
                }
            }
        } else {
            pdu.addAllOIDs(snmpRequest.getNextVbList().toArray(new VariableBinding[0]));
        }
    }

    /**
     * Same OID building as doSendGet, but with a GETNEXT PDU, so each binding asks for the object
     * after the given instance.
     */
    private void doSendGetNext(SnmpRequest snmpRequest, SnmpResponse snmpResp) {
        if (snmpRequest == null) {
            return;
        }

        Map<String, String> options = snmpRequest.getOptions();
        Target target = snmpRequest.getTarget();

        startTracker(snmpRequest, options);

        int version = Integer.parseInt(options.get("version"));
        PDU pdu = (version == 3) ? new ScopedPDU() : new PDU();

        pdu.setType(PDU.GETNEXT);

        StringBuilder indexSuffix4GetNext = new StringBuilder();
        for (String index : snmpRequest.getIndexList()) {
            String type = (snmpRequest.getName2type() != null) ? snmpRequest.getName2type().get(index) : null;
            indexSuffix4GetNext.append('.')
                .append(TypeHelper.convertToIndex(snmpRequest.getIndex2value().get(index),
                    TypeHelper.getTypeByte(type)));
        }

        for (String name : snmpRequest.getNameList()) {
            if (!snmpRequest.getIndexList().contains(name)) {
                pdu.add(
                    new VariableBinding(new OID(snmpRequest.getName2oid().get(name) + indexSuffix4GetNext)));
            }
        }

        // An insertion-ordered map is put on the response before sending, so it exists when the
        // listener processes the reply.
        Map<String, String> name2nextoid4getnext = new LinkedHashMap<>();
        snmpResp.setName2nextoid(name2nextoid4getnext);

        doSendCommon(snmpRequest, snmpResp, target, pdu, new DoGetNextResponseListener(snmpRequest));
    }

    /**
     * Builds a GET PDU with one binding per non-index name at base OID plus index suffix; an empty
     * indexList leaves the base OIDs unchanged.
     */
    private void doSendGet(SnmpRequest snmpRequest, SnmpResponse snmpResp) {
        if (snmpRequest == null) {
            return;
        }

        Map<String, String> options = snmpRequest.getOptions();
        Target target = snmpRequest.getTarget();

        startTracker(snmpRequest, options);

        int version = Integer.parseInt(options.get("version"));
        PDU pdu = (version == 3) ? new ScopedPDU() : new PDU();

        pdu.setType(PDU.GET);

        StringBuilder indexSuffix4Get = new StringBuilder();
        for (String index : snmpRequest.getIndexList()) {
            String type = (snmpRequest.getName2type() != null) ? snmpRequest.getName2type().get(index) : null;
            indexSuffix4Get.append('.')
                .append(TypeHelper.convertToIndex(snmpRequest.getIndex2value().get(index),
                    TypeHelper.getTypeByte(type)));
        }

        for (String name : snmpRequest.getNameList()) {
            if (!snmpRequest.getIndexList().contains(name)) {
                pdu.add(
                    new VariableBinding(new OID(snmpRequest.getName2oid().get(name) + indexSuffix4Get)));
            }
        }

        doSendCommon(snmpRequest, snmpResp, target, pdu, new DoGetResponseListener(snmpRequest));
    }

    /**
     * Runs on every response that wins against the tracker. netBeginTime is reset on each send,
     * including ContinueSend, so each table page is counted and timed on its own. The device keeps
     * the largest single round trip seen.
     */
    private void netStat(SnmpRequest snmpRequest) {
        long netcosts = System.currentTimeMillis() - snmpRequest.getNetBeginTime();
        DevInfo devInfo = safeDevInfo(snmpRequest.getDn());

        snmpRequest.setNetCnt(snmpRequest.getNetCnt() + 1);
        snmpRequest.setNetCosts(snmpRequest.getNetCosts() + netcosts);

        if (netcosts > devInfo.getMaxnetcosts()) {
            devInfo.setMaxnetcosts(netcosts);
        }

        devInfo.setNetcount(devInfo.getNetcount() + 1);
    }

    /**
     * Common end point for every outcome. Unless the tracker itself is the caller, it cancels the
     * tracker. It then releases the device and overall slots and wakes waiting brokers, and only
     * then decides between a retry and the final doFinish.
     */
    private void finished(SnmpRequest snmpRequest, boolean fromTracker) {
        Tracker tracker = snmpRequestTrackerMap.get(snmpRequest.getId());
        if (tracker != null && !fromTracker) {
            tracker.noneed(false);
        }

        DevInfo devInfo = safeDevInfo(snmpRequest.getDn());
        // Slots are released before the retry decision, so a retried request must win a slot from
        // its broker again like a new one.
        devInfo.getBusy().decrementAndGet();
        devInfo.getId2csr().remove(snmpRequest.getId());
        allChannelParallel.decrementAndGet();

        // Wakes brokers blocked in checkChannelLimit on the overall limit.
        synchronized (allChannelParFull) {
            allChannelParFull.notifyAll();
        }

        // Wakes the group's broker, which may be resting while this device was at its parallel
        // limit.
        synchronized (allBusy[devInfo.getGroupId()]) {
            allBusy[devInfo.getGroupId()].notifyAll();
        }

        snmpRequest.setMarker("finishing");

        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();
        // -2 is timeout, -4 is send failure: both are retried
        if (snmpResp.getErrorIndex() == -2
            || snmpResp.getErrorIndex() == -4) {
            snmpRequest.increaseTimeoutCnt();
            devInfo.setTimeout(devInfo.getTimeout()
                + (snmpRequest.isPoll() ? 0 : 1));

            Map<String, String> options = snmpRequest.getOptions();
            int max = Integer.parseInt(options.get("retries"));
            // With retries "1" and a count starting from 0: the first failure retries (0 <= 1),
            // the second retries (1 <= 1), and the third ends the request (2 > 1).
            if (snmpRequest.getRetryCnt() <= max) {
                // retry
                snmpRequest.increaseRetryCnt();

                // The error is cleared so the retried attempt starts with no error code left over
                // from the failed one.
                snmpResp.error(0, 0, null);
                reschedule(snmpRequest);
                return;
            } else {
                LOGGER.error("id{} - timeout, no more retry - {}", snmpRequest.getId(), snmpRequest);
                // After the last retry the error becomes -2 "timeout", even if the last failure
                // was a send failure.
                snmpResp.error(-2, -2, "timeout");
            }
        }

        doFinish(snmpRequest);
    }

    /**
     * Used when the device queue refuses a request at scheduling. The request never held a device
     * or channel slot, so it skips finished() and goes straight to doFinish with error -1.
     */
    private void finishedAsTooBusy(SnmpRequest snmpRequest) {
        DevInfo devInfo = safeDevInfo(snmpRequest.getDn());
        devInfo.setDiscard(devInfo.getDiscard() + 1);

        LOGGER.error("id{} - too busy, try later. {}", snmpRequest.getId(), snmpRequest);

        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();
        snmpResp.error(-1, -1, ERRORINFO_TOOBUSY);
        snmpRequest.setMarker(ERRORINFO_TOOBUSY);

        LOGGER.error("id{} - too busy, executing {}", snmpRequest.getId(), devInfo.getId2csr());
        doFinish(snmpRequest);
    }

    /**
     * Final step: drops the tracker entry and closes the session, which also returns the listening
     * port. It then queues the request by priority and releases one dispatch permit. IDLY requests
     * share the slow queue. A priority outside these cases is not queued, yet the permit is still
     * released.
     */
    private void doFinish(SnmpRequest snmpRequest) {
        if (snmpRequestTrackerMap.containsKey(snmpRequest.getId())) {
            snmpRequestTrackerMap.remove(snmpRequest.getId());
        }

        closeSnmpSession(snmpRequest);

        switch (snmpRequest.getPriority()) {
            case POLL_SNMP_PING_USED_ONLY:
                pollDispQueue.offer(snmpRequest);
                snmpRequest.setDisQueueTime(System.currentTimeMillis());
                break;
            case URGENTLY:
                urgentlyDispQueue.offer(snmpRequest);
                snmpRequest.setDisQueueTime(System.currentTimeMillis());
                break;
            case NORMALLY:
                normallyDispQueue.offer(snmpRequest);
                snmpRequest.setDisQueueTime(System.currentTimeMillis());
                break;
            case SLOWLY:
            case IDLY:
                slowlyDispQueue.offer(snmpRequest);
                snmpRequest.setDisQueueTime(System.currentTimeMillis());
                break;
            default:
                break;
        }

        // Released after the offer, so a dispatcher that acquires the permit finds the request
        // already queued.
        dispatchingSemaphore.release();
    }

    /**
     * Delivers a finished request once; when snmpRequest.finish() returns false, only a warning is
     * logged. Types 1-4 attach the response to the caller's result holder, and types 5-8 call the
     * listener when one is set, timing it as bizz cost. Device maxima, wqrs and online status are
     * then updated.
     */
    private void dispatching(SnmpRequest snmpRequest) {
        long snmpid = snmpRequest.getId();

        if (snmpRequest.finish()) {
            SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

            switch (snmpRequest.getType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    LOGGER.debug("id{} - dispatching(sync)", snmpid);
                    ((SnmpResult) snmpRequest.getSnmpResult()).setSnmpResponse(snmpResp);
                    break;

                case 5:
                case 6:
                case 7:
                case 8:
                    if (snmpRequest.getSnmpListener() != null) {
                        LOGGER.debug("id{} - dispatching(async) with listener", snmpid);

                        long bizzStart = System.currentTimeMillis();
                        snmpRequest.getSnmpListener().onResponse(snmpResp);
                        snmpRequest.setBizzCost(System.currentTimeMillis() - bizzStart);
                    } else {
                        LOGGER.debug("id{} - dispatching(async) without listener", snmpid);
                    }
                    break;

                default:
                    break;
            }

            // request count stat for each dn
            long reqcosts = System.currentTimeMillis() - snmpRequest.getBeginTime();
            DevInfo devInfo = safeDevInfo(snmpRequest.getDn());

            if (reqcosts > devInfo.getMaxreqcosts()) {
                devInfo.setMaxreqcosts(reqcosts);
            }

            if (snmpRequest.getTimeoutCnt() > devInfo.getMaxretry()) {
                devInfo.setMaxretry(snmpRequest.getTimeoutCnt());
            }

            snmpRequest.setMarker("done");

            // Requests with no DN were never counted in wqrs, because putIntoWQueue skips blank
            // DNs.
            if (!"_no_dn_".equals(snmpRequest.getDn())) {
                devInfo.getWqrs().decrementAndGet();
            }

            snmpOnlineStatus(snmpRequest);
        } else {
            LOGGER.warn("id{} - dispatching duplicated for {}", snmpid, snmpRequest);
        }
    }

    /**
     * Timeout (-2) and failed parameter checks (-3) mark the device offline by storing 0. Any
     * other outcome, including other error codes, stores the current time as last online.
     */
    private void snmpOnlineStatus(SnmpRequest snmpRequest) {
        String neDn = snmpRequest.getDn();
        if (StringUtils.isEmpty(neDn) || "_no_dn_".equals(neDn)) {
            return;
        }
        DevInfo devInfo = safeDevInfo(neDn);
        int errorIndex = snmpRequest.getSnmpResponse().getErrorIndex();

        if (-2 == errorIndex || -3 == errorIndex) {
            // errorIndex==-2(failed) start to calculate off-line time.
            devInfo.setLastOnline(0L);
        } else {
            devInfo.setLastOnline(System.currentTimeMillis());
        }

        long snmpid = snmpRequest.getId();
        LOGGER.debug("id{} - {} snmp status: {}, snmpErrorIndex={}.", snmpid, neDn,
            (devInfo.getLastOnline() == 0) ? "offline" : "online", errorIndex);
    }

    /**
     * Creates the device entry on first use and assigns its group permanently, so a DN is always
     * served by the same broker.
     */
    private DevInfo safeDevInfo(String dn) {
        synchronized (devInfoLock) {
            DevInfo devInfo = devInfoMap.get(dn);
            if (devInfo == null) {
                // init and add one.
                devInfo = new DevInfo();
                devInfo.setGroupId(calcGroupId(dn));

                List<String> groupList = safeDevGroupMap(devInfo.getGroupId());
                groupList.add(dn);

                devInfoMap.put(dn, devInfo);
            }
            return devInfo;
        }
    }

    /**
     * Group from the last four characters when they are all digits, modulo brokersNum; anything
     * else goes to group 0. With 8 brokers, "NE=1234" gives 1234 % 8 = 2, and "_no_dn_" ends in
     * "_dn_", so it gets 0.
     */
    private int calcGroupId(String dn) {
        int groupId = 0;
        final int length4 = 4;
        if (StringUtils.isNotBlank(dn) && dn.length() >= length4) {
            String endStr = dn.substring(dn.length() - length4);
            if (StringUtils.isNumeric(endStr)) {
                groupId = Integer.parseInt(endStr) % brokersNum;
            }
        }
        return groupId;
    }

    /**
     * Group lists are copy-on-write, so a broker's iterator is a snapshot that cannot fail when a
     * new DN is added to the group.
     */
    private List<String> safeDevGroupMap(int groupId) {
        synchronized (devMapLock) {
            List<String> groupList = devGroupMap.get(groupId);
            if (groupList == null) {
                groupList = new CopyOnWriteArrayList<>();
                devGroupMap.put(groupId, groupList);
            }
            return groupList;
        }
    }

    @Override
    public long lastOnlineTime(String neDn) {
        // Looking up an unknown DN creates its entry; 0 is the value snmpOnlineStatus stores for
        // an offline device.
        return safeDevInfo(neDn).getLastOnline();
    }

    /**
     * If the Response is received, cancel the timing task.
     */
    private final class Tracker implements Runnable {
        /**
         * Serialises noneed, detected and setScheduled, so exactly one of "response handled" or
         * "timed out" wins for each send.
         */
        private final Object lock = new Object();

        private final SnmpRequest snmpRequest;

        /**
         * True once either the response path or the timeout has claimed this send.
         */
        private boolean invoked;

        private ScheduledFuture<?> scheduled;

        /**
         * When the timeout was armed, passed to countTracker to measure how long the tracker
         * lived.
         */
        private long scheduledTime;

        /**
         * One tracker is created per send, including each table page, and the request counts them.
         */
        Tracker(SnmpRequest snmpRequest) {
            this.snmpRequest = snmpRequest;
            snmpRequest.increaseTrackerTimes();
        }

        @Override
        public void run() {
            detected();
        }

        /**
         * A true return tells the caller to drop the response, because the timeout already fired
         * or the tracker was already claimed. Otherwise it cancels the timer without interrupting
         * it, claims the tracker and returns false. Listeners pass true to log a late response;
         * finished passes false.
         */
        public boolean noneed(boolean normal) {
            synchronized (lock) {
                if (invoked) {
                    if (normal) {
                        LOGGER.warn("id{} - tracker wasted resp - {}", snmpRequest.getId(), snmpRequest);
                    }
                    return true;
                }

                if (scheduled != null) {
                    scheduled.cancel(false);
                }
                invoked = true;

                snmpRequest.countTracker("_noneed", scheduledTime);
                return false;
            }
        }

        /**
         * Timer path: if no response claimed the send, the error is set to -2 and finished(true)
         * retries or ends the request. The lock is held throughout, so a response arriving
         * meanwhile blocks in noneed and is then dropped.
         */
        private void detected() {
            synchronized (lock) {
                long snmpid = snmpRequest.getId();
                if (invoked) {
                    LOGGER.debug("id{} - tracker skipping - {}", snmpid, snmpRequest);
                } else {
                    SnmpResponse snmpResp = snmpRequest.getSnmpResponse();
                    snmpResp.error(-2, -2, "lost, tracker finishing it");
                    snmpRequest.setMarker("detected");

                    finished(snmpRequest, true);
                    invoked = true;

                    snmpRequest.countTracker("_detected", scheduledTime);
                }
            }
        }

        /**
         * Called just after scheduling; if the timer fires first, detected still works, because it
         * does not need the future.
         */
        public void setScheduled(ScheduledFuture<?> scheduled) {
            synchronized (lock) {
                this.scheduled = scheduled;
                scheduledTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Find the snmp request in the queue. Each thread will be responsible for a part of the DN and each device has a
     * queue, stored in devInfoMap.
     */
    private final class Broker implements Runnable {
        /**
         * Broker ID [0~x].
         */
        final int brokerId;

        @Override
        public void run() {
            // Each pass visits every DN in this broker's group, takes at most one request per
            // device that has queued work and a free slot, then rests.
            LOGGER.debug("{} started", Thread.currentThread().getName());

            // A broker id below 0 or above brokersNum exits at once.
            if (brokerId > brokersNum || brokerId < 0) {
                LOGGER.debug("brokerId {} not in threads4brokers {}, exit.", brokerId, brokersNum);
                return;
            }

            // Ends when stop() interrupts the thread; the wait helpers restore the interrupt flag,
            // so this check sees it.
            while (!Thread.currentThread().isInterrupted()) {
                boolean found = false;

                // Iterates a snapshot of the group list; DNs added during the pass are seen on the
                // next pass.
                Iterator<String> dnit = safeDevGroupMap(brokerId).iterator();
                while (dnit.hasNext()) {
                    // Blocks before each device while the overall parallel limit is reached.
                    checkChannelLimit();

                    String thisdn = dnit.next();
                    DevInfo devInfo = safeDevInfo(thisdn);

                    int parallel;
                    // All DN-less requests share the "_no_dn_" device, which gets 9 more slots;
                    // with a configured parallel of 4 it allows 13.
                    if ("_no_dn_".equals(thisdn)) {
                        parallel =
                            Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpDevParallel()) + 9;
                    } else {
                        parallel = Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpDevParallel());
                    }

                    LOGGER
                        .debug("The snmp dev parallel is:{}", SnmpConfigInfo.getInstance().getSnmpDevParallel());

                    // qrs counts requests waiting in this device's queue; zero means nothing to
                    // take.
                    if (devInfo.getQrs().get() <= 0) {
                        LOGGER.debug("The Number of SNMP requests in all current device queues is 0");
                        continue;
                    }

                    // Device already has its configured number of requests in flight.
                    if (devInfo.getBusy().get() >= parallel) {
                        LOGGER.debug("device busy. dn={}, running request={},SnmpDevParallel={}",
                            thisdn, devInfo.getBusy().get(), SnmpConfigInfo.getInstance().getSnmpDevParallel());
                        continue;
                    }
                    found = addSnmpRequest2Broking(devInfo);
                }

                // The wait needs this monitor. With nothing waiting in the group, the broker
                // sleeps until notified; if work is waiting but none was taken this pass, it
                // sleeps up to 500 ms. Notifiers raise waitBroke before taking this monitor, so a
                // raise either happens before this check or wakes the wait.
                synchronized (allBusy[brokerId]) {
                    if (waitBroke[brokerId].get() <= 0) {
                        takeRest(0);
                    } else {
                        if (!found) {
                            takeRest(BROKER_SLEEP);
                        }
                    }
                }
            }
        }

        /**
         * Rechecks the limit after every notify from finished(). An interrupt restores the flag
         * and returns, and the run loop then exits.
         */
        private void checkChannelLimit() {
            try {
                synchronized (allChannelParFull) {
                    int reachLimit = checkChannelParallel();
                    while (reachLimit > 0) {
                        LOGGER.warn("allDevParallel reach the limit, wait, {}", reachLimit);
                        allChannelParFull.wait();
                        reachLimit = checkChannelParallel();
                    }
                }
            } catch (InterruptedException e) {
                LOGGER.warn("allDevParFull wait occur InterruptedException", e);
                Thread.currentThread().interrupt();
            }
        }

        /**
         * Takes one request from the device's queue and moves its counters from queued to in
         * flight. It records the ids now in flight on this device, then hands the send to
         * brokingSvc. If the pool rejects the task, the request ends with error -1 through
         * finished(), which undoes the slot counters.
         */
        private boolean addSnmpRequest2Broking(DevInfo devInfo) {
            boolean found = false;

            SnmpRequest snmpRequest = devInfo.pollPQueue();
            if (snmpRequest != null) {
                long start = System.currentTimeMillis();
                found = true;
                devInfo.getQrs().decrementAndGet();
                devInfo.getBusy().incrementAndGet();
                waitBroke[brokerId].decrementAndGet();
                devInfo.getId2csr().put(snmpRequest.getId(), snmpRequest);

                // Builds the in-flight id list for diagnostics; ids 7 and 9 give "7 | 9 | ".
                Iterator<Long> iditTemp = devInfo.getId2csr().keySet().iterator();
                StringBuilder sbTemp = new StringBuilder();
                while (iditTemp.hasNext()) {
                    sbTemp.append(iditTemp.next()).append(" | ");
                }
                snmpRequest.getBrokingArray().add(sbTemp.toString());

                allChannelParallel.incrementAndGet();
                snmpRequest.setMarker("broking");

                try {
                    Future<String> submitResult = brokingSvc.submit(new BrokingCallable(snmpRequest));
                    if (submitResult == null) {
                        LOGGER.error("failed to submit snmp request to broking");
                    }
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("snmp brokingSvc. ip={}, request id={}, wait time={}",
                            snmpRequest.getNeparam().getIp(), snmpRequest.getId(),
                            start - snmpRequest.getPriorityTime());
                    }
                } catch (RejectedExecutionException e) {
                    LOGGER.error("id{} - broking failed", snmpRequest.getId());
                    LOGGER.error(String.valueOf(snmpRequest.getId()), e);
                    snmpRequest.getSnmpResponse().error(-1, -1,
                        "broking failed");
                    finished(snmpRequest, false);
                }
                snmpRequest.getBrokerWait().add(start - snmpRequest.getPriorityTime());
                snmpRequest.getBrokerCost().add(System.currentTimeMillis() - start);
            }
            return found;
        }

        /**
         * A non-zero return means "wait". The limit comes from configuration when the switch is 1,
         * and otherwise is brokersNum × 1000. For example, with 4 brokers the limit is 4000: 3999
         * in flight returns 0, and 4000 returns 4000. A configured limit of 0 returns 0, so it
         * never blocks.
         */
        int checkChannelParallel() {
            final int channelBaseUnit = 1000;
            int limit;
            int cfg = Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpAllDevParallerConfig());
            if (cfg == 1) {
                limit = Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpAllDevParallel());
            } else {
                limit = brokersNum * channelBaseUnit;
            }

            int execced = allChannelParallel.get() - limit;
            if (execced < 0) {
                return 0;
            } else {
                return limit;
            }
        }

        /**
         * The caller holds allBusy[brokerId], as wait requires. A time of 0 waits until notified,
         * and a positive time waits at most that many milliseconds. The loop body runs once.
         */
        void takeRest(long time) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("{} all busy", brokerId);
            }
            long start = System.currentTimeMillis();
            try {
                boolean useless = true;
                while (useless) {
                    if (time > 0L) {
                        allBusy[brokerId].wait(time);
                    } else {
                        allBusy[brokerId].wait();
                    }
                    useless = false;
                }
            } catch (InterruptedException e) {
                // Restore the interrupted status
                LOGGER.error(Thread.currentThread().getName(), e);
                Thread.currentThread().interrupt();
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("{} rest for {}ms", brokerId, System.currentTimeMillis() - start);
            }
        }

        /**
         * Constructor.
         *
         * @param brokerId broker Id
         */
        Broker(int brokerId) {
            this.brokerId = brokerId;
        }
    }

    /**
     * Askure snmp session indepent.
     */
    private final class BrokingCallable implements Callable<String> {
        /**
         * Submission time, used to measure how long the task waited in brokingSvc.
         */
        private final long creatTime;

        private final SnmpRequest snmpRequest;

        /**
         * Runs on a brokingSvc thread. A failed checkBeforeSend ends the request with -3, which
         * finished() does not retry, and snmpOnlineStatus then marks the device offline. The
         * return value is always null.
         */
        @Override
        public String call() {
            long start = System.currentTimeMillis();
            long snmpid = snmpRequest.getId();
            SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

            if (snmpRequest.checkBeforeSend()) {
                applyOptions(snmpRequest);
                snmpRequest.setMarker("sending");
                doSend(snmpRequest);
            } else {
                LOGGER.error("id{} - check para failed - {}", snmpid, snmpRequest);
                snmpResp.error(-3, -3,
                    "check para failed");
                finished(snmpRequest, false);
            }

            snmpRequest.getBrokingWait().add(start - creatTime);
            snmpRequest.getBrokingCost().add(System.currentTimeMillis() - start);

            return null;
        }

        /**
         * Constructor.
         *
         * @param snmpRequest the snmp request to call
         */
        BrokingCallable(SnmpRequest snmpRequest) {
            this.snmpRequest = snmpRequest;
            this.creatTime = System.currentTimeMillis();
        }
    }

    /**
     * Response Listener for getting.
     */
    private final class DoGetResponseListener implements ResponseListener {
        private final SnmpRequest snmpRequest;

        /**
         * Runs on an SNMP4J thread. The response is dropped when the tracker entry is gone or the
         * timeout already claimed the send. A failed checkResponse ends the request without
         * processing. The finally ensures slots are released even if processing throws.
         */
        public void onResponse(ResponseEvent event) {
            long start = System.currentTimeMillis();

            Tracker tracker4get = snmpRequestTrackerMap.get(snmpRequest.getId());
            if (cancelTracker(tracker4get)) {
                return;
            }
            netStat(snmpRequest);

            LOGGER.debug("id{} - received response[get] from: {},request:{},response={}", snmpRequest.getId(),
                event.getPeerAddress(), event.getRequest(), event.getResponse());

            snmpRequest.setMarker(MARKER_RESP);
            if (!SnmpUtils.INSTANCE.checkResponse(snmpRequest, event)) {
                finished(snmpRequest, false);
                return;
            }

            try {
                SnmpUtils.INSTANCE.processGetResponse(snmpRequest, event.getResponse());
            } finally {
                finished(snmpRequest, false);

                snmpRequest.getListenerCost().add(System.currentTimeMillis() - start);
            }
        }

        /**
         * Construct.
         *
         * @param snmpRequest the snmp request to construct
         */
        DoGetResponseListener(SnmpRequest snmpRequest) {
            this.snmpRequest = snmpRequest;
        }
    }

    /**
     * Response Listener for getting next.
     */
    private final class DoGetNextResponseListener implements ResponseListener {
        private final SnmpRequest snmpRequest;

        /**
         * Same tracker, statistics and check order as the get listener; processGetNextResponse
         * handles the reply, and finished always follows.
         */
        public void onResponse(ResponseEvent event) {
            long start = System.currentTimeMillis();

            Tracker tracker4getnext = snmpRequestTrackerMap.get(snmpRequest.getId());
            if (cancelTracker(tracker4getnext)) {
                return;
            }
            netStat(snmpRequest);

            LOGGER.debug("id{} - received response[getnext] from: {},request:{},response={}",
                snmpRequest.getId(), event.getPeerAddress(), event.getRequest(), event.getResponse());

            snmpRequest.setMarker(MARKER_RESP);

            if (!SnmpUtils.INSTANCE.checkResponse(snmpRequest, event)) {
                finished(snmpRequest, false);
                return;
            }

            try {
                SnmpUtils.INSTANCE.processGetNextResponse(snmpRequest, event.getResponse());
            } finally {
                finished(snmpRequest, false);

                snmpRequest.getListenerCost().add(System.currentTimeMillis() - start);
            }
        }

        /**
         * Constructor.
         *
         * @param snmpRequest the snmp request to construct
         */
        DoGetNextResponseListener(SnmpRequest snmpRequest) {
            this.snmpRequest = snmpRequest;
        }
    }

    /**
     * Response Listener for next senting.
     */
    private class ContinueSend implements Runnable {
        /**
         * Sends the next page of a table walk on conSendSvc, keeping the request's session and
         * slots across pages. The same listener instance is passed on, so its PDU object is
         * refilled for each page.
         */
        private final SnmpRequest snmpRequest;

        private final Target target;

        private final PDU pdu;

        private final ResponseListener listener;

        private final long creatTime;

        ContinueSend(SnmpRequest snmpRequest, Target target, PDU pdu, ResponseListener listener) {
            this.snmpRequest = snmpRequest;
            this.target = target;
            this.pdu = pdu;
            this.listener = listener;
            this.creatTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            long snmpid = snmpRequest.getId();

            try {
                // The new tracker replaces the previous page's entry before the send, so a fast
                // reply cancels the right timer.
                Tracker continueTracker = new Tracker(snmpRequest);
                snmpRequestTrackerMap.put(snmpRequest.getId(), continueTracker);

                Map<String, String> options = snmpRequest.getOptions();
                String timeout = options.get("timeout");
                long tt = SnmpUtils.INSTANCE.guardTimeout(Integer.parseInt(timeout))
                    * 1000L;

                LOGGER.debug("id{} - send(continue) message[{}]", snmpid, snmpRequest.getTxid());

                ScheduledFuture<?> scheduled = trackerTimer.schedule(continueTracker, tt, TimeUnit.MILLISECONDS);
                continueTracker.setScheduled(scheduled);

                // Network timing restarts for this page, so netStat measures each page round trip
                // separately.
                snmpRequest.setNetBeginTime(System.currentTimeMillis());

                snmpRequest.getSnmpSession().send(pdu, target, null, listener);

                snmpRequest.setSendTime(System.currentTimeMillis());
                snmpRequest.getSendCost().add(System.currentTimeMillis() - snmpRequest.getNetBeginTime());
                snmpRequest.setMarker("continuesended");

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("id{} - Timecount: ContinueSend, txid={}, waitTime={}, run={}.", snmpid,
                        snmpRequest.getTxid(), start - creatTime, System.currentTimeMillis() - start);
                }
            } catch (IOException e) {
                // A page send failure is a retryable -4; the retry goes back through the broker
                // and resumes from nextVbList.
                LOGGER.error("id{} - send(continue) message failed", snmpid, e);
                snmpRequest.getSnmpResponse()
                    .error(-4, -4, "do send(continue) failed - ioe");
                finished(snmpRequest, false);
            }
        }
    }

    /**
     * Response Listener for getting table.
     */
    private final class DoGetTableResponseListener implements ResponseListener {
        private final SnmpRequest snmpRequest;

        private final Target target;

        private final PDU pdu;

        @Override
        public void onResponse(ResponseEvent event) {
            long start = System.currentTimeMillis();

            Tracker tracker4gettable = snmpRequestTrackerMap.get(snmpRequest.getId());
            if (cancelTracker(tracker4gettable)) {
                return;
            }
            netStat(snmpRequest);

            LOGGER.debug("id{} - received response[gettable] from: {},request:{},response={}",
                snmpRequest.getId(), event.getPeerAddress(), event.getRequest(), event.getResponse());

            snmpRequest.setMarker(MARKER_RESP);
            if (!SnmpUtils.INSTANCE.checkResponse(snmpRequest, event)) {
                finished(snmpRequest, false);
                return;
            }

            try {
                boolean finished =
                    SnmpUtils.INSTANCE.processSnmpGetTableResponse(snmpRequest, event.getResponse());
                // processSnmpGetTableResponse reports completion; paging goes on only while it
                // returns false and there are next positions to ask for.
                if (!finished && !snmpRequest.getNextVbList().isEmpty()) {
                    // Drops the previous page's bindings before loading the next positions into
                    // the same PDU.
                    pdu.clear();

                    int s = snmpRequest.getNextVbList().size();
                    pdu.addAllOIDs(snmpRequest.getNextVbList().toArray(new VariableBinding[s]));
                    Future<?> future = conSendSvc
                        .submit(new ContinueSend(snmpRequest, target, pdu, this));
                    // next request continue sending
                    LOGGER.debug("submit continue send, snmp id={}, running state={}", snmpRequest.getId(),
                        future.isDone());
                } else {
                    finished(snmpRequest, false);
                }
            } catch (RejectedExecutionException e) {
                LOGGER.error("id{},error msg={}", snmpRequest.getId(), e.getMessage());
                finished(snmpRequest, false);
            }

            snmpRequest.getListenerCost().add(System.currentTimeMillis() - start);
        }

        /**
         * Constructor.
         *
         * @param snmpRequest the snmp request to construct
         */
        DoGetTableResponseListener(SnmpRequest snmpRequest, Target target, PDU pdu) {
            this.snmpRequest = snmpRequest;
            this.target = target;
            this.pdu = pdu;
        }
    }

    /**
     * Response Listener for setting.
     */
    private final class DoSetResponseListener implements ResponseListener {
        private final SnmpRequest snmpRequest;

        /**
         * Same tracker, statistics and check order as the other listeners; processSnmpSetResponse
         * handles the reply, and finished always follows.
         */
        public void onResponse(ResponseEvent event) {
            long start = System.currentTimeMillis();

            Tracker tracker4set = snmpRequestTrackerMap.get(snmpRequest.getId());
            if (cancelTracker(tracker4set)) {
                return;
            }
            netStat(snmpRequest);

            LOGGER.debug("id{} - received response[set] from: {},request:{},response={}", snmpRequest.getId(),
                event.getPeerAddress(), event.getRequest(), event.getResponse());

            snmpRequest.setMarker(MARKER_RESP);
            if (!SnmpUtils.INSTANCE.checkResponse(snmpRequest, event)) {
                finished(snmpRequest, false);
                return;
            }

            try {
                SnmpUtils.INSTANCE.processSnmpSetResponse(snmpRequest, event.getResponse());
            } finally {
                finished(snmpRequest, false);

                snmpRequest.getListenerCost().add(System.currentTimeMillis() - start);
            }
        }

        /**
         * Constructor.
         *
         * @param snmpRequest the snmp request to construct
         */
        DoSetResponseListener(SnmpRequest snmpRequest) {
            this.snmpRequest = snmpRequest;
        }
    }

    /**
     * Each device has a wait queue, storing the package generated by each command. Counter for each device. One of the
     * broker thread.
     */
    private final class Scheduler implements Runnable {
        @Override
        public void run() {
            // Handles one request per loop; take blocks while the waiting queue is empty, and an
            // interrupt ends the thread.
            for (;;) {
                LOGGER.debug("Enter Scheduler.");
                try {
                    SnmpRequest snmpRequest = waitingQueue.take();
                    snmpRequest.setWqab(waitingQueue.size());

                    long start = System.currentTimeMillis();
                    // The id is assigned here, not at submission, and is also given to the
                    // response so callers can match them.
                    long id = ID.incrementAndGet();
                    snmpRequest.setId(id);
                    snmpRequest.setBeginTime(System.currentTimeMillis());

                    Map<String, String> options = snmpRequest.getOptions();

                    snmpRequest.getSnmpResponse().setId(id);
                    LOGGER.info("Scheduler start. ip={}, dn={}, snmpRequest id={}",
                        snmpRequest.getNeparam().getIp(), snmpRequest.getDn(), snmpRequest.getId());
                    // DN-less requests share the "_no_dn_" device, which calcGroupId puts in group
                    // 0.
                    boolean nodn = StringUtils.isBlank(snmpRequest.getDn());
                    if (nodn) {
                        snmpRequest.setDn("_no_dn_");
                    }

                    // Options come first, because setGetStrategy reads "version" from them.
                    fetchSnmpPara(snmpRequest);
                    setGetStrategy(snmpRequest, options);
                    // options used for tracker
                    DevInfo devInfo = safeDevInfo(snmpRequest.getDn());
                    // The IP is stored for the statistics table only.
                    devInfo.setIp(options.get("ip"));
                    boolean neednotify = false;

                    // A refused device queue ends the request as too busy at once, without it
                    // reaching a broker.
                    if (devInfo.offerPQueue(nodn, snmpRequest)) {
                        neednotify = true;
                        snmpRequest.setPriorityTime(System.currentTimeMillis());
                    } else {
                        finishedAsTooBusy(snmpRequest);
                    }

                    if (neednotify) {
                        LOGGER.info("Scheduler scheduled. ip={}, dn={}, snmpRequest id={}, getStrategy={}",
                            snmpRequest.getNeparam().getIp(), snmpRequest.getDn(), snmpRequest.getId(),
                            snmpRequest.getGetStrategy());
                        LOGGER.debug("id{} - scheduled {}", snmpRequest.getId(), snmpRequest);

                        snmpRequest.setMarker("scheduled");
                        // The counters are raised before the notify so the woken broker sees the
                        // queued work.
                        devInfo.getQrs().incrementAndGet();
                        waitBroke[devInfo.getGroupId()].incrementAndGet();

                        synchronized (allBusy[devInfo.getGroupId()]) {
                            allBusy[devInfo.getGroupId()].notifyAll();
                        }
                    }

                    // stat
                    snmpRequest.setSchedulerWait(start - snmpRequest.getCreatTime());
                    snmpRequest.setSchedulerCost(System.currentTimeMillis() - start);
                } catch (InterruptedException e) {
                    LOGGER.error(Thread.currentThread().getName(), e);
                    Thread.currentThread().interrupt();
                    return;
                }

                // Statistics are checked after each scheduled request, so nothing is printed while
                // no requests arrive.
                observeStat();
            }
        }

        /**
         * At most one print per minute across all schedulers; the timestamp advances even when the
         * level setting disables printing.
         */
        private void observeStat() {
            boolean print = false;
            synchronized (obsStatLock) {
                long t = System.currentTimeMillis() - lastStatTs;
                if (t > MIN_INTERVAL_TIME) {
                    print = true;
                    lastStatTs = System.currentTimeMillis();
                }
            }

            if (print) {
                int level = Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpLevel());
                if (level > 0) {
                    printStatInfo();
                }
            }
        }

        /**
         * One row per known device, plus a list of in-flight requests for busy devices. Lost
         * percent is timeout × 100 / (netcount + timeout) with integer division: 90 responses and
         * 10 timeouts give 10, and a zero total gives 0.
         */
        private void printStatInfo() {
            StringBuilder sis = new StringBuilder();
            StringBuilder csr = new StringBuilder();

            sis.append("\n>>>>>>>> snmp info statistics for all devices >>>>>>>>\n");
            csr.append("\n>>>>>>>> current snmp requests >>>>>>>>\n");

            Formatter formatter = new Formatter(sis, Locale.US);
            String rowFormat = "%32s %16s %6s %10s %5s %5s %5s %5s %5s %16s %16s %16s %16s %8s %12s %16s %16s%n";
            formatter
                .format(rowFormat, "dn", "ip", "online", "offline(n)", "busy", "pq(n)", "uq(n)", "nq(n)", "sq(n)",
                    "reqcount(n)", "discard(n)", "netcount(n)", "timeout(n)", "lost(%)", "maxretry(n)",
                    "maxreqcosts(ms)", "maxnetcosts(ms)");

            Iterator<String> dnit = devInfoMap.keySet().iterator();
            while (dnit.hasNext()) {
                String thisdn = dnit.next();
                DevInfo di = safeDevInfo(thisdn);
                int percentBase = 100;
                long percent = (di.getNetcount() + di.getTimeout() == 0) ? 0
                    : ((di.getTimeout() * percentBase) / (di.getNetcount() + di.getTimeout()));

                formatter.format(rowFormat, thisdn, di.getIp(), di.isOnline(), di.getOffline(), di.getBusy(),
                    di.getPq().size(), di.getUq().size(), di.getNq().size(), di.getSq().size(), di.getReqcount(),
                    di.getDiscard(), di.getNetcount(), di.getTimeout(), percent, di.getMaxretry(),
                    di.getMaxreqcosts(), di.getMaxnetcosts());

                if (di.getBusy().get() > 0) {
                    for (SnmpRequest sr : di.getId2csr().values()) {
                        csr.append(sr).append('\n');
                    }
                }
            }

            LOGGER.info("sis: {}", sis.toString());
            LOGGER.info("csr: {}", csr.toString());
        }

        /**
         * Configured strategy 3 on versions other than 1 selects bulk with the configured
         * repetition count. Configured 1 selects cell get. Anything else selects line get-next, so
         * configured 3 with version 1 becomes 2.
         */
        private void setGetStrategy(SnmpRequest snmpRequest, Map<String, String> options) {
            int version = Integer.parseInt(options.get("version"));

            // 3: bulk get, 1: cell get, 2: line get next
            if (Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpDefGetStrategy())
                == 3 && version != 1) {
                snmpRequest.setGetStrategy(3);
                snmpRequest.setGetBulk(
                    Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpDefGetBulk()));
            } else if (Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpDefGetStrategy())
                == 1) {
                snmpRequest.setGetStrategy(1);
            } else {
                snmpRequest.setGetStrategy(2);
            }
        }
    }

    /**
     * Thread pool for async processing. One device one queue. Counter for all these threads.
     * <p/>
     * One device one waiting queue. file devInfoMap,snmpRequest
     */
    private final class AsyncDispatcher implements Runnable {
        @Override
        public void run() {
            LOGGER.debug("{} started", Thread.currentThread().getName());

            for (;;) {
                try {
                    dispatchingSemaphore.acquire();

                    SnmpRequest sr = pollDispQueue.poll();
                    if (sr == null) { // FIFO
                        sr = urgentlyDispQueue.poll();
                        if (sr == null) {
                            sr = normallyDispQueue.poll();
                            if (sr == null) {
                                sr = slowlyDispQueue.poll();
                            }
                        }
                    }

                    if (sr != null) {
                        sr.setMarker("dispatching");

                        try {
                            Future<?> future = dispatchingSvc.submit(new DispatchingCallable(sr));
                            LOGGER.debug("submit dispatching, snmp id={}, running state={}", sr.getId(),
                                future.isDone());
                        } catch (RejectedExecutionException e) {
                            LOGGER.error("id{} - dispatching failed", sr.getId());
                            LOGGER.error(String.valueOf(sr.getId()), e);
                            // When the pool rejects the task, the request is processed on this
                            // dispatcher thread so its caller still gets the result.
                            new DispatchingCallable(sr).call();
                        }
                    } else {
                        LOGGER.error("dispatching nothing");
                    }
                } catch (InterruptedException e) {
                    LOGGER.error(Thread.currentThread().getName(), e);
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Asych processing an SnmpRecord.
     */
    private final class DispatchingCallable implements Callable<String> {
        private final SnmpRequest snmpRequest;

        @Override
        public String call() {
            long start = System.currentTimeMillis();
            LOGGER.info("snmp dispatch start. id{}", snmpRequest.getId());

            try {
                snmpRequest.setMarker("preprocessing");
                SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

                switch (snmpRequest.getType()) {
                    case 1:
                    case 5:
                        SnmpUtils.INSTANCE.dispatchingGet(snmpRequest, snmpResp);
                        break;

                    case 2:
                    case 6:
                        SnmpUtils.INSTANCE.dispatchingGetNext(snmpRequest, snmpResp);
                        break;

                    case 3:
                    case 7:
                        SnmpUtils.INSTANCE.dispatchingGetTable(snmpRequest, snmpResp);
                        break;

                    case 4:
                    case 8:
                        // do nothing
                        LOGGER
                            .debug("id{} - processed data: no need", snmpRequest.getId());
                        break;
                    default:
                        break;
                }
            } finally {
                snmpRequest.setMarker("preprocessed");
                dispatching(snmpRequest);
                snmpRequest.setDispatchWait(start - snmpRequest.getDisQueueTime());
                snmpRequest.setDispatchCost(System.currentTimeMillis() - start);

                printPerformStat(snmpRequest);
            }

            return null;
        }

        /**
         * Constructor.
         *
         * @param snmpRequest the SnmpRecord to construct
         */
        DispatchingCallable(SnmpRequest snmpRequest) {
            this.snmpRequest = snmpRequest;
        }
    }

    /**
     * print all performance stat info.
     *
     * @param snmpRequest the SnmpRecord to stat
     */
    private void printPerformStat(SnmpRequest snmpRequest) {
        // Reports the request's group and that group's device count along with its own timings,
        // then logs how busy each pool is.
        int borId = safeDevInfo(snmpRequest.getDn()).getGroupId();
        int borMapSize = safeDevGroupMap(borId).size();
        snmpRequest.printPerformStat(borId, borMapSize);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(
                "current active threads' number:brokersSvcCount={}/{},brokingSvcCount={}/{},"
                    + "schedulerSvcCount={}/{},conSendSvcCount={}/{},trackerTimerCount={}/{},dispatchingSvcCount={}/{},dispatcherSvcCount={}/{}",
                brokersSvc.getActiveCount(), brokersSvc.getMaximumPoolSize(),
                ((ThreadPoolExecutor) brokingSvc).getActiveCount(),
                ((ThreadPoolExecutor) brokingSvc).getMaximumPoolSize(), schedulerSvc.getActiveCount(),
                schedulerSvc.getMaximumPoolSize(), ((ThreadPoolExecutor) conSendSvc).getActiveCount(),
                ((ThreadPoolExecutor) conSendSvc).getMaximumPoolSize(),
                ((ThreadPoolExecutor) trackerTimer).getActiveCount(),
                ((ThreadPoolExecutor) trackerTimer).getMaximumPoolSize(),
                ((ThreadPoolExecutor) dispatchingSvc).getActiveCount(),
                ((ThreadPoolExecutor) dispatchingSvc).getMaximumPoolSize(), dispatcherSvc.getActiveCount(),
                dispatcherSvc.getMaximumPoolSize());
        }
    }

    /**
     * Create new Snmp session. One per snmp request.
     */
    private void createSnmpSession(SnmpRequest snmpRequest) {
        // A retried request reuses its open session and target, because only doFinish closes them.
        if (snmpRequest.getSnmpSession() != null) {
            return;
        }

        TransportMapping<?> transport = null;
        int port = 0;
        try {
            String ip = EntCommonUtils.resolveBindIp();
            // Each session binds its own UDP port from the port manager; closeSnmpSession or the
            // failure path below gives it back.
            port = SnmpListeningPortManager.getInstance().poll();
            transport = SnmpUtils.INSTANCE.createTransportMapping(ip, port);
            transport.listen();
            LOGGER.info("udp transport mapping. ip: {}, port: {}", ip, port);

            Snmp snmpSession = new Snmp(transport);
            snmpRequest.setSnmpSession(snmpSession);
            snmpRequest.setListeningPort(port);

            // Without a target the session is closed at once, leaving it null, so doSend reports
            // "get session fail".
            Target target = TypeHelper.options2Target(snmpRequest);
            if (target != null) {
                snmpRequest.setTarget(target);
            } else {
                LOGGER.error("cant get target for {}, close session", snmpRequest.getNeparam().getIp());
                closeSnmpSession(snmpRequest);
            }
        } catch (IOException e) {
            // A failed bind or listen closes the transport, returns the port and leaves no session
            // behind.
            LOGGER.error("snmp failed to listen", e);
            closeTransportMapping(transport);
            releaseListenPort(port);
            snmpRequest.setSnmpSession(null);
            snmpRequest.setListeningPort(0);
        }
    }

    private void releaseListenPort(int port) {
        // Port 0 means none was taken.
        if (port != 0) {
            SnmpListeningPortManager.getInstance().offer(port);
        }
    }

    private void closeTransportMapping(TransportMapping<?> transport) {
        try {
            if (transport != null) {
                transport.close();
            }
        } catch (IOException ioExp) {
            LOGGER.error("failed to close transport", ioExp);
        }
    }

    /**
     * Applies only to v3 requests that have both a user name and an engine id. It zeroes boots,
     * time, time difference and last received time in the session's USM time table for that
     * engine.
     */
    private void removeEngineTime(SnmpRequest snmpRequest) {
        if (snmpRequest.getV3UserName() == null || snmpRequest.getV3EngineId() == null) {
            return;
        }

        USM usm = snmpRequest.getSnmpSession().getUSM();
        UsmTimeEntry usmTimeEntry = usm.getTimeTable().getEntry(snmpRequest.getV3EngineId());

        if (usmTimeEntry != null) {
            printEngineTime(usmTimeEntry, "before remove");
            usmTimeEntry.setEngineBoots(0);
            usmTimeEntry.setLatestReceivedTime(0);
            usmTimeEntry.setEngineTime(0);
            usmTimeEntry.setTimeDiff(0);

            // Fetched again only to log the entry's state after the reset.
            usmTimeEntry = usm.getTimeTable().getEntry(snmpRequest.getV3EngineId());
            printEngineTime(usmTimeEntry, "after remove");
        }
    }

    private void printEngineTime(UsmTimeEntry usmTimeEntry, String logTag) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("{}:engineId={},engineBoots={}, latestReceiveTime={}, timeDiff={}",
                logTag, usmTimeEntry.getEngineID(), usmTimeEntry.getEngineBoots(),
                usmTimeEntry.getLatestReceivedTime(),
                usmTimeEntry.getTimeDiff());
        }
    }

    /**
     * Removes the request's v3 users and engine time from the session's USM, then closes the
     * session. The finally clears the session, target and engine id even if close fails, and the
     * port is returned only when a session existed.
     */
    private void closeSnmpSession(SnmpRequest snmpRequest) {
        if (snmpRequest.getSnmpSession() != null) {
            if (snmpRequest.getV3UserName() != null && snmpRequest.getV3EngineId() != null) {
                snmpRequest.getSnmpSession().getUSM()
                    .removeAllUsers(snmpRequest.getV3UserName(), snmpRequest.getV3EngineId());
                removeEngineTime(snmpRequest);
            }

            try {
                snmpRequest.getSnmpSession().close();
            } catch (IOException e) {
                LOGGER.error("failed to close snmp object", e);
            } finally {
                snmpRequest.setSnmpSession(null);
                snmpRequest.setTarget(null);
                snmpRequest.setV3EngineId(null);
            }

            releaseListenPort(snmpRequest.getListeningPort());
            snmpRequest.setListeningPort(0);
        }
    }

    /**
     * True means drop the response: no tracker is registered, or the timeout already claimed the
     * send.
     */
    private boolean cancelTracker(Tracker tracker) {
        return tracker == null || tracker.noneed(true);
    }

}
