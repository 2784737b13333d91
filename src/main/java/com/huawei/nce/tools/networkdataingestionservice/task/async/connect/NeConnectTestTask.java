/*
 * Tests connectivity to a list of network elements by opening and then closing a connector session
 * for each protocol that element lists, and reports each result to a REST endpoint. run cuts the
 * list into batches of 1000 and then groups of 30. It runs each group at once on a 30-thread pool
 * and waits for the whole group before starting the next, writing a progress percentage to the
 * task record after each group. Each test first asks the collect manager for the connector IP of
 * that protocol. A stop is detected by rereading the stored task status, and the final SUCCESS
 * record is written only when no stop was seen.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.connect;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.model.EnumProtocol;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoWithProtocolStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.NeConnectionStatusParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo.StatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.connector.ConnectorHttpResponse;
import com.huawei.nce.tools.networkdataingestionservice.model.connector.ConnectorNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.connector.EnumConnectorErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.SystemTaskService;
import com.huawei.nce.tools.networkdataingestionservice.util.ConnectorConnectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.StringUtils;

public class NeConnectTestTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(NeConnectTestTask.class);

    private final static String SERVICE_RESPONSECONTEXT_NULL = "the service responseContext is null";

    /**
     * Sets both the thread count of the pool and the size of each concurrently run group, so a
     * group never waits for a free thread.
     */
    private static final int CORE_POOL_SIZE = 30;

    /**
     * Error code reported when a ConnectorServiceException carries a blank code.
     */
    private static final String UNKNOWN_EXCEPTION = "999";

    /**
     * Outer batch size; progress is computed from batch offsets of this size.
     */
    private static final int CONNECT_LIMIT_SIZE = 1000;

    private final List<NeBaseInfoWithProtocolStatus> neBaseInfos;

    private final SystemTaskDO systemTaskDO;

    private final SystemTaskDao taskDao;

    private final SystemTaskService systemTaskService;

    /**
     * Shared with the caller and added to from up to 30 pool threads at once; its final size is
     * the unconnected count.
     */
    private final Set<String> unConnectSet;

    public NeConnectTestTask(SystemTaskDO systemTaskDO, List<NeBaseInfoWithProtocolStatus> neBaseInfos,
        SystemTaskDao taskDao, SystemTaskService systemTaskService, Set<String> unConnectSet) {
        this.systemTaskDO = systemTaskDO;
        this.neBaseInfos = neBaseInfos;
        this.taskDao = taskDao;
        this.systemTaskService = systemTaskService;
        this.unConnectSet = unConnectSet;
    }

    @Override
    public void run() {
        ExecutorService executor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE,
            new ThreadFactoryBuilder().setNameFormat("NeConnectTestTaskShutDown-%d").build());
        try {
        // Example: 2050 elements give batches of 1000, 1000 and 50, and each batch of 1000 splits
        // into 33 groups of 30 plus one of 10.
        List<List<NeBaseInfoWithProtocolStatus>> uuidLimits = Lists.partition(neBaseInfos, CONNECT_LIMIT_SIZE);
        int totalSize = neBaseInfos.size();
        LOGGER.info("wait all connect job success totalSize: {}", totalSize);
        int tempSize = 0;
        for (int j = 0; j < uuidLimits.size() && !isStopConn(); j++) {
            List<NeBaseInfoWithProtocolStatus> neBaseInfoWithProtocolStatuses = uuidLimits.get(j);
            int length = neBaseInfoWithProtocolStatuses.size();
            List<List<NeBaseInfoWithProtocolStatus>> parts = Lists.partition(
                neBaseInfoWithProtocolStatuses, CORE_POOL_SIZE);
            for (int i = 0; i < parts.size() && !isStopConn(); i++) {
                // Number of elements done within this batch after group i; for the last group of a
                // full batch, min(34*30, 1000) = 1000.
                int currentThreadSize = Math.min((i + 1) * CORE_POOL_SIZE, length);
                List<NeBaseInfoWithProtocolStatus> contacts = parts.get(i);
                // join blocks until every test in the group has finished, so progress and stop
                // checks happen only between groups.
                CompletableFuture.allOf(contacts.stream().map(
                    ne -> CompletableFuture.runAsync(() -> connectTest(ne), executor))
                    .toArray(CompletableFuture[]::new)).join();
                // Rechecked after the group so that no progress record overwrites a STOPPED status
                // set during the group.
                if (isStopConn()) {
                    break;
                }
                // Overall processed count; for group 0 of the second batch this is 1000 + 30 =
                // 1030 of 2050.
                int current = calConnectStatus(totalSize, tempSize + currentThreadSize);
                LOGGER.info("job success progress:{}", current);
            }
            // Elements done before the next batch starts, capped at the total for the last,
            // shorter batch.
            tempSize = Math.min((j + 1) * CONNECT_LIMIT_SIZE, totalSize);
        }
        LOGGER.info("all connect job success");

        // Being a set, an element that fails on two protocols is counted once.
        int unConnected = unConnectSet.size();

        // 任务没被取消的情况下
        if (!isStopConn()) {
            // With an empty input no group runs, and this writes 100 percent with zero counts.
            updateSystem(totalSize, unConnected, 100, totalSize - unConnected, StatusEnum.SUCCESS);
        }
        } finally {
            // Runs in finally so the pool threads are released even when the loop throws; all
            // submitted work has already been joined by then.
            executor.shutdown();
        }
    }

    /**
     * Writes a fresh record holding only the id, the percentage parameter, the given status and
     * the current time, whatever status value is passed in.
     */
    private void updateSystem(int totalSize, int unConnected, int process, int connected, StatusEnum success) {
        SystemTaskDO systemTask = new SystemTaskDO();
        systemTask.setId(systemTaskDO.getId());
        systemTask.setParam(systemTaskService.initPercent(totalSize, process, connected, unConnected));
        systemTask.setStatus(success);
        systemTask.setCreateTime(System.currentTimeMillis());
        taskDao.updateSystemTask(systemTask);
    }

    private void connectTest(NeBaseInfoWithProtocolStatus ne) {
        // A JSON round trip copies the fields that share names into a NeBaseInfo.
        String json = JSONObject.toJSONString(ne);
        NeBaseInfo neInfo = JSONObject.parseObject(json, NeBaseInfo.class);
        for (NeProtocolStatus status : ne.getProtocolStatus()) {
            // Protocols of one element are tested one after another on the same pool thread; a
            // type name with no matching EnumProtocol constant makes valueOf throw.
            connectNe(neInfo, EnumProtocol.valueOf(status.getType().toString()));
        }
    }

    private int calConnectStatus(int totalSize, int current) {
        // Rounds the ratio to two decimals before scaling; 1030/2050 = 0.5024 becomes 0.50 and
        // then 50.
        int process = BigDecimal.valueOf(current).divide(
            BigDecimal.valueOf(totalSize), 2, RoundingMode.HALF_UP)
            .multiply(new BigDecimal(100)).intValue();
        // Rereads the stored status so that a stop issued meanwhile is kept rather than
        // overwritten with RUNNING.
        StatusEnum status = isStopConn() ? StatusEnum.STOPPED : StatusEnum.RUNNING;
        // Intermediate records carry zero connected and unconnected counts; only the final record
        // in run fills them in.
        updateSystem(totalSize, 0, process, 0, status);
        return current;
    }

    private boolean isStopConn() {
        // Looks the task up by the CONNECTTEST type, not by this task's id, and makes a DAO call
        // each time it is checked.
        SystemTaskDO systemTask = taskDao.getSystemTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
        return StatusEnum.STOPPED == systemTask.getStatus();
    }

    private String getConnectorIp(NeBaseInfo ne, EnumProtocol protocol) {
        // Falls back to the gateway IP when the element has no IP of its own.
        String ip = !StringUtils.isEmpty(ne.getIp()) ? ne.getIp() : ne.getGatewayIp();
        try {
            String path = "/rest/unicollectmanagerservice/v3/connectors/info";
            path = RestfulUtil.addToPath(path, "neGroupId", "default");
            path = RestfulUtil.addToPath(path, "neIp", ip);
            String responseContent = RestfulUtil.getResponseContent(path, "get");
            JSONObject ipMap = new JSONObject();
            if (StringUtils.isEmpty(responseContent)) {
                LOGGER.error(SERVICE_RESPONSECONTEXT_NULL);
            } else {
                ipMap = JSONObject.parseObject(responseContent);
            }
            // With an empty response the map stays empty and getString returns null; a
            // ServiceException instead yields an empty string.
            return ipMap.getString(protocol.name());
        } catch (ServiceException e) {
            return "";
        }
    }

    private void connectNe(NeBaseInfo ne, EnumProtocol protocol) {
        if (null == ne) {
            return;
        }
        ConnectorNeInfo neInfo = new ConnectorNeInfo(ne, protocol);
        ConnectorHttpResponse respone = null;
        // Status starts as UNCONNECTED, so any path that does not set CONNECTED reports a failure.
        NeProtocolStatus status = new NeProtocolStatus();
        status.setType(NeProtocolStatus.TypeEnum.valueOf(protocol.toString()));
        status.setStatus(NeProtocolStatus.StatusEnum.UNCONNECTED);
        String ip = getConnectorIp(ne, protocol);
        try {
            LOGGER.info("connect uuid : {} protocol : {}, ip: {}", neInfo.getUuid(), protocol.name(), ip);
            respone = ConnectorConnectionUtil.createConnection(ip, neInfo, protocol);
            // Counts as connected only when the returned error code string equals the SUCCEED
            // code.
            if (respone.getErrorCode().equals(String.valueOf(EnumConnectorErrorCode.SUCCEED.getCode()))) {
                status.setStatus(NeProtocolStatus.StatusEnum.CONNECTED);
            } else {
                status.setStatus(NeProtocolStatus.StatusEnum.UNCONNECTED);
            }
            status.setErrorCode(respone.getErrorCode());
            status.setErrorMsg(respone.getErrorMsg());
            LOGGER.info("connect uuid :{} protocol :{} msg:{} return id:{}", neInfo.getUuid(),
                protocol.name(), respone.getErrorMsg(), respone.getResult());
        } catch (IOException e) {
            status.setStatus(NeProtocolStatus.StatusEnum.UNCONNECTED);
            status.setErrorMsg(e.getMessage());
            status.setErrorCode(String.valueOf(EnumConnectorErrorCode.UNKNOWN.getCode()));
            LOGGER.error("Connect Ne error!");
        } catch (ConnectorServiceException e) {
            status.setStatus(NeProtocolStatus.StatusEnum.UNCONNECTED);
            status.setErrorMsg(e.getMessage());
            status.setErrorCode(StringUtils.isNotBlank(e.getErrorCode()) ? e.getErrorCode() : UNKNOWN_EXCEPTION);
            LOGGER.error("Connect Ne error!", e);
        } finally {
            // Reported in finally so that every attempt, whether it succeeded or threw, updates
            // the remote status and the unconnected set.
            updateConnection(ne.getUuid(), status);
            // Closes only a session that was actually opened; the result field carries the
            // connection id that closeConnection needs.
            if (null != respone && respone.getErrorCode().equals(String.valueOf(EnumConnectorErrorCode.SUCCEED.getCode()))) {
                try {
                    LOGGER.info("close uuid :{} protocol :{} return id :{}", neInfo.getUuid(),
                        protocol.name(), respone.getResult());
                    ConnectorConnectionUtil.closeConnection(ip, respone.getResult(), protocol);
                } catch (IOException | ConnectorServiceException e) {
                    LOGGER.error("close Connect Ne error!", e);
                }
            }
        }
    }

    /**
     * update connectionStatus
     */
    private void updateConnection(String uuid, NeProtocolStatus status) {
        // Added to the set before the REST report, so the element counts as unconnected even if
        // the report below fails.
        if (status.getStatus() == NeProtocolStatus.StatusEnum.UNCONNECTED) {
            unConnectSet.add(uuid);
        }
        // The endpoint takes a list, so a single-element list is sent for each report.
        List<NeConnectionStatusParam> params = new ArrayList<>();
        NeConnectionStatusParam param = new NeConnectionStatusParam();
        param.setNeUuid(uuid);
        param.setStatus(status);
        params.add(param);
        String jsonParam;
        try {
            jsonParam = JacksonUtils.marshal(params);
        } catch (IOException e) {
            LOGGER.error("update connection status failed!");
            return;
        }
        RestfulParametes parameters = new RestfulParametes();
        parameters.setRawData(jsonParam);
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/base/connection",
            parameters, null, "post");
        // Report failures are only logged; the test run carries on with the next element.
        if (StringUtil.isEmpty(responseContent)) {
            LOGGER.error("update connection status failed!");
            return;
        }
        OperResult result = JsonFormatParser.parse(responseContent, OperResult.class);
        // An OperResult whose status is false counts as a failed update.
        if (!result.getStatus()) {
            LOGGER.error("update connection status failed!");
            return;
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("update connection status succeed!");
        }
    }
}
