/*
 * Sends netconf requests for one or more devices and polls for their results on a timer. Finished
 * results go to the data parser pool for get operations, or are posted as JSON to the management
 * service for other operations. Each call builds one NetconfRequest and one NetconfModel per
 * parameter, submits the requests to the NetconfReqScheduler singleton, and hands both lists to a
 * new Timer. Every 5 s the timer task drains requests that have a result or have timed out, then
 * reports them. Once the request list is empty, the task cancels itself and closes the sessions
 * recorded in the models.
 */
package com.huawei.nce.collector.netconf.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.model.request.CollectRequestItem;
import com.huawei.nce.collector.common.model.request.CollectRequestSet;
import com.huawei.nce.collector.common.netconf.entity.NetConfResp;
import com.huawei.nce.collector.common.netconf.entity.NetconfModel;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.entity.NetconfRequest;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.model.NcfOperRstCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfOperResultCbb;
import com.huawei.nce.collector.common.netconf.model.RestResponseCbb;
import com.huawei.nce.collector.common.netconf.service.NetconfReqScheduler;
import com.huawei.nce.collector.common.netconf.util.NetconfSessionUtil;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class NetconfGetServiceImpl
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfGetServiceImpl.class);

    /**
     * Receives the parse tasks built from get replies in sendRespResultToParser; it is set once by
     * the constructor.
     */
    private final DataParserPoolConnector dataParserPoolConnector;

    /**
     * 下发netconf请求，响应由定时器异步处理
     *
     * @param operParam netconf操作参数
     * @throws NetconfException 异常
     */
    public void doNetconfOperTask(List<NetconfReqParam> operParam) throws NetconfException
    {
        List<NetconfRequest> reqs = new ArrayList<>();
        List<NetconfModel> models = new ArrayList<>();
        // Fills both lists in step, one request and one model per parameter, and submits each
        // request before the timer is created, so polling starts only after all requests are
        // queued.
        constructNetconfReqAndModel(operParam, reqs, models);
        sendNetconfOperResultTimer(reqs, models);
    }

    /**
     * 下发netconf请求，响应由定时器异步处理
     *
     * @param operParam      netconf操作参数
     * @param isGet          true 获取下发的netconf是否是get，这个参数只用于netconf get操作
     * @param metricGroupName metric group的名称
     * @throws NetconfException 异常
     */
    public void doNetconfOperTask(List<NetconfReqParam> operParam, boolean isGet, String metricGroupName) throws NetconfException
    {
        // Non-get operations take the plain path, whose results go to the management service
        // instead of the parser.
        if (!isGet)
        {
            doNetconfOperTask(operParam);
            return;
        }
        List<NetconfRequest> netconfRequests = new ArrayList<>();
        List<NetconfModel> models = new ArrayList<>();
        constructNetconfReqAndModel(operParam, netconfRequests, models);
        sendNetconfOperResultTimer(netconfRequests, models, true, metricGroupName);
    }

    private void constructNetconfReqAndModel(List<NetconfReqParam> operParam, List<NetconfRequest> reqs, List<NetconfModel> models)
            throws NetconfException
    {
        for (NetconfReqParam netconfReqParam : operParam)
        {
            //序列化操作
            Long reqKey = netconfReqParam.getRequestSessionKey();
            // A positive key from the caller reuses that session; zero or a negative key opens a
            // new serial session. For example, key 0 gets a freshly generated id that is also
            // cached in NetconfSessionUtil.
            Long requestSessionKey = reqKey > 0 ? reqKey : serialOperation();

            NetconfRequest request = new NetconfRequest(netconfReqParam, requestSessionKey);
            // Only caller-supplied keys mark the request as a long session.
            request.setUseLongSession(reqKey > 0);

            NetconfModel model = new NetconfModel();
            model.setReqParam(netconfReqParam);
            model.setRequest(request);

            models.add(model);
            reqs.add(request);

            // Submission does not wait for a reply; the timer picks the result up later through
            // request.getResult().
            NetconfReqScheduler.getIns().submitNetconfReq(request);
        }
    }

    /**
     * Called by a timer task once every request has finished. For each model it closes the cached
     * session key. When closeCache returns a device DN, the scheduler is told that the long
     * request for that DN and key has ended; a null DN is only logged.
     */
    private void doEendSerialOperation(List<NetconfModel> models)
    {
        for (NetconfModel model : models)
        {
            //结束序列化操作
            Long reqSessionKey = model.getRequest().getReqSessionKey();
            String neDn = NetconfSessionUtil.getIns().closeCache(reqSessionKey);
            if (neDn != null)
            {
                NetconfReqScheduler.getIns().longReqEnd(neDn, reqSessionKey);
            }
            LOGGER.info("End to do serial operation, neDn={}", neDn);
        }
    }

    /**
     * 序列化操作会话
     *
     * @return 会话ID
     */
    public Long serialOperation()
    {
        // Generates a new session id from the scheduler and caches it, so that
        // doEendSerialOperation can close it after the timer finishes.
        Long sessionId = getReqSessionKey();
        NetconfSessionUtil.getIns().cacheKey(sessionId);
        LOGGER.info("Start to do serialOperation");
        return sessionId;
    }

    private Long getReqSessionKey()
    {
        return NetconfReqScheduler.getIns().genSessionId();
    }

    /**
     * 发送响应请求结果用定时器
     *
     * @param reqs           发送的命令集合
     * @param models         发送对象
     * @param isGet          true 获取操作
     * @param metricGroupName metric Name
     */
    public void sendNetconfOperResultTimer(final List<NetconfRequest> reqs, final List<NetconfModel> models, boolean isGet, String metricGroupName)
    {
        // Each call creates its own Timer, so concurrent calls poll independently. The timer is
        // cancelled only from inside its own task.
        Timer timer = new Timer();

        // The task first runs 5 s after scheduling and then every 5 s. A request with no result is
        // given up once more than 65 s have passed since its begin time.
        final int timeLength = 5000;
        final int reqTimeout = 65000;
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                List<NetConfResp> netconfRespResult = new ArrayList<>();
                // An iterator is passed so that fillNetconfRespResult can remove finished requests
                // from reqs while walking it.
                Iterator<NetconfRequest> netconfRequestIterator = reqs.iterator();
                // 获取请求结果
                String operationId = getOperationId(reqs.get(0).getOperationIds());
                // One timestamp is taken per tick, so every request in this pass is judged against
                // the same time.
                long currentTime = System.currentTimeMillis();
                fillNetconfRespResult(netconfRespResult, netconfRequestIterator, currentTime, reqTimeout);
                if (!netconfRespResult.isEmpty())
                {
                    LOGGER.info("tend to send to parser");
                    // For get operations the replies are parsed and then the per-device collect
                    // status is reported; the operation id is not used on this path.
                    if (isGet)
                    {
                        sendRespResultToParser(netconfRespResult, metricGroupName);
                        LOGGER.info("send to parser");
                        // Status is computed from the same list that was passed to the parser,
                        // which this path leaves intact.
                        CollectRequestSet collectRequestSet = getRequestStatus(netconfRespResult, metricGroupName);
                        notifyRequestStatus(collectRequestSet);
                    }
                    else
                    {
                        // 通知管理服务
                        sendNetconfOperResult(netconfRespResult, operationId);
                    }
                }
                // The list is empty only after every request has produced a result or timed out.
                // Until then the timer keeps firing and the sessions stay open.
                if (reqs.isEmpty())
                {
                    timer.cancel();
                    doEendSerialOperation(models);
                }
            }
        }, timeLength, timeLength);
    }

    /**
     * 非get操作的结果定时器
     *
     * @param reqs   请求
     * @param models 模型
     */
    public void sendNetconfOperResultTimer(final List<NetconfRequest> reqs, final List<NetconfModel> models)
    {
        // Same polling loop as the four-argument overload, but every drained batch goes to the
        // management service.
        Timer timer = new Timer();

        final int timerLength = 5000;
        final int reqTimeout = 65000;
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                List<NetConfResp> netconfRespResult = new ArrayList<>();

                // 获取请求结果
                String operationId = getOperationId(reqs.get(0).getOperationIds());
                long currentTime = System.currentTimeMillis();
                Iterator<NetconfRequest> netconfRequestIterator = reqs.iterator();
                fillNetconfRespResult(netconfRespResult, netconfRequestIterator, currentTime, reqTimeout);
                // Results are reported per tick, so one operation may produce several posts. Each
                // post uses the operation id of whichever request is first in reqs at that tick.
                if (!netconfRespResult.isEmpty())
                {
                    // 通知管理服务
                    sendNetconfOperResult(netconfRespResult, operationId);
                }
                if (reqs.isEmpty())
                {
                    timer.cancel();
                    doEendSerialOperation(models);
                }
            }
        }, timerLength, timerLength);
    }

    /**
     * Returns the first operation id, or null when the list is null or empty.
     */
    private String getOperationId(List<String> operationIds)
    {
        String result = null;
        if (CollectionUtils.isNotEmpty(operationIds))
        {
            result = operationIds.get(0);
        }
        return result;
    }

    /**
     * Wraps each non-empty rpc reply as a UTF-8 byte event tagged with the device IP and the
     * metric group name, and queues it on the parser pool. Null or empty replies are skipped with
     * a warning.
     */
    private void sendRespResultToParser(List<NetConfResp> results, String metricGroupName)
    {
        for (NetConfResp respResult : results)
        {
            String reply = respResult.getRpcReply();
            if (StringUtils.isEmpty(reply))
            {
                LOGGER.warn("The netconf-get return result is null !");
                continue;
            }
            byte[] xmlByte = reply.getBytes(StandardCharsets.UTF_8);
            BasicEvent<?> event = new BasicEvent<Object>();
            event.setTransportProtocol(BasicEvent.ProtocolEnum.UDP);
            event.setBody(xmlByte);
            event.setDataSize(reply.length());
            String sourceIp = respResult.getNeparam().getIp();
            event.setSourceIP(sourceIp);
            // The metric group travels with the event in its extend data map, under the key
            // metricGroupName.
            Map<String, String> metricGroupNameMap = new HashMap<>();
            metricGroupNameMap.put("metricGroupName", metricGroupName);
            event.setExtendDataMap(metricGroupNameMap);
            dataParserPoolConnector.addParseTask(event);
        }
    }

    /**
     * Moves every request that has a result, or has timed out, out of the iterator's list and into
     * result. Requests that are still pending and within the timeout stay in the list for the next
     * tick.
     */
    private void fillNetconfRespResult(List<NetConfResp> result, Iterator<NetconfRequest> it, long currentTime,
    int reqTimeout)
    {
        while (it.hasNext())
        {
            NetconfRequest req = it.next();
            NetConfResp tmpRsp = req.getResult();
            // Worked example: with a begin time of 0 and reqTimeout 65000, a pending request
            // checked at 65000 ms is kept, because 65000 is not greater than 65000. At the 70000
            // ms check a timeout response is built for it.
            if (currentTime - req.getBeginTime() > reqTimeout && null == tmpRsp)
            {
                tmpRsp = new NetConfResp();
                tmpRsp.setNeparam(req.getNeparam());
                tmpRsp.setErrorMessageRemote("netconf request timeout.");
                // With return code 0 this result is not reported as a connect failure. Unless a
                // reply is present, it ends as fail with the timeout message in getNcfOperRstCbbs.
                tmpRsp.setReturnCode(0);
            }
            if (null != tmpRsp)
            {
                // Removal through the iterator is what shrinks the shared reqs list toward the
                // empty state that stops the timer.
                it.remove();
                result.add(tmpRsp);
                LOGGER.info(tmpRsp.toString());
            }
        }
    }

    /**
     * 发送netconf请求结果给管理服务
     *
     * @param result netconf应答
     * @param operId 操作ID
     */
    private void sendNetconfOperResult(List<NetConfResp> result, String operId)
    {
        // Builds one payload holding a single operation id and one entry per response, serializes
        // it with the Jackson mapper from JacksonUtils, and posts it to the management service's
        // telemetry instance path.
        NetconfOperResultCbb ncfOperRsts = new NetconfOperResultCbb();
        List<String> operIds = new LinkedList<>();
        operIds.add(operId);
        ncfOperRsts.setOperationIds(operIds);
        List<NcfOperRstCbb> lstNcfOperRstCbb = getNcfOperRstCbbs(result);
        ncfOperRsts.setParams(lstNcfOperRstCbb);

        String content = "";
        ObjectMapper mapper = JacksonUtils.getMapper();
        try
        {
            content = mapper.writeValueAsString(ncfOperRsts);
        }
        catch (IOException e)
        {
            LOGGER.error("NetconfOperResultCbb trans to String failed!", e);
        }
        String url = "/rest/unicollectmanagerservice/v1/collect/telemetry/persistent/instance";

        RestfulParametes req = new RestfulParametes();
        req.setRawData(content);
        LOGGER.info(content);
        // The POST completes before this method goes on; the returned body is only logged and the
        // request is not retried.
        String rspBody = RestfulUtil.getResponseContent(url, req, null, "post");
        // An empty body, or the literal text null in any letter case, counts as no response.
        if (!StringUtils.isEmpty(rspBody) && !("null").equalsIgnoreCase(rspBody))
        {
            try
            {
                logError(mapper, rspBody);
            }
            catch (IOException e)
            {
                LOGGER.error("rsp body trans exception", e);
            }
        }
        else
        {
            LOGGER.error("rspBody from mgr NetconfOperResultCbb is empty.");
        }
    }

    /**
     * Parses the manager's reply. Only the error code unicollectmgr.notifyStatus.success is logged
     * as success; any other code, including null, is logged as an error.
     */
    private void logError(ObjectMapper mapper, String rspBody) throws JsonProcessingException
    {
        RestResponseCbb rsp = mapper.readValue(rspBody, RestResponseCbb.class);
        if (("unicollectmgr.notifyStatus.success").equals(rsp.getErrorCode()))
        {
            LOGGER.info("Rsp from mgr ncfrst: {}, {}.", rsp.getErrorCode(), rsp.getErrorMsg());
        }
        else
        {
            LOGGER.error("Error from mgr ncfrst: {}, {}.", rsp.getErrorCode(), rsp.getErrorMsg());
        }
    }

    /**
     * Converts each response to a status entry, checking three cases in order. A non-zero return
     * code becomes fail, with a connect-failure text naming IP and port. Otherwise, a reply that
     * is non-null and not the text null becomes success carrying the reply. Anything else becomes
     * fail with the remote error message; for example, return code 0 with a null reply yields
     * fail.
     */
    private List<NcfOperRstCbb> getNcfOperRstCbbs(final List<NetConfResp> result)
    {
        Iterator<NetConfResp> it = result.iterator();
        List<NcfOperRstCbb> lstNcfOperRstCbb = new ArrayList<>();
        while (it.hasNext())
        {
            NetConfResp cur = it.next();
            NcfOperRstCbb ncfOperRstCbb = new NcfOperRstCbb();
            ncfOperRstCbb.setDeviceip(cur.getNeparam().getIp());
            LOGGER.info("add rsp to results: {}.", cur.getNeparam().getIp());
            if (0 != cur.getReturnCode())
            {
                ncfOperRstCbb.setDescription("failed to connect " + cur.getNeparam().getIp() + ":" +
                        cur.getNeparam().getNetconfParams().getProtoPort() + ".");
                ncfOperRstCbb.setStatus("fail");
            }
            else if (null != cur.getRpcReply() && !("null").equals(cur.getRpcReply()))
            {
                ncfOperRstCbb.setDescription(cur.getRpcReply());
                ncfOperRstCbb.setStatus("success");
            }
            else
            {
                ncfOperRstCbb.setDescription(cur.getErrorMessageRemote());
                ncfOperRstCbb.setStatus("fail");
            }
            lstNcfOperRstCbb.add(ncfOperRstCbb);
            // Each converted response is removed, so the list passed in is empty on return.
            it.remove();
        }
        return lstNcfOperRstCbb;
    }

    /**
     * Maps each response to a request item keyed by the device DN. The status is FINISHED only
     * when the reply is non-empty and the return code is 0, and FAILED otherwise.
     */
    private CollectRequestSet getRequestStatus(List<NetConfResp> netconfRespResult, String metricGroupName)
    {
        List<CollectRequestItem> collectRequestItemList = new ArrayList<>();
        for (NetConfResp netConfResp : netconfRespResult)
        {
            CollectRequestItem collectRequestItem = new CollectRequestItem();
            collectRequestItem.setNeUuid(netConfResp.getNeparam().getDn());
            collectRequestItem.setMetricGroupId(metricGroupName);
            CollectStatusEnum collectStatus = CollectStatusEnum.FINISHED;
            if (StringUtils.isEmpty(netConfResp.getRpcReply()) || netConfResp.getReturnCode() != 0)
            {
                collectStatus = CollectStatusEnum.FAILED;
            }
            collectRequestItem.setStatus(collectStatus);
            collectRequestItemList.add(collectRequestItem);

        }
        CollectRequestSet collectRequestSet = new CollectRequestSet();
        collectRequestSet.setCollectRequestItemList(collectRequestItemList);
        return collectRequestSet;
    }

    /**
     * Reports the request status set to the task monitor as a REQUEST_STATUS_REPORT message for
     * the current task id; an empty item list sends nothing.
     */
    private void notifyRequestStatus(CollectRequestSet collectRequestSet)
    {
        if (CollectionUtil.isEmpty(collectRequestSet.getCollectRequestItemList()))
        {
            return;
        }
        TaskMessage message = new TaskMessage();
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        message.setTaskId(taskId);
        message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
        try
        {
            message.setContent(JacksonUtils.marshal(collectRequestSet).getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            LOGGER.error("fail to convert collect request status set to json.", e);
        }
        TaskMessageReporter.getInstance().sendTaskMessage(message);
    }

    /**
     * The parser connector is the only constructor dependency; the scheduler, session cache and
     * reporters are reached through singletons.
     */
    public NetconfGetServiceImpl(DataParserPoolConnector dataParserPoolConnector)
    {
        this.dataParserPoolConnector = dataParserPoolConnector;
    }
}
