/*
 * Sends NETCONF requests to the shared NetconfReqScheduler and turns their responses into one
 * NetconfOperResultCbb per batch, either blocking the caller (submitNetconfTask) or pushing
 * results from a 5-second timer to SubscriptionStatusMgr (doNetconfOperTask). Each request gets a
 * session key: a positive key from the caller marks a long session, otherwise a new key is
 * generated and cached in NetconfSessionUtil. Timer tasks poll each request's result, remove
 * finished requests from a shared list and raise alarms on failures or timeouts. When a batch is
 * done, the cached session keys in the batch's model list are closed and the scheduler is told the
 * long request ended.
 */
package com.huawei.nce.collector.common.netconf.service;

import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.netconf.entity.NetConfResp;
import com.huawei.nce.collector.common.netconf.entity.NetconfModel;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.entity.NetconfRequest;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.model.NcfOperRstCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfOperResultCbb;
import com.huawei.nce.collector.common.netconf.util.NetconfSessionUtil;
import com.huawei.nce.collector.common.netconf.util.SubscriptionStatusMgr;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Singleton that keeps no per-call state in fields; every call builds its own lists, which it
 * shares only with the timer task it starts.
 */
public final class NetconfServiceImpl {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfServiceImpl.class);

    private static final NetconfServiceImpl INSTANCE = new NetconfServiceImpl();

    /**
     * Passed as both module arguments of every alarm raised here.
     */
    private static final String ALARM_MODULE = "Report netconf";

    private NetconfServiceImpl() {

    }

    public static NetconfServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * netconf操作任务入口,同步方式
     *
     * @throws NetconfException
     */
    public NetconfOperResultCbb submitNetconfTask(List<NetconfReqParam> operParam) throws NetconfException {
        // The built list is index-aligned with operParam, so index i below addresses the same
        // request in both.
        List<NetconfRequest> requests = buildNetconfRequest(operParam);
        List<NetconfModel> models = new ArrayList<>(requests.size());
        for (int i = 0; i < requests.size(); i++) {
            NetconfRequest request = requests.get(i);
            // Only requests with generated keys go into models, so only their session caches are
            // closed afterwards; caller-supplied keys are left open.
            if (operParam.get(i).getRequestSessionKey() <= 0) {
                NetconfModel model = new NetconfModel();
                model.setReqParam(operParam.get(i));
                model.setRequest(request);
                models.add(model);
            }
            NetconfReqScheduler.getIns().submitNetconfReq(request);
        }


        // Blocks until every request has a result or about 30000 ms have passed.
        List<NetconfOperResultCbb> result = waitAndGetRequestResult(requests);
        doEendSerialOperation(models);
        // Both the completed path and the timeout path return a one-element list, so index 0 holds
        // the whole outcome.
        return result.get(0);
    }

    /**
     * A Timer thread drains requests once per second after a one-second delay, while the calling
     * thread checks the latch every 100 ms; the two share requests, allResults and results.
     */
    private List<NetconfOperResultCbb> waitAndGetRequestResult(final List<NetconfRequest> requests) {
        final Timer timer = new Timer();
        final int delayTime = 1000;
        final int periodTime = 1000;

        final long longestWaitTime = 30 * 1000L;

        final long startTime = System.currentTimeMillis();

        final List<NetconfOperResultCbb> results = new ArrayList<>(requests.size());

        // A latch of count 1 is released once, by the tick that drains the last request.
        final AtomicReference<CountDownLatch> downLatchAtomicReference = new AtomicReference<>();
        downLatchAtomicReference.set(new CountDownLatch(1));

        final List<NetConfResp> allResults = new ArrayList<>(requests.size());

        // Read before the timer starts removing entries, so requests must hold at least one
        // element here.
        final List<String> operationId = requests.get(0).getOperationIds();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // The tick after the one that aggregates the results sees the emptied list and
                // stops the timer thread.
                if (CollectionUtils.isEmpty(requests)) {
                    timer.cancel();
                } else {
                    long currentTime = System.currentTimeMillis();

                    waitRequestResult(allResults, currentTime, requests);

                    // Responses are collected across ticks. One aggregated result is made once
                    // every request has finished, with a single countDown.
                    if (requests.isEmpty()) {
                        // genetateNetconfRes also empties allResults while converting it.
                        NetconfOperResultCbb netconfOperResultCbb = genetateNetconfRes(allResults, operationId);
                        results.add(netconfOperResultCbb);
                        downLatchAtomicReference.get().countDown();
                    }

                }
            }
        }, delayTime, periodTime);

        final int sleepTime = 100;
        // Leaves the loop once the latch reaches zero or 30000 ms have elapsed since startTime.
        while (downLatchAtomicReference.get() != null
                && (downLatchAtomicReference.get().getCount() > 0 && System.currentTimeMillis() - startTime < longestWaitTime)) {
            try {
                TimeUnit.MILLISECONDS.sleep(sleepTime);
            } catch (InterruptedException e) {
                LOGGER.error("Wait some time exception!", e);
            }
        }

        // Decided by elapsed time, not by the latch, so once more than 30000 ms have passed the
        // fail result replaces anything gathered.
        if ((System.currentTimeMillis() - startTime) > longestWaitTime) {
            LOGGER.error("Receive subscription timeout!");
            return genNetconfTimeoutResult(operationId);
        }

        return results;

    }


    /**
     * Builds a single fail entry with no device IP, carrying the batch's operation IDs.
     */
    private List<NetconfOperResultCbb> genNetconfTimeoutResult(List<String> operationId) {
        List<NcfOperRstCbb> params = new ArrayList<>(1);

        NcfOperRstCbb ncfOperRstCbb = new NcfOperRstCbb();
        ncfOperRstCbb.setDescription("Receive subscription result timeout,more than 30s");
        ncfOperRstCbb.setStatus("fail");
        params.add(ncfOperRstCbb);


        NetconfOperResultCbb netconfOperResultCbb = new NetconfOperResultCbb();
        netconfOperResultCbb.setParams(params);

        netconfOperResultCbb.setOperationIds(operationId);
        List<NetconfOperResultCbb> results = new ArrayList<>(1);

        results.add(netconfOperResultCbb);
        return results;
    }

    /**
     * For each still-pending request, a stored response or a synthetic timeout response moves it
     * into the result list. Example: a request that began at 0 with no response is timed out on a
     * tick at 31000, because 31000 > 30000.
     */
    private void waitRequestResult(List<NetConfResp> result, long currentTime, List<NetconfRequest> reqs) {
        NetConfResp tmpRsp;
        int reqTimeout = 30 * 1000;
        Iterator<NetconfRequest> iterator = reqs.iterator();

        while (iterator.hasNext()) {
            NetconfRequest request = iterator.next();
            tmpRsp = request.getResult();

            if (currentTime - request.getBeginTime() > reqTimeout
                    && null == tmpRsp) {
                tmpRsp = getTimeoutNetConfResp(request);
                LOGGER.info("Subscription has timeout,result is:{}", tmpRsp.toString());
            }
            if (null != tmpRsp) {
                dealNormalRequest(request, tmpRsp, result);
                // Removing through the iterator shrinks the caller's list, which is how
                // waitAndGetRequestResult sees that every request has finished.
                iterator.remove();
            }
        }

    }

    /**
     * Records the response and raises a subscription-failed alarm only for a non-zero return code.
     */
    private void dealNormalRequest(NetconfRequest request, NetConfResp tmpRsp, List<NetConfResp> result) {
        result.add(tmpRsp);
        LOGGER.info("Request result is:{}", tmpRsp.toString());
        if (0 != tmpRsp.getReturnCode()) {
            reportAlarmMsg(request.getNeparam().getIp(), tmpRsp);
        }
    }

    private void reportAlarmMsg(String ip, NetConfResp tmpRsp) {
        String alarmMessage = "AlarmMessage=NetConf subscription failed:" + tmpRsp.getRpcReply() + ", DeviceIp=" + ip;
        String errorMessage = UniCollectAlarmUtil.getInstance().alarm(UnicollectAlarmEnum.NETCONF_SUBSCRIPTION_FAILED_ALARM,
                alarmMessage, ALARM_MODULE, ALARM_MODULE);
        checkErrorMessage(errorMessage);
    }

    /**
     * The timeout alarm is raised here; return code 0 keeps dealNormalRequest from raising a
     * second one for the same request.
     */
    private NetConfResp getTimeoutNetConfResp(NetconfRequest request) {
        NetConfResp tmpRsp;
        tmpRsp = new NetConfResp();
        tmpRsp.setNeparam(request.getNeparam());
        tmpRsp.setErrorMessageRemote("netconf request timeout.");
        tmpRsp.setReturnCode(0);

        reportAlarmMsg(request.getNeparam().getIp(), tmpRsp);

        return tmpRsp;
    }

    /**
     * netconf操作任务入口
     *
     * @throws NetconfException
     */
    public void doNetconfOperTask(List<NetconfReqParam> operParam) throws NetconfException {
        List<NetconfRequest> reqs = new ArrayList<>(10);
        List<NetconfModel> models = new ArrayList<>(10);
        for (NetconfReqParam netconfReqParam : operParam) {
            long reqKey = netconfReqParam.getRequestSessionKey();

            // Same key rule as buildNetconfRequest, but here every request, including those with
            // caller keys, is added to models and later closed.
            NetconfRequest request = new NetconfRequest(netconfReqParam, reqKey > 0 ? Long.valueOf(reqKey) : serialOperation());
            request.setUseLongSession(reqKey > 0);
            reqs.add(request);
            NetconfModel model = new NetconfModel();
            model.setReqParam(netconfReqParam);
            model.setRequest(request);
            models.add(model);
            NetconfReqScheduler.getIns().submitNetconfReq(request);
        }
        // Returns at once; results reach SubscriptionStatusMgr from the timer thread.
        sendNetconfOperResultTimer(reqs, models);
    }

    private List<NetconfRequest> buildNetconfRequest(List<NetconfReqParam> operParam) {
        List<NetconfRequest> reqs = new ArrayList<>(operParam.size());
        for (NetconfReqParam netconfReqParam : operParam) {
            long reqKey = netconfReqParam.getRequestSessionKey();

            NetconfRequest request = new NetconfRequest(netconfReqParam, reqKey > 0 ? Long.valueOf(reqKey) : serialOperation());
            request.setUseLongSession(reqKey > 0);
            reqs.add(request);
        }

        return reqs;
    }

    /**
     * closeCache yields the device DN bound to the key; only when one is returned is the scheduler
     * told that the long request ended.
     */
    private void doEendSerialOperation(List<NetconfModel> models) {
        for (NetconfModel model : models) {
            Long reqSessionKey = model.getRequest().getReqSessionKey();
            String neDn = NetconfSessionUtil.getIns().closeCache(reqSessionKey);
            if (neDn != null) {
                NetconfReqScheduler.getIns().longReqEnd(neDn, reqSessionKey);
            }
            LOGGER.info("End to do serialOperation, neDn={}", neDn);
        }
    }

    /**
     * Generates a fresh session key and caches it in NetconfSessionUtil before returning it.
     */
    public Long serialOperation() {
        return getaLong();
    }

    private Long getaLong() {
        Long sessionId = getReqSessionKey();
        NetconfSessionUtil.getIns().cacheKey(sessionId);
        LOGGER.info("Start to do serialOperation");
        return sessionId;
    }

    private Long getReqSessionKey() {
        return NetconfReqScheduler.getIns().genSessionId();
    }


    /**
     * Every 5000 ms, after a first delay of 5000 ms, collects only the requests that finished
     * since the previous tick and sends them as one result. Example: with three requests, two done
     * by the first tick and one by the third, two separate results are sent.
     */
    public void sendNetconfOperResultTimer(final List<NetconfRequest> reqs, final List<NetconfModel> models) {
        final Timer timer = new Timer();
        final int timerLength = 5000;
        final int reqTimeout = 65 * 1000;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                NetConfResp tmpRsp;
                List<NetConfResp> result = new ArrayList<>();
                Iterator<NetconfRequest> it = reqs.iterator();
                // Read before any removal in this tick; once a tick empties reqs the timer is
                // cancelled, so no later tick runs.
                List<String> operationId = reqs.get(0).getOperationIds();
                long currentTime = System.currentTimeMillis();
                while (it.hasNext()) {

                    NetconfRequest req = it.next();
                    tmpRsp = req.getResult();

                    // reqTimeout here is 65000 ms. It is compared with the same
                    // elapsed time used in waitRequestResult.
                    if (currentTime - req.getBeginTime() > reqTimeout && null == tmpRsp) {
                        tmpRsp = new NetConfResp();
                        tmpRsp.setNeparam(req.getNeparam());
                        tmpRsp.setErrorMessageRemote("netconf request timeout.");
                        tmpRsp.setReturnCode(0);
                        String ip = req.getNeparam().getIp();

                        // A request-timeout alarm, distinct from the subscription-failed alarm
                        // used for non-zero return codes.
                        String alarmMessage = "AlarmMessage=NetConf request timeout，DeviceIp=" + ip;
                        String errorMessage = UniCollectAlarmUtil.getInstance().alarm(UnicollectAlarmEnum.NETCONF_REQUEST_TIMEOUT_ALARM,
                                alarmMessage, ALARM_MODULE, ALARM_MODULE);
                        checkErrorMessage(errorMessage);
                        LOGGER.info(tmpRsp.toString());
                    }
                    if (null != tmpRsp) {
                        it.remove();
                        result.add(tmpRsp);
                        LOGGER.info(tmpRsp.toString());
                        // Synthetic timeout responses carry code 0, so they are not alarmed a
                        // second time here.
                        if (0 != tmpRsp.getReturnCode()) {
                            reportAlarmMsg(req.getNeparam().getIp(), tmpRsp);
                        }
                    }
                }

                // Ticks in which no request finished send nothing.
                if (!result.isEmpty()) {
                    NetconfOperResultCbb ncfOperRsts = genetateNetconfRes(result, operationId);
                    SubscriptionStatusMgr.sendNetconfOperResult(ncfOperRsts);
                }
                // Cancels the timer before closing the session caches, so the close runs only once.
                if (reqs.isEmpty()) {
                    timer.cancel();
                    doEendSerialOperation(models);
                }
            }
        }, timerLength, timerLength);
    }

    /**
     * The alarm utility returns "success" when the alarm was raised; any other value, null
     * included, is logged as an error.
     */
    private void checkErrorMessage(String errorMessage) {
        if (!StringUtils.equals("success", errorMessage)) {
            LOGGER.error(errorMessage);
        }
    }

    /**
     * Maps each response to one entry: a non-zero return code gives "fail" with ip:port, an absent
     * or literal "null" reply gives "fail" with the remote error message, and any other reply
     * gives "success" with the reply as description.
     */
    private NetconfOperResultCbb genetateNetconfRes(List<NetConfResp> result, List<String> operIds) {
        NetconfOperResultCbb ncfOperRsts = new NetconfOperResultCbb();
        List<NcfOperRstCbb> lstNcfOperRstCbb = new ArrayList<NcfOperRstCbb>(10);
        ncfOperRsts.setOperationIds(operIds);
        Iterator<NetConfResp> it = result.iterator();
        NetConfResp cur;
        NcfOperRstCbb ncfOperRstCbb;
        while (it.hasNext()) {
            cur = it.next();
            ncfOperRstCbb = new NcfOperRstCbb();
            ncfOperRstCbb.setDeviceip(cur.getNeparam().getIp());
            LOGGER.info("add rsp to result: {}.", cur.getNeparam().getIp());
            if (0 != cur.getReturnCode()) {
                ncfOperRstCbb.setStatus("fail");
                ncfOperRstCbb.setDescription("failed to connect " + cur.getNeparam().getIp() + ":"
                        + cur.getNeparam().getNetconfParams().getProtoPort() + ".");
            } else {
                if (null == cur.getRpcReply() || "null".equals(cur.getRpcReply())) {
                    ncfOperRstCbb.setStatus("fail");
                    ncfOperRstCbb.setDescription(cur.getErrorMessageRemote());
                } else {
                    ncfOperRstCbb.setStatus("success");
                    ncfOperRstCbb.setDescription(cur.getRpcReply());
                }
            }
            lstNcfOperRstCbb.add(ncfOperRstCbb);
            // Removes each converted response from the input list, which is therefore empty
            // afterwards.
            it.remove();
        }
        ncfOperRsts.setParams(lstNcfOperRstCbb);
        return ncfOperRsts;
    }

}
