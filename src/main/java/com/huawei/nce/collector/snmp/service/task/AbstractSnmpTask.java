/*
 * Turns an SNMP task instance into one operation parameter per network element, submits them all
 * in one call to the SNMP agent delegate, and forwards the response as events to the data parser
 * pool connector. dispatchTask drives the flow. It fills snmpOperParams, submits them, and passes
 * the response to sendSnmpResult, which picks default or per-dataset delivery. When the instance
 * interval is zero or negative (a single run), a finish event and a per-item collect status set
 * follow. Failure paths report status through the task message reporter instead. Subclasses set
 * snmpTaskInstance and dataParserPoolConnector before dispatch.
 */
package com.huawei.nce.collector.snmp.service.task;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.model.nemetric.NeMetric;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.model.request.CollectRequestItem;
import com.huawei.nce.collector.common.model.request.CollectRequestSet;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.snmp.agenttask.NeResUnit;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;
import com.huawei.nce.collector.snmp.core.EntCommonUtils;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemResp;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperResponseItem;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;
import com.huawei.nce.collector.snmp.model.SnmpCommonParam;
import com.huawei.nce.collector.snmp.service.impl.SNMPAgentDelegateImpl;
import com.huawei.nce.collector.snmp.util.ModelTranslate;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractSnmpTask implements ISnmpTask {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractSnmpTask.class);

    /**
     * Extend-data key under which each parse event carries the NE dn. It is null on
     * default-dataset events.
     */
    private static final String RES_ID = "res_id";

    /**
     * Instance read by the status and finish-event paths. It is set by subclass constructors or by
     * setSnmpTaskInstance.
     */
    protected SnmpTaskInstance snmpTaskInstance;

    protected DataParserPoolConnector dataParserPoolConnector;

    /**
     * Operation params built by the latest dispatchTask call and rebuilt on each call.
     * assembleCollectRequestStatusInfo reads them to mark every requested item FAILED when there
     * is no result.
     */
    private List<SnmpCommonOperParam> snmpOperParams;

    /**
     * Builds one SnmpCommonOperParam per NeResUnit, all sharing the same feature and session id,
     * then submits the whole list at once. An empty NE list returns before anything is sent or
     * reported. Any exception other than ServiceException, including one thrown while converting
     * or forwarding, lands in the outer catch. For a single run, that catch reports every item
     * built so far as FAILED.
     */
    public void dispatchTask(SnmpTaskInstance taskInstance) {
        try {
            // Reset first so that a failure report never includes params from an earlier dispatch.
            snmpOperParams = new ArrayList<>();

            List<NeResUnit> neResUnitList = taskInstance.getNeResUnitList();
            if (CollectionUtil.isEmpty(neResUnitList)) {
                LOGGER.error("ne resource list is empty.");
                return;
            }

            String sessionId = null;
            Map<String, String> snmpExtendDataMap = taskInstance.getSnmpExtendData();
            if (snmpExtendDataMap != null) {
                // Stays null when there is no extend data or no sessionID key. The value is set on
                // each param and on the delegate.
                sessionId = snmpExtendDataMap.get("sessionID");
            }

            LOGGER.info("params convert start.");

            for (NeResUnit neResUnit : neResUnitList) {
                SnmpCommonOperParam snmpOperParam = new SnmpCommonOperParam();
                // set feature
                snmpOperParam.setFeature(getFeature(taskInstance.getMetricMap()));
                // convert ne param
                snmpOperParam.setNeParams(ModelTranslate.translateNeParam(neResUnit.getNeEquipment(), sessionId));
                // convert snmp param
                snmpOperParam.getNeParams().setSnmpParams(ModelTranslate.translateSnmpParam(neResUnit.getSnmpParam()));
                // convert item name and item param
                snmpOperParam.setItemParams(ModelTranslate
                        .translateItemParam(taskInstance.getMetricMap(), taskInstance.getSnmpExtendData(), neResUnit));

                snmpOperParam.setSessionID(sessionId);
                snmpOperParams.add(snmpOperParam);

                // Logs a copy with the credentials stripped; the param added to the list is
                // unchanged.
                printSnmpOperParam(snmpOperParam);
            }

            LOGGER.info("params convert start.");

            // The delegate sends the params of all NEs in one submit. A null response goes to
            // sendSnmpResult, which only logs it.
            SNMPAgentDelegateImpl impl = new SNMPAgentDelegateImpl();
            impl.setSessionID(sessionId);
            try {
                // A ServiceException from the submit is handled here. For a single run, every
                // requested item is then reported as FAILED.
                SnmpCommonOperRestResponse result = impl.submitSnmpOperTask(null, snmpOperParams);
                sendSnmpResult(result);
            } catch (ServiceException e) {
                LOGGER.error("submit snmp task fail!", e);
                if (snmpTaskInstance.getInterval() <= 0) {
                    notifyAgentCollectRequestStatus(assembleCollectRequestStatusInfo(null));
                }
            }
        } catch (Exception e) {
            LOGGER.error("dispatch Task exception， instance id={}", taskInstance.getIntanceID());
            if (snmpTaskInstance.getInterval() <= 0) {
                CollectRequestSet collectRequestSet = assembleCollectRequestStatusInfo(null);
                notifyAgentCollectRequestStatus(collectRequestSet);
            }
        }
    }

    /**
     * Returns the first key in the metric map's iteration order, or "base" when the map is null or
     * empty. For example, {"cpu": [...]} gives "cpu". With several keys, which one comes first
     * depends on the map implementation.
     */
    private String getFeature(Map<String, List<String>> metricMap) {
        String feature = "base";
        if (metricMap == null || metricMap.isEmpty()) {
            return feature;
        }

        for (Iterator<String> iter = metricMap.keySet().iterator(); iter.hasNext();) {
            feature = iter.next();
            break;
        }
        return feature;
    }

    private void printSnmpOperParam(SnmpCommonOperParam snmpOperParam) {
        try {
            ObjectMapper mapper = JacksonUtils.getMapper();
            // Round-trips through JSON to get a separate copy. Blanking the community strings and
            // protocol passwords below then does not touch the param that is submitted.
            String snmpOperParamStr = mapper.writeValueAsString(snmpOperParam);
            SnmpCommonOperParam snmpOperParamClone = mapper.readValue(snmpOperParamStr, SnmpCommonOperParam.class);
            SnmpCommonParam snmpParam = snmpOperParamClone.getNeParams().getSnmpParams();
            snmpParam.setReadCommunity(new char[0]);
            snmpParam.setWriteCommunity(new char[0]);
            snmpParam.setAuthProtPwd(new char[0]);
            snmpParam.setEncryptProtPwd(new char[0]);
            String inputJsonStr = mapper.writeValueAsString(snmpOperParamClone);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("converted snmp params = " + inputJsonStr);
            }
        } catch (JsonProcessingException e) {
            LOGGER.error("json process has exception", e);
        }
    }

    /**
     * Returns true as soon as any item response names a metric group that NeMetricMgr does not
     * know, or one whose dataset name is empty. A single such item sends the whole response to the
     * default dataset. A null response gives false.
     */
    public boolean isUseDefaultDataset(SnmpCommonOperRestResponse restResponse) {
        if (restResponse != null) {
            List<SnmpCommonOperResponseItem> responseItems = restResponse.getResultItems();
            for (SnmpCommonOperResponseItem responseItem : responseItems) {
                for (SnmpCommonItemResp snmpCommonItemResp : responseItem.getSnmpCommonItemResps()) {
                    String metricGroupId = snmpCommonItemResp.getItemName();
                    String dataSetName = Optional.ofNullable(NeMetricMgr.getInstance().getMetricGroup(metricGroupId))
                            .map(NeMetricGroup::getDatasetName).orElse("");
                    if (StringUtils.isEmpty(dataSetName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Forwards a non-null response in this order: data events, then, for a single run, the finish
     * event and the status event, then a summary log line. Returns without sending anything when
     * the connector is null.
     */
    public void sendSnmpResult(SnmpCommonOperRestResponse restResponse) {
        if (restResponse != null) {
            if (dataParserPoolConnector == null) {
                LOGGER.error("connector is null, can't send snmp result");
                return;
            }
            // remove snmp params
            if (!CollectionUtil.isEmpty(restResponse.getResultItems())) {
                for (SnmpCommonOperResponseItem responseItem : restResponse.getResultItems()) {
                    // Drops the SNMP parameters, which carry community strings and protocol
                    // passwords, before the response is marshalled into events.
                    responseItem.getNeParams().setSnmpParams(null);
                }
            }

            if (isUseDefaultDataset(restResponse)) {
                // send snmp result to default dataset
                sendSnmpResultToDeafultDataset(dataParserPoolConnector, restResponse);
            } else {
                // send snmp result to specified datasets
                sendSnmpResultToSpecifiedDataset(dataParserPoolConnector, restResponse);
            }
            // if interval is not positive, send single snmp task finish event and request status event
            if (snmpTaskInstance.getInterval() <= 0) {
                sendSingleSnmpFinishedEvent(dataParserPoolConnector);
                CollectRequestSet collectRequestSet = assembleCollectRequestStatusInfo(restResponse);
                sendRequestStatusReportEvent(dataParserPoolConnector, collectRequestSet);
            }

            printLog4SnmpResult(restResponse);
        } else {
            LOGGER.info("snmp result is null");
        }
    }

    /**
     * Logs the response count, a list of feature-itemCount pairs, and the row count of each item
     * response. For example, feature "base" with two responses of 3 and 0 rows, followed by "base"
     * with null responses, gives {base-2,base-0} and {3,0}. This also clears each item's SNMP
     * parameters on the response itself.
     */
    public void printLog4SnmpResult(SnmpCommonOperRestResponse restResponse) {
        List<SnmpCommonOperResponseItem> responseItems = restResponse.getResultItems();
        StringBuilder itemsInfo = new StringBuilder();
        StringBuilder respDataSizesInfo = new StringBuilder();
        for (SnmpCommonOperResponseItem responseItem : responseItems) {
            SnmpCommonNEParam neParam = responseItem.getNeParams();
            // ensure no security info will be printed
            neParam.setSnmpParams(null);
            itemsInfo.append(responseItem.getFeature());
            if (responseItem.getSnmpCommonItemResps() != null) {
                itemsInfo.append('-').append(responseItem.getSnmpCommonItemResps().size()).append(',');
                for (SnmpCommonItemResp snmpCommonItemResp : responseItem.getSnmpCommonItemResps()) {
                    int respDataSize = 0;
                    if (snmpCommonItemResp != null && snmpCommonItemResp.getRespData() != null) {
                        respDataSize = snmpCommonItemResp.getRespData().size();
                    }
                    respDataSizesInfo.append(respDataSize).append(',');
                }
            } else {
                itemsInfo.append("-0,");
            }
        }

        // Drops the trailing comma left by the last append.
        if (itemsInfo.length() > 0) {
            itemsInfo.deleteCharAt(itemsInfo.length() - 1);
        }

        if (respDataSizesInfo.length() > 0) {
            respDataSizesInfo.deleteCharAt(respDataSizesInfo.length() - 1);
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("snmp result ResponseSize={},ResponseItemsInfo={}, ItemDataSizeInfo={}", responseItems.size(),
                    "{" + itemsInfo + "}", "{" + respDataSizesInfo + "}");
        }
    }

    /**
     * Sends the whole response as one JSON event with no dataset, metric group or NE dn. If
     * marshalling fails, the event still goes out with an empty body.
     */
    private void sendSnmpResultToDeafultDataset(DataParserPoolConnector connector,
            SnmpCommonOperRestResponse restResponse) {
        String collectResult = "";
        try {
            collectResult = JacksonUtils.marshal(restResponse);
        } catch (IOException e) {
            LOGGER.error("failed to convert snmp result to json", e);
        }
        addParseTask(connector, null, collectResult, null, null);
    }

    /**
     * Sends one event per item response, tagged with its metric group's dataset name, the group id
     * and the NE dn. Each row keeps only the group's metric names that have a non-empty value,
     * plus ip and the current time in milliseconds. With an unknown group no metrics are kept, so
     * a row holds just ip and time. For example, metrics [a, b] and row {a=1, b=, c=2} give {a=1,
     * ip=..., time=...}.
     */
    private void sendSnmpResultToSpecifiedDataset(DataParserPoolConnector connector,
            SnmpCommonOperRestResponse restResponse) {
        List<SnmpCommonOperResponseItem> responseItems = restResponse.getResultItems();
        for (SnmpCommonOperResponseItem responseItem : responseItems) {
            String ip = responseItem.getNeParams().getIp();
            String uuid = responseItem.getNeParams().getDn();
            for (SnmpCommonItemResp snmpCommonItemResp : responseItem.getSnmpCommonItemResps()) {
                String metricGroupId = snmpCommonItemResp.getItemName();
                NeMetricGroup neMetricGroup = NeMetricMgr.getInstance().getMetricGroup(metricGroupId);
                List<NeMetric> neMetricList = new ArrayList<>();
                String dataSetName = null;
                if (neMetricGroup != null) {
                    neMetricList = neMetricGroup.getMetrics();
                    dataSetName = neMetricGroup.getDatasetName();
                }
                List<Map<String, String>> collectResultList = new LinkedList<>();
                for (Map<String, String> respMap : snmpCommonItemResp.getRespData()) {
                    Map<String, String> resultMap = new HashMap<>();
                    for (NeMetric neMetric : neMetricList) {
                        String neMetricKey = neMetric.getName();
                        String neMetricValue = respMap.get(neMetricKey);
                        if (!StringUtils.isEmpty(neMetricValue)) {
                            resultMap.put(neMetricKey, neMetricValue);
                        }
                    }
                    resultMap.put("ip", ip);
                    // The time is read once per row, not once per event.
                    resultMap.put("time", String.valueOf(System.currentTimeMillis()));
                    collectResultList.add(resultMap);
                }
                try {
                    String resultListStr = JacksonUtils.marshal(collectResultList);
                    addParseTask(connector, dataSetName, resultListStr, metricGroupId, uuid);
                } catch (IOException e) {
                    LOGGER.error("failed to convert snmp result list", e);
                }
            }
        }
    }

    /**
     * Sends the task instance itself as JSON, keyed by its instance id, to signal that a single
     * run has finished.
     */
    private void sendSingleSnmpFinishedEvent(DataParserPoolConnector connector) {
        BasicEvent<?> basicEvent = new BasicEvent<>();

        long timestamp = System.currentTimeMillis();

        basicEvent.setSourceIP(EntCommonUtils.resolveBindIp());
        basicEvent.setTimestamp(timestamp);

        // Clears each NE's SNMP parameters on the shared instance before marshalling, so they are
        // not in the body. The instance keeps them cleared afterwards.
        for (NeResUnit neResUnit : snmpTaskInstance.getNeResUnitList()) {
            neResUnit.setSnmpParam(null);
        }
        try {
            basicEvent.setBody(JacksonUtils.marshal(snmpTaskInstance).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On failure the event is still sent, without a body.
            LOGGER.error("fail to convert task message to json.", e);
        }

        basicEvent.setTransportProtocol(BasicEvent.ProtocolEnum.UDP);
        basicEvent.getExtendDataMap().put("singleSnmpCollectInstanceId",
                snmpTaskInstance.getIntanceID());
        connector.addParseTask(basicEvent);
    }

    /**
     * Sends the status set as a JSON event, where the REQUEST_STATUS_REPORT key with an empty
     * value marks its type. A marshalling failure leaves the body unset, but the event is still
     * sent.
     */
    private void sendRequestStatusReportEvent(DataParserPoolConnector connector, CollectRequestSet collectRequestSet) {
        BasicEvent<?> basicEvent = new BasicEvent<>();

        try {
            String collectRequestSetStr = JacksonUtils.marshal(collectRequestSet);
            basicEvent.setSourceIP(EntCommonUtils.resolveBindIp());
            basicEvent.setTimestamp(System.currentTimeMillis());
            basicEvent.setBody(collectRequestSetStr.getBytes(StandardCharsets.UTF_8));
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("collect request status:{}", collectRequestSetStr);
            }
        } catch (IOException e) {
            LOGGER.error("fail to convert task message to json.", e);
        }

        basicEvent.getExtendDataMap().put(TaskMessageType.REQUEST_STATUS_REPORT.toString(), "");
        connector.addParseTask(basicEvent);
    }

    /**
     * Builds one CollectRequestItem per NE and metric group. With no response or no result items,
     * it reports every requested item in snmpOperParams as FAILED. Otherwise each item response is
     * FINISHED when its error index is 0 and FAILED for any other value. For example, index 5
     * gives FAILED with no error code, while index -2 gives FAILED with the connect-fail code and
     * TIMEOUT.
     */
    private CollectRequestSet assembleCollectRequestStatusInfo(SnmpCommonOperRestResponse snmpResult) {
        CollectRequestSet collectRequestSet = new CollectRequestSet();
        collectRequestSet.setCollectRequestItemList(new ArrayList<>());

        if (snmpResult == null || CollectionUtil.isEmpty(snmpResult.getResultItems())) {
            // safety code, add failed collect request status if there have snmp input params
            snmpOperParams.forEach(snmpCommonOperParam -> {
                String uuid = snmpCommonOperParam.getNeParams().getDn();
                snmpCommonOperParam.getItemParams().forEach(snmpCommonItemParam -> {
                    CollectRequestItem collectRequestItem = new CollectRequestItem();
                    collectRequestItem.setNeUuid(uuid);
                    collectRequestItem.setMetricGroupId(snmpCommonItemParam.getItemName());
                    collectRequestItem.setStatus(CollectStatusEnum.FAILED);
                    collectRequestSet.getCollectRequestItemList().add(collectRequestItem);
                });
            });
            return collectRequestSet;
        }

        List<SnmpCommonOperResponseItem> responseItems = snmpResult.getResultItems();
        responseItems.forEach(responseItem -> {
            String uuid = responseItem.getNeParams().getDn();
            responseItem.getSnmpCommonItemResps().forEach(snmpCommonItemResp -> {
                CollectRequestItem collectRequestItem = new CollectRequestItem();
                collectRequestItem.setNeUuid(uuid);
                collectRequestItem.setMetricGroupId(snmpCommonItemResp.getItemName());
                CollectStatusEnum collectStatusEnum = CollectStatusEnum.FINISHED;
                Integer errorIndex = snmpCommonItemResp.getErrorIndex();
                if (errorIndex != 0) {
                    collectStatusEnum = CollectStatusEnum.FAILED;
                    // error index -2 is a timeout, reported as a connection failure
                    if (errorIndex == -2) {
                        collectRequestItem.setErrorCode(String.valueOf(EnumConnectorErrorCode.CONNECT_FAIL.getCode()));
                        collectRequestItem.setErrorMsg("TIMEOUT");
                    }
                }
                collectRequestItem.setStatus(collectStatusEnum);
                collectRequestSet.getCollectRequestItemList().add(collectRequestItem);
            });
        });
        return collectRequestSet;
    }

    /**
     * Shared event builder for data events. The body is the UTF-8 result, and datasetName and
     * metricGroupId are added only when non-empty. RES_ID is always put with the given uuid, even
     * when it is null.
     */
    private void addParseTask(DataParserPoolConnector connector, String dataSetName, String collectResult,
            String metricGroupId, String uuid) {

        long timestamp = System.currentTimeMillis();

        BasicEvent<?> basicEvent = new BasicEvent<>();

        basicEvent.setSourceIP(EntCommonUtils.resolveBindIp());
        basicEvent.setTimestamp(timestamp);
        basicEvent.setBody(collectResult.getBytes(StandardCharsets.UTF_8));
        basicEvent.setTransportProtocol(BasicEvent.ProtocolEnum.UDP);
        if (!StringUtils.isEmpty(dataSetName)) {
            basicEvent.getExtendDataMap().put("datasetName", dataSetName);
        }

        if (!StringUtils.isEmpty(metricGroupId)) {
            basicEvent.getExtendDataMap().put("metricGroupId", metricGroupId);
        }

        basicEvent.getExtendDataMap().put(RES_ID, uuid);

        connector.addParseTask(basicEvent);
    }

    /**
     * Reports the status set through TaskMessageReporter under the task id from FlumeConfUtil,
     * rather than through the connector; the failure paths of dispatchTask use it. A marshalling
     * error is logged and nothing is sent.
     */
    private void notifyAgentCollectRequestStatus(CollectRequestSet collectRequestSet) {
        try {
            String taskId = FlumeConfUtil.getInstance().getTaskId();
            TaskMessage message = new TaskMessage();
            message.setTaskId(taskId);
            message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
            String collectRequestSetStr = JsonUtil.marshal(collectRequestSet);
            message.setContent(collectRequestSetStr.getBytes(StandardCharsets.UTF_8));
            TaskMessageReporter.getInstance().sendTaskMessage(message);
            LOGGER.info("update snmp request status, taskId id {}", taskId);
        } catch (IOException e) {
            LOGGER.error("failed to update snmp request status", e);
        }
    }

    public void setSnmpTaskInstance(SnmpTaskInstance snmpTaskInstance) {
        this.snmpTaskInstance = snmpTaskInstance;
    }

}
