/*
 * Queues NETCONF requests per device and dispatches them to thread pools under per-device and
 * global concurrency limits, through one shared singleton. submitNetconfReq files each request
 * into one of six queues on its device's DevInfo (long-session or ordinary, times three
 * priorities), raising the device's and its group's pending counts. start() launches one Scheduler
 * per group. Each Scheduler sleeps until its group has pending work, then takes at most one
 * admissible request per device and hands it to ReqProcess, which opens a session and sends the
 * operation. Replies travel through ResponseListener to ResParser; the ending paths call
 * netconfReqEnd, which frees the device slot and the global in-flight count and wakes any
 * scheduler waiting on either.
 */
package com.huawei.nce.collector.common.netconf.service;

import com.huawei.nce.collector.common.netconf.api.INetconfSession;
import com.huawei.nce.collector.common.netconf.api.IReplyListener;
import com.huawei.nce.collector.common.netconf.api.IRpcReply;
import com.huawei.nce.collector.common.netconf.common.SecLogConverter;
import com.huawei.nce.collector.common.netconf.entity.NetconfConfigInfo;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.entity.NetconfRequest;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.protocol.FilterType;
import com.huawei.nce.collector.common.netconf.util.NetconfSessionUtil;
import com.huawei.nce.collector.common.threadfactory.MyThreadFactory;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

public class NetconfReqScheduler {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfReqScheduler.class);

    /**
     * Read once at class initialisation; it sizes the lock and counter arrays, the number of
     * Scheduler threads and both worker pools. It must stay declared before INSTANCE: the
     * constructor's field initialisers unbox it, and a later declaration would leave it null at
     * that point.
     */
    private static final Integer GROUPNUM = NetconfConfigInfo.getInstance().getThreadRadix();

    // 单例模式
    private static final NetconfReqScheduler INSTANCE = new NetconfReqScheduler();

    /**
     * Timeout in milliseconds for a Scheduler's wait after a round in which no device yielded a
     * request, so the round is retried even without a notification.
     */
    private static final Long BUSY_WAITTIME = 500L;

    /**
     * Shared by all callers of genSessionId; it starts at 0, so the first id handed out is 1.
     */
    private static final AtomicLong SESSIONIDS = new AtomicLong(0);

    /**
     * Multiplier for the process and parser pools; with GROUPNUM 8 each pool gets 4 * 8 = 32
     * threads.
     */
    private static final int FIX_THREAD_POOL_SIZE = 4;

    /**
     * Number of trailing characters of a dn that calcGroupId reads to pick a group.
     */
    private static final int MIN_DN_LENGTH = 4;

    /**
     * One monitor per group. busyRelease and cdbBusyRelease notify it when a device slot frees up,
     * and that group's Scheduler waits on it for at most BUSY_WAITTIME.
     */
    private final Object[] allBusy = creatLockArray(GROUPNUM);// 通知组内有闲置后开始新一轮处理

    /**
     * Pending requests per group, each slot also used as that group's monitor. offerPriQueue
     * increments and notifies under the monitor, pollPriQueue decrements, and a Scheduler blocks
     * while its slot is zero or less.
     */
    private final AtomicInteger[] aqrs = creatGroupQrsArray(GROUPNUM);// 每组等待处理的请求数，分成多组以减少关键区域

    /**
     * Serialises group-list creation so each group id gets exactly one list.
     */
    private final Object devMapLock = new Object();

    /**
     * Makes lookup, creation, map insertion and group-list registration of a DevInfo one atomic
     * step, so a dn is added to its group list only once.
     */
    private final Object devInfoLock = new Object();

    // 所有请求同时处理的总数，单独存储，在最前面判断，不满足条件则阻塞
    private final AtomicInteger allParallel = new AtomicInteger(0);

    /**
     * <分组编号，设备列表>的映射表
     */
    private final ConcurrentMap<Integer, List<String>> devGroupMap = new ConcurrentHashMap<>();

    /**
     * <网元dn, 设备信息>的映射表
     */
    private final ConcurrentMap<String, DevInfo> devInfoMap = new ConcurrentHashMap<>();

    /**
     * 处理线程池
     */
    private ExecutorService processSvc;

    /**
     * 解析线程池
     */
    private ExecutorService parserSvc;

    public static NetconfReqScheduler getIns() {
        return INSTANCE;
    }

    /**
     * processSvc is assigned before any Scheduler is submitted because isBusy submits to it. The
     * scheduler pool is not kept in a field; its threads loop for the life of the process.
     */
    public void start() {
        processSvc = Executors.newFixedThreadPool(FIX_THREAD_POOL_SIZE * GROUPNUM,
                new MyThreadFactory("enterprise.netconf.process."));
        ExecutorService schedulerSvc = Executors.newFixedThreadPool(GROUPNUM,
                new MyThreadFactory("enterprise.netconf.scheduler."));
        // One Scheduler per group index 0..GROUPNUM-1; a rejected submission only logs, leaving
        // that group without a scheduler.
        for (int i = 0; i < GROUPNUM.intValue(); i++) {
            try {
                schedulerSvc.submit(new Scheduler(i));
            } catch (RejectedExecutionException e) {
                LOGGER.error("netconf start occur RejectedExecutionException", e);
            }
        }
        parserSvc = Executors.newFixedThreadPool(FIX_THREAD_POOL_SIZE * GROUPNUM,
                new MyThreadFactory("enterprise.netconf.parsersvc."));
    }

    /**
     * 为请求对象生成一个唯一的id标识该请求对象的生命周期
     *
     * @return Long
     */
    public Long genSessionId() {
        return SESSIONIDS.incrementAndGet();
    }

    /**
     * 提交管理请求到处理队列 需要保证请求不丢失
     *
     * @param request request
     * @throws NetconfException NetconfException
     */
    public void submitNetconfReq(NetconfRequest request) throws NetconfException {
        // A null or empty dn is logged and the request dropped without an exception, so the caller
        // is not told that it was not queued.
        if (StringUtils.isEmpty(request.getDn())) {
            LOGGER.error("[submitNetconfReq]nedn is null.");
            return;
        }
        // Creating the DevInfo here also registers the dn in its group list, which is what makes
        // the group's Scheduler start visiting it.
        DevInfo devInfo = safeDevInfo(request.getDn());
        // 入队
        devInfo.offerPriQueue(request);
    }

    /**
     * Each slot is its own AtomicInteger because it serves both as a counter and as a monitor for
     * wait/notify.
     */
    private AtomicInteger[] creatGroupQrsArray(int groupNum) {
        AtomicInteger[] qrsArray = new AtomicInteger[groupNum];
        for (int i = 0; i < groupNum; i++) {
            qrsArray[i] = new AtomicInteger(0);
        }
        return qrsArray;
    }

    /**
     * Distinct objects per group, so a notifyAll reaches only the Scheduler of the affected group.
     */
    private Object[] creatLockArray(int lockNum) {
        Object[] lock = new Object[lockNum];
        for (int i = 0; i < lockNum; i++) {
            lock[i] = new Object();
        }
        return lock;
    }

    // 某个请求结束处理
    private void netconfReqEnd(NetconfRequest request) {
        // Order of release: the device slot first (which wakes the group Scheduler), then the
        // session is closed, then the global in-flight count is lowered and Schedulers blocked on
        // it in isBusy are woken.
        safeDevInfo(request.getDn()).busyRelease(request.getReqSessionKey());
        NetconfSessionUtil.getIns().closeCurSession(request.getNetconfSession());
        allParallel.decrementAndGet();
        synchronized (allParallel) {
            allParallel.notifyAll();
        }
    }

    /**
     * 结束长会话请求，释放设备上的并发占用
     *
     * @param neDn          neDn
     * @param reqSessionKey reqSessionKey
     */
    public void longReqEnd(String neDn, Long reqSessionKey) {
        // Releases the long-session slot taken in checkReq; the counters drop only when
        // removeCacheKey returns true for the key.
        safeDevInfo(neDn).cdbBusyRelease(reqSessionKey);
    }

    private DevInfo safeDevInfo(String dn) {
        synchronized (devInfoLock) {
            DevInfo devInfo = devInfoMap.get(dn);
            if (devInfo == null) {
                devInfo = new DevInfo();
                devInfo.groupId = calcGroupId(dn);
                devInfoMap.put(dn, devInfo);
                List<String> groupList = safeDevGroupMap(devInfo.groupId);
                groupList.add(dn);
            }
            return devInfo;
        }
    }

    /**
     * Groups by the last four characters when they are numeric. With GROUPNUM 8, "NE=1234" gives
     * 1234 % 8 = 2. "AB12X" ends in "B12X", which is not numeric, so it gets 0, as does any dn
     * shorter than four characters. The result is always within 0..GROUPNUM-1.
     */
    private int calcGroupId(String dn) {
        int groupId = 0;
        if (StringUtils.isNotBlank(dn) && dn.length() >= MIN_DN_LENGTH) {
            String endStr = dn.substring(dn.length() - MIN_DN_LENGTH);
            if (StringUtils.isNumeric(endStr)) {
                groupId = Integer.parseInt(endStr) % GROUPNUM;
            }
        }
        return groupId;
    }

    /**
     * CopyOnWriteArrayList lets a Scheduler iterate a snapshot while new devices are added;
     * devices added mid-round are seen in the next round.
     */
    private List<String> safeDevGroupMap(int groupId) {
        synchronized (devMapLock) {
            return devGroupMap.computeIfAbsent(groupId, k -> new CopyOnWriteArrayList<>());
        }
    }

    /**
     * 调度类
     */
    private final class Scheduler implements Runnable {

        /**
         * Group index that this Scheduler serves; it selects its slots in aqrs and allBusy and its
         * device list.
         */
        final int scid;

        /**
         * Loops forever: wait for pending work in the group, make one pass over its devices, and
         * if nothing was dispatched, wait up to BUSY_WAITTIME for a slot to free up before the
         * next pass.
         */
        @Override
        public void run() {
            LOGGER.info("Scheduler {} started", scid);
            if (!checkScid()) {
                LOGGER.info("brokerId {} not in GROUPNUM {}, exit.", scid, GROUPNUM);
                return;
            }
            for (; ; ) {
                synchronized (aqrs[scid]) {
                    // The wait sits in a loop so that a wake-up with the count still at zero goes
                    // back to waiting.
                    while (aqrs[scid].get() <= 0) {
                        try {
                            aqrs[scid].wait();
                        } catch (InterruptedException e) {
                            LOGGER.warn("aqrs[{}].wait() occur InterruptedException", scid);
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                try {
                    boolean busy = true;
                    // The iterator is a snapshot of the group's device list taken at the start of
                    // the pass.
                    Iterator<String> dnit = safeDevGroupMap(scid).iterator();
                    // 逐一处理dn
                    busy = isBusy(busy, dnit);
                    // If a release notification arrives before this wait begins, it is missed; the
                    // timed wait then limits the delay to BUSY_WAITTIME.
                    synchronized (allBusy[scid]) {
                        if (busy) {
                            // 所有设备本轮都繁忙，则等到BUSY_WAITTIME后继续
                            try {
                                LOGGER.debug("{} all busy", scid);
                                allBusy[scid].wait(BUSY_WAITTIME);
                            } catch (InterruptedException e) {
                                LOGGER.error("allBusy[{}].wait(500l) occur InterruptedException", scid);
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    LOGGER.error(e.getMessage(), e);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
        }

        private boolean checkScid() {
            return scid < GROUPNUM && scid >= 0;
        }

        Scheduler(int scid) {
            this.scid = scid;
        }
    }

    /**
     * Returns false once any device in the pass yielded a request, and otherwise returns the value
     * passed in. Before each device it blocks while the global in-flight count is above the
     * configured limit; netconfReqEnd lowers the count and notifies.
     */
    private boolean isBusy(boolean busy, Iterator<String> dnit) {
        boolean flag = busy;
        while (dnit.hasNext()) {
            synchronized (allParallel) {
                while (allParallel.get() > NetconfConfigInfo.getInstance().getAllParallel()) {
                    try {
                        LOGGER.warn("allParallel reach the limit, wait, {}/{}", allParallel.get(), NetconfConfigInfo.getInstance().getAllParallel());
                        allParallel.wait();
                    } catch (InterruptedException e) {
                        LOGGER.warn("allDevParFull wait occur InterruptedException");
                        Thread.currentThread().interrupt();
                    }
                }
            }

            String thisdn = dnit.next();
            DevInfo devInfo = safeDevInfo(thisdn);
            // At most one request per device per pass, so devices in a group are served in turn
            // rather than one device draining first.
            NetconfRequest request = devInfo.pollPriQueue();
            if (request == null) {
                // 本设备无任务或处于繁忙状态
                continue;
            }
            flag = false;
            // Counted before the hand-off; netconfReqEnd performs the matching decrement when the
            // request finishes.
            allParallel.incrementAndGet();
            // 缓存临时密钥与设备的联系
            NetconfSessionUtil.getIns().cacheKeyDn(request.getReqSessionKey(), thisdn);
            // 本次处理此设备
            try {
                processSvc.submit(new ReqProcess(request));
            } catch (RejectedExecutionException e) {
                LOGGER.error(" Scheduler occur RejectedExecutionException", e);
            }
        }
        return flag;
    }

    // 应答处理、释放资源
    private class ResParser implements Runnable {

        final NetconfRequest request;

        final IRpcReply rsp;

        @Override
        public void run() {
            // A cancelled request is turned into an error result. A successful parse stores code
            // 0, a NetconfException stores its own code, and any other exception stores -1; the
            // reply's error infos and content are kept in each case.
            long start = System.currentTimeMillis();
            Long nsk = request.getReqSessionKey();
            try {
                if (request.isCancel()) {
                    LOGGER.warn("nsk{} - request is CANCELD, request={}", nsk, request);
                    throw new NetconfException(2000);
                }
                LOGGER.info("nsk{} - result parse start.", nsk);
                request.setResult(rsp.getErrorInfos(), 0, rsp.getContent());
            } catch (NetconfException e) {
                LOGGER.error("{}-{}", e.getMessage(), e.getErrorCode(), e);
                request.setResult(rsp.getErrorInfos(), e.getErrorCode(), rsp.getContent());
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                request.setResult(rsp.getErrorInfos(), -1, rsp.getContent());
            } finally {
                // In the finally block so the device slot, session and global count are released
                // whichever path the parse took.
                netconfReqEnd(request);
                long costTime = System.currentTimeMillis() - start;
                LOGGER.info("nsk{} - result parse end, cost {}ms, {}", nsk, costTime, request);
            }
        }

        ResParser(NetconfRequest request, IRpcReply rsp) {
            this.request = request;
            this.rsp = rsp;
        }
    }

    // 收应答
    private class ResponseListener implements IReplyListener {

        final NetconfRequest request;

        @Override
        public void onResponse(IRpcReply reply) {
            LOGGER.debug("nsk - onResponse");
            // 应答解析作为独立的任务，提交到解析线程池
            try {
                parserSvc.submit(new ResParser(request, reply));
            } catch (RejectedExecutionException e) {
                LOGGER.error(" onResponse occur RejectedExecutionException", e);
            }
        }

        @Override
        public void responseErr(NetconfException e) {
            LOGGER.error("{} - {}", e.getMessage(), e.getErrorCode(), e);
            request.setResult(null, e.getErrorCode(), null);
            netconfReqEnd(request);
            LOGGER.error("nsk - responseErr, end");
        }

        ResponseListener(NetconfRequest request) {
            this.request = request;
        }
    }

    private class ReqProcess implements Runnable {

        final NetconfRequest request;

        @Override
        public void run() {
            LOGGER.info("ReqProcess.run");
            long start = System.currentTimeMillis();
            Long nsk = request.getReqSessionKey();
            try {
                if (request.isCancel()) {
                    LOGGER.warn("nsk{} - request is CANCELD, request={}", nsk, request);
                    throw new NetconfException(2000);
                }
                // Time the request spent between its begin time and the moment a worker picked it
                // up.
                long waitTime = start - request.getBeginTime();
                LOGGER.info("nsk{} - request start, wait {}ms, {}", nsk, waitTime, request);
                // 构造xml串
                String xmlContent = null;
                String functionID = request.getFunctionID();
                // The XML body is only fetched when a function id is set; otherwise it stays null
                // and the senders that need a body throw.
                if (StringUtils.isNotBlank(functionID)) {
                    xmlContent = request.getXmlContent();
                    long buildXmlCostTime = System.currentTimeMillis() - start;
                    LOGGER.info("nsk{} - build xml end, cost {}ms", nsk, buildXmlCostTime);
                }
                // The XML is passed through SecLogConverter and logged only at debug level.
                if (LOGGER.isDebugEnabled() && xmlContent != null) {
                    LOGGER.debug("nsk{} - build xmlContent is {}", nsk, SecLogConverter.getIns().convertXml(xmlContent));
                }
                // 发送
                sendRequest(xmlContent);
            } catch (NetconfException e) {
                LOGGER.error("{} - {}", e.getMessage(), e.getErrorCode(), e);
                request.setResult(null, e.getErrorCode(), null);
                netconfReqEnd(request);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                request.setResult(null, -1, null);
                netconfReqEnd(request);
            }
            long requestCostTime = System.currentTimeMillis() - start;
            LOGGER.info("nsk{} - request end, cost {}ms, {}", nsk, requestCostTime, request);
        }

        /**
         * The session is stored on the request so that netconfReqEnd can close it later. A CONTEST
         * request only tests the connection and completes at once with code 0, without sending any
         * RPC.
         */
        private void sendRequest(String xmlContent) throws NetconfException {
            if (request.isCancel()) {
                LOGGER.warn("request is CANCELD, request={}", request);
                throw new NetconfException(2000);
            }
            INetconfSession session = NetconfSessionUtil.getIns().getNetconfSession(request.getNeparam(),
                    request.getReqSessionKey());
            request.setNetconfSession(session);
            if (NetconfReqParam.OperTypeEnum.CONTEST.equals(request.getOperType())) {
                request.setResult(null, 0, null);
                netconfReqEnd(request);
                LOGGER.info("netconf connect OK!");
            } else {
                execCmd(session, xmlContent, new ResponseListener(request));
            }
        }

        /**
         * DELETE, REPLACE, MERGE and CUSTOM all go through edit-config. Any other operation type
         * throws, and run() turns that into an error result.
         */
        private void execCmd(INetconfSession session, String xmlContent, IReplyListener listener) throws NetconfException {
            switch (request.getOperType()) {
                case GET:
                    sendGet(session, xmlContent, listener);
                    break;
                case GETCONFIG:
                    sendGetConfig(session, xmlContent, listener);
                    break;
                case DELETE:
                case REPLACE:
                case MERGE:
                case CUSTOM:
                    sendEditConfig(session, xmlContent, listener);
                    break;
                case ACTION:
                    sendAction(session, xmlContent, listener);
                    break;
                case COMMIT:
                    sendCommit(session, listener);
                    break;
                case CONFIRMCOMMIT:
                    sendConfirmCommit(session, listener);
                    break;
                case ROLLBACK:
                    sendRollback(session, listener);
                    break;
                case DISCARDCHANGES:
                    sendDiscardChanges(session, listener);
                    break;
                case RPCOPER:
                    simpleRpcSend(session, xmlContent, listener);
                    break;
                default:
                    throw new NetconfException(2002);
            }
        }

        /**
         * Sends a get with a subtree filter built from the XML and the request's RPC argument; a
         * null body throws before anything is sent.
         */
        private void sendGet(INetconfSession session, String xmlContent, IReplyListener listener)
                throws NetconfException {
            if (null != xmlContent) {
                session.get(FilterType.SUBTREE, xmlContent, true, request.getRpcArg(), listener);
            } else {
                throw new NetconfException(2004);
            }
        }

        private void sendGetConfig(INetconfSession session, String xmlContent, IReplyListener listener)
                throws NetconfException {
            if (null != xmlContent) {
                NetconfReqParam.TargetSetTypeEnum targetType = getTargetType(request.getTargetSetType());
                session.getConfig(targetType, FilterType.SUBTREE, xmlContent, true, listener);
            } else {
                throw new NetconfException(2004);
            }
        }

        /**
         * Only MERGE uses the request's default operation; DELETE, REPLACE and CUSTOM send NONE.
         */
        private void sendEditConfig(INetconfSession session, String xmlContent, IReplyListener listener)
                throws NetconfException {
            if (null != xmlContent) {
                NetconfReqParam.TargetSetTypeEnum targetType = getTargetType(request.getTargetSetType());
                NetconfReqParam.OperationTypeEnum defType;
                if (NetconfReqParam.OperTypeEnum.MERGE.equals(request.getOperType())) {
                    defType = request.getDefaultOperation();
                } else {
                    defType = NetconfReqParam.OperationTypeEnum.NONE;
                }
                session.editConfig(targetType, defType, request.getErrorOperation(), xmlContent, listener);
            } else {
                throw new NetconfException(2004);
            }
        }

        private void simpleRpcSend(INetconfSession session, String xmlContent, IReplyListener listener)
                throws NetconfException {
            if (null != xmlContent) {
                session.simpleRpcSend(xmlContent, listener);
            } else {
                throw new NetconfException(2004);
            }
        }

        private void sendAction(INetconfSession session, String xmlContent, IReplyListener listener)
                throws NetconfException {
            if (null != xmlContent) {
                session.executeAction(xmlContent, listener);
            } else {
                throw new NetconfException(2004);
            }
        }

        private void sendCommit(INetconfSession session, IReplyListener listener) throws NetconfException {
            session.commit(listener);
        }

        /**
         * Unlike sendCommit, this passes the request's confirm timeout together with a true flag.
         */
        private void sendConfirmCommit(INetconfSession session, IReplyListener listener) throws NetconfException {
            session.commit(request.getConfirmTimeout(), true, listener);
        }

        private void sendRollback(INetconfSession session, IReplyListener listener) throws NetconfException {
            session.rollback(listener);
        }

        private void sendDiscardChanges(INetconfSession session, IReplyListener listener) throws NetconfException {
            session.discardChanges(listener);
        }

        /**
         * Returns the same constant for the five known targets; null or any other value yields
         * null, which is passed on to the session unchanged.
         */
        private NetconfReqParam.TargetSetTypeEnum getTargetType(NetconfReqParam.TargetSetTypeEnum targetSetType) {
            if (targetSetType != null) {
                switch (targetSetType) {
                    case RDB:
                        return NetconfReqParam.TargetSetTypeEnum.RDB;
                    case CDB:
                        return NetconfReqParam.TargetSetTypeEnum.CDB;
                    case STARTUP:
                        return NetconfReqParam.TargetSetTypeEnum.STARTUP;
                    case URL:
                        return NetconfReqParam.TargetSetTypeEnum.URL;
                    case CHECKPOINT:
                        return NetconfReqParam.TargetSetTypeEnum.CHECKPOINT;
                    default:
                        break;
                }
            }
            return null;
        }

        ReqProcess(NetconfRequest request) {
            this.request = request;
        }
    }

    /**
     * Per-device state: six FIFO queues, a count of queued requests, a count of in-flight requests
     * and a count of in-flight long-session requests. It is created only by safeDevInfo.
     */
    private final class DevInfo {

        /**
         * Ordinary (non-long-session) URGENTLY requests; the other five queues follow the same
         * split by session type and priority.
         */
        private final Queue<NetconfRequest> uq = new ConcurrentLinkedQueue<>();

        private final Queue<NetconfRequest> nq = new ConcurrentLinkedQueue<>();

        private final Queue<NetconfRequest> sq = new ConcurrentLinkedQueue<>();

        private final Queue<NetconfRequest> luq = new ConcurrentLinkedQueue<>();

        private final Queue<NetconfRequest> lnq = new ConcurrentLinkedQueue<>();

        private final Queue<NetconfRequest> lsq = new ConcurrentLinkedQueue<>();

        // 该设备上等待处理的命令数
        private final AtomicInteger qrs = new AtomicInteger(0);

        // 该设备上处理中的数量
        private final AtomicInteger busy = new AtomicInteger(0);

        // 该设备上进行长会话请求的数量
        private final AtomicInteger cbusy = new AtomicInteger(0);

        /**
         * Assigned by safeDevInfo right after construction; it selects this device's slots in aqrs
         * and allBusy.
         */
        private Integer groupId = 0;

        /**
         * When checkCachedKey returns true, the busy slot is kept here; it is then released by
         * cdbBusyRelease, which decrements busy as well.
         */
        void busyRelease(Long reqSessionKey) {
            if (!NetconfSessionUtil.getIns().checkCachedKey(reqSessionKey)) {
                busy.decrementAndGet();
                synchronized (allBusy[groupId]) {
                    allBusy[groupId].notifyAll();
                }
            }
        }

        /**
         * Decrements cbusy and busy, matching the two increments checkReq makes when it admits a
         * new long-session request.
         */
        void cdbBusyRelease(Long reqSessionKey) {
            if (NetconfSessionUtil.getIns().removeCacheKey(reqSessionKey)) {
                cbusy.decrementAndGet();
                busy.decrementAndGet();
                synchronized (allBusy[groupId]) {
                    allBusy[groupId].notifyAll();
                }
            }
        }

        /**
         * Checks queues in priority order, long-session before ordinary within each priority: luq,
         * uq, lnq, nq, lsq, sq. Only the head of each queue is checked, so an inadmissible head
         * holds back the rest of its queue. peek then poll return the same element because only
         * this device's group Scheduler calls this method.
         */
        NetconfRequest pollPriQueue() {
            NetconfRequest request = null;
            // Skips all six queue checks when the device has nothing queued.
            if (qrs.get() > 0) {
                request = checkReq(luq.peek()) ? luq.poll() : null;
                if (request == null) {
                    request = checkReq(uq.peek()) ? uq.poll() : null;
                }
                if (request == null) {
                    request = checkReq(lnq.peek()) ? lnq.poll() : null;
                }
                if (request == null) {
                    request = checkReq(nq.peek()) ? nq.poll() : null;
                }
                if (request == null) {
                    request = checkReq(lsq.peek()) ? lsq.poll() : null;
                }
                if (request == null) {
                    request = checkReq(sq.peek()) ? sq.poll() : null;
                }
                // A request taken here lowers both the device count and the group count that its
                // Scheduler waits on.
                if (request != null) {
                    qrs.decrementAndGet();
                    // 对应的分组上的等待处理请求数量也减1
                    aqrs[groupId].decrementAndGet();
                }
            }

            return request;
        }

        /**
         * Admission takes a slot as a side effect, so a true result must be followed by the poll.
         * A long-session request whose session has already started passes without taking a slot. A
         * new long-session request needs both cbusy below the long-session limit and busy below
         * the device limit. An ordinary request needs only busy below the device limit: with a
         * limit of 2 and busy at 2 it is refused.
         */
        boolean checkReq(NetconfRequest request) {
            if (request == null) {
                return false;
            }
            if (request.isUseLongSession()) {
                if (!NetconfSessionUtil.getIns().checkStartSession(request.getReqSessionKey())) {
                    // 还未进行过长会话连接的请求需要判断当前是否满足该设备的并发数限制
                    if ((cbusy.get() >= NetconfConfigInfo.getInstance().getDevLongParallel())
                            || (busy.get() >= NetconfConfigInfo.getInstance().getDevParallel())) {
                        return false;
                    }
                    // 放行
                    cbusy.incrementAndGet();
                    busy.incrementAndGet();
                    NetconfSessionUtil.getIns().startSession(request.getReqSessionKey());
                }
                return true;
            }
            if (busy.get() >= NetconfConfigInfo.getInstance().getDevParallel()) {
                return false;
            }

            busy.incrementAndGet();
            return true;
        }

        /**
         * The queues are unbounded ConcurrentLinkedQueues, whose offer returns true, so put is
         * false only when the priority matches none of the three cases. In that case the request
         * is rejected with an exception.
         */
        void offerPriQueue(NetconfRequest request) throws NetconfException {
            boolean put;
            if (request.isUseLongSession()) {
                put = offerLongReq(request);
            } else {
                put = offerReq(request);
            }
            if (put) {
                // The device count is raised before the group is notified, so a Scheduler woken by
                // notifyAll finds the request already counted on the device.
                qrs.incrementAndGet();
                synchronized (aqrs[groupId]) {
                    // 对应的分组上的等待处理请求数量加1
                    aqrs[groupId].incrementAndGet();
                    aqrs[groupId].notifyAll();
                }
            } else {
                // 入队失败
                LOGGER.error("prority queue is full, {}", request.getPriority());
                throw new NetconfException(2001, "prority queue is full");
            }
        }

        /**
         * Long-session requests go to the l-prefixed queues by priority; any other priority leaves
         * put false.
         */
        private boolean offerLongReq(NetconfRequest request) {
            boolean put = false;
            switch (request.getPriority()) {
                case URGENTLY:
                    put = luq.offer(request);
                    break;
                case NORMALLY:
                    put = lnq.offer(request);
                    break;
                case SLOWLY:
                    put = lsq.offer(request);
                    break;
                default:
                    break;
            }
            return put;
        }

        /**
         * Ordinary requests go to uq, nq or sq by priority; any other priority leaves put false.
         */
        private boolean offerReq(NetconfRequest request) {
            boolean put = false;
            switch (request.getPriority()) {
                case URGENTLY:
                    put = uq.offer(request);
                    break;
                case NORMALLY:
                    put = nq.offer(request);
                    break;
                case SLOWLY:
                    put = sq.offer(request);
                    break;
                default:
                    break;
            }
            return put;
        }
    }
}
