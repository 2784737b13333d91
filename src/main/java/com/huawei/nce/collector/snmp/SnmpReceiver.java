/*
 * Receives SNMP collection task notifications and turns each valid one into either a repeating or
 * a one-shot collection task. The lifecycle methods come first. initialize stores the parser
 * connector that every task built later receives. start and stop switch the shared running flag
 * and the SNMP service singleton, and stop also stops the tasks held by the task manager. When
 * update gets a task instance, it logs a copy with its credentials blanked and checks the SNMP
 * parameters of the first network element. It then either reports a failed status for each metric
 * group or hands a periodic or aperiodic task to the manager under the instance id.
 */
package com.huawei.nce.collector.snmp;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.model.request.CollectRequestItem;
import com.huawei.nce.collector.common.model.request.CollectRequestSet;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.snmp.agenttask.NeResUnit;
import com.huawei.nce.collector.snmp.agenttask.NeSnmpProtocalParam;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;
import com.huawei.nce.collector.snmp.core.impl.SnmpSvcImpl;
import com.huawei.nce.collector.snmp.service.task.AperiodicSnmpTask;
import com.huawei.nce.collector.snmp.service.task.DefaultPeriodicSnmpTask;
import com.huawei.nce.collector.snmp.service.task.ISnmpTask;
import com.huawei.nce.collector.snmp.service.task.SnmpTaskManager;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * snmp采集接口实现
 */
public class SnmpReceiver implements CollectorDataReceiver {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpReceiver.class);

    /**
     * 任务管理器
     */
    private final SnmpTaskManager snmpTaskManager = new SnmpTaskManager();

    /**
     * 通过数据下发至DataParserPoolConnector,让解析网元数据
     */
    private DataParserPoolConnector dataParserPoolConnector;

    /**
     * Only the connector is kept and params is ignored. The field stays null until this runs, and
     * update passes it as it is to every task it builds, so tasks created before initialize get no
     * connector.
     */
    @Override
    public void initialize(final Map<String, String> params, final DataParserPoolConnector receiver)
            throws TaskRunException {
        this.dataParserPoolConnector = receiver;
        LOGGER.info("SnmpReceiver initialize!");
    }

    @Override
    public void start() throws TaskRunException {
        LOGGER.info("SnmpReceiver start!");
        // The running flag is set before the service starts, and stop clears it in the same order.
        SnmpConfigInfo.getInstance().setRunning(true);
        SnmpSvcImpl.getInstance().start();
    }

    @Override
    public void stop() throws TaskRunException {
        LOGGER.info("SnmpReceiver stop!");
        SnmpConfigInfo.getInstance().setRunning(false);
        SnmpSvcImpl.getInstance().stop();
        // Tasks are stopped through the manager only after the flag is cleared and the service is
        // stopped.
        snmpTaskManager.stopTask();
    }

    @Override
    public Map<String, Long> getStatistics() {
        LOGGER.info("SnmpReceiver getStatistics!");
        // Each call returns a new map with both counters fixed at zero.
        Map<String, Long> map = new HashMap<>();
        map.put("packageCount", 0L);
        map.put("throughput", 0L);
        return map;
    }

    /**
     * 监听任务下发通知
     *
     * @param notifyObject 通知对象
     * @param <T>          数据类型
     */
    @Override
    public <T> void update(final T notifyObject) throws TaskRunException {
        // Any other notification type is ignored without a log. This includes null, because
        // instanceof is false for null.
        if (!(notifyObject instanceof SnmpTaskInstance)) {
            return;
        }
        SnmpTaskInstance snmpTaskInstance = (SnmpTaskInstance) notifyObject;
        LOGGER.info("receive snmp task notify ,the task intance id is {}", snmpTaskInstance.getIntanceID());
        // Logging runs before validation, so rejected instances also appear in the log.
        printInputParams(snmpTaskInstance);
        if (!checkSnmpParam(snmpTaskInstance)) {
            return;
        }

        ISnmpTask iSnmpTask;
        // The interval chooses the task kind. For example, an interval of 300 gives a periodic
        // task with that interval, while 0 or a negative value gives a one-shot aperiodic task.
        if (snmpTaskInstance.getInterval() > 0) {
            iSnmpTask = new DefaultPeriodicSnmpTask(snmpTaskInstance.getInterval(), snmpTaskInstance,
                    this.dataParserPoolConnector);
        } else {
            iSnmpTask = new AperiodicSnmpTask(snmpTaskInstance, this.dataParserPoolConnector);
        }
        // The instance id is the key under which the manager runs this task.
        snmpTaskManager.excuteTask(snmpTaskInstance.getIntanceID(), iSnmpTask);
    }

    /**
     * Serialises the instance and reads it back into a separate object. Blanking the communities
     * and passwords on that copy leaves the original instance, which is used for collection,
     * unchanged. A JSON failure is only logged and does not stop update.
     */
    private void printInputParams(SnmpTaskInstance snmpTaskInstance) {
        try {
            ObjectMapper mapper = JacksonUtils.getMapper();
            String snmpTaskInstanceStr = mapper.writeValueAsString(snmpTaskInstance);
            SnmpTaskInstance snmpTaskInstanceClone = mapper.readValue(snmpTaskInstanceStr, SnmpTaskInstance.class);
            List<NeResUnit> neResUnitList = snmpTaskInstanceClone.getNeResUnitList();
            if (neResUnitList == null || neResUnitList.isEmpty()) {
                LOGGER.info("ne resource unit is empty!");
            } else {
                for (final NeResUnit neResUnit : neResUnitList) {
                    NeSnmpProtocalParam neSnmpProtocalParam = neResUnit.getSnmpParam();
                    if (neSnmpProtocalParam != null) {
                        // The secrets are replaced with empty arrays, so the logged JSON carries
                        // no community strings or passwords.
                        neSnmpProtocalParam.setReadCommunity(new char[]{});
                        neSnmpProtocalParam.setWriteCommunity(new char[]{});
                        neSnmpProtocalParam.setAuthProtPwd(new char[]{});
                        neSnmpProtocalParam.setEncryptProtPwd(new char[]{});
                    }
                }
            }
            String inputJsonStr = mapper.writeValueAsString(snmpTaskInstanceClone);
            LOGGER.info("snmp task instance params = {}", inputJsonStr);
        } catch (JsonProcessingException e) {
            LOGGER.error("json process has exception", e);
        }
    }

    /**
     * Only the first network element is checked, and its DN serves as the network element id in
     * failure reports. An empty list fails with just an error log and no status report.
     */
    private boolean checkSnmpParam(final SnmpTaskInstance snmpTaskInstance) {
        List<NeResUnit> neInfos = snmpTaskInstance.getNeResUnitList();
        if (CollectionUtil.isEmpty(neInfos)) {
            LOGGER.error("neInfoList is empty, with instance id:{}", snmpTaskInstance.getIntanceID());
            return false;
        }
        NeResUnit neInfo = neInfos.get(0);
        String neId = neInfo.getNeEquipment().getDn();
        NeSnmpProtocalParam snmpParam = neInfo.getSnmpParam();
        if (!isValidSnmpParam(snmpParam)) {
            LOGGER.error("snmp param is empty in ne:{}, request will be removed", neId);
            // One FAILED report with CONNECT_PARAM_EMPTY is sent for each metric group key. For
            // example, keys A and B produce two reports for the same network element.
            for (final String metricGroupId : snmpTaskInstance.getMetricMap().keySet()) {
                notifyAgentCollectRequestStatus(neId, metricGroupId, CollectStatusEnum.FAILED,
                        String.valueOf(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.getCode()),
                        EnumConnectorErrorCode.CONNECT_PARAM_EMPTY.name());
            }
            return false;
        }
        return true;
    }

    /**
     * 根据不同协议版本判断参数有效性
     *
     * @param snmpParam snmp参数
     * @return 有效性
     */
    private boolean isValidSnmpParam(final NeSnmpProtocalParam snmpParam) {
        if (snmpParam == null || snmpParam.getVersion() == null) {
            return false;
        }
        boolean isValid;
        // Version matching is exact and case-sensitive. V1 and V2C need both a read and a write
        // community. V3 needs the auth and encrypt passwords plus a user name. Any other string,
        // such as "v2c", is invalid. ArrayUtils.isEmpty treats null and zero-length arrays alike.
        switch (snmpParam.getVersion()) {
            case "V1":
            case "V2C":
                isValid = !ArrayUtils.isEmpty(snmpParam.getReadCommunity())
                        && !ArrayUtils.isEmpty(snmpParam.getWriteCommunity());
                break;
            case "V3":
                isValid = !ArrayUtils.isEmpty(snmpParam.getAuthProtPwd())
                        && !ArrayUtils.isEmpty(snmpParam.getEncryptProtPwd())
                        && StringUtils.isNotEmpty(snmpParam.getUsername());
                break;
            default:
                isValid = false;
                break;
        }
        return isValid;
    }

    /**
     * 通知控制器任务执行状态
     *
     * @param neUuid      网元ID
     * @param metricGroupId 指标组ID
     * @param status        任务状态
     */
    private void notifyAgentCollectRequestStatus(
            final String neUuid, final String metricGroupId, final CollectStatusEnum status,
            final String errorCode, final String errorMsg) {
        // Builds a single status item. This method itself only logs; the actual send happens
        // inside getString.
        CollectRequestItem item = new CollectRequestItem();
        item.setMetricGroupId(metricGroupId);
        item.setNeUuid(neUuid);
        item.setStatus(status);
        item.setErrorCode(errorCode);
        item.setErrorMsg(errorMsg);
        // getString sends the report and returns the configured task id, which is used in the log
        // line below.
        String taskId = getString(item);
        LOGGER.info("notify dynamic task {}, taskId id {}, neId:{}, metricGroupId:{}",
                status.name(), taskId, neUuid, metricGroupId);
    }

    /**
     * Wraps the item in a one-element request set, marshals it to JSON, and sends it as a
     * REQUEST_STATUS_REPORT message whose content is the UTF-8 bytes of that JSON.
     */
    private String getString(final CollectRequestItem item) {
        CollectRequestSet collectRequestSet = new CollectRequestSet();
        List<CollectRequestItem> list = Collections.singletonList(item);
        collectRequestSet.setCollectRequestItemList(list);

        // The task id comes from the configuration singleton and is returned even when marshalling
        // fails. In that case the send is skipped and only an error is logged.
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        try {
            TaskMessage message = new TaskMessage();
            message.setTaskId(taskId);
            message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
            String collectRequestSetStr = JsonUtil.marshal(collectRequestSet);
            message.setContent(collectRequestSetStr.getBytes(StandardCharsets.UTF_8));
            TaskMessageReporter.getInstance().sendTaskMessage(message);
        } catch (IOException e) {
            LOGGER.error("fail to convert task message to json.", e);
        }
        return taskId;
    }
}
