/*
 * Starts and stops hop-by-hop monitoring for IP-domain flows. startHopByHopMonitor holds
 * startHopLock for the whole start sequence. In that sequence it refreshes the stored enable
 * command of flows that already have one and drops those flows. It trims the rest to the remaining
 * capacity and records ESQM-triggered flows in a CSV dataset and a table. It then sends device
 * commands and saves the instances that succeeded. Stopping deletes instances through
 * uniConfigAdapterService and removes stored commands only for flows whose deletion passed
 * MonitorResultHelper.analyzerResult. Failures from both paths are gathered as ResultPara entries
 * in one AutoMonitorInstanceRsp.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.cloudsop.anlymodelservice.model.DeleteFlowInstancInput;
import com.huawei.cloudsop.anlymodelservice.model.DeleteFlowInstancOutput;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.CommandInterfaceParam;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;
import com.huawei.cloudsop.anlymodelservice.util.SyncFlowTriggerInfoUtil;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * IPRAN逐跳监控
 *
 */
@Service
public class IpranMonitorAction extends AbstractMonitorAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpranMonitorAction.class);

    /**
     * Per-base-station flow count reported by getFlowPerBasestation.
     */
    private static final int FLOW_PER_BASESTATION = 30;

    @Override
    public String getDomainType() {
        // The same "ip" domain string is passed to deleteInstances when stopping.
        return "ip";
    }

    /**
     *
     * @param commonParam
     *            协议参数
     * @param flows
     *            需要开启监控的流
     * @param remainCapacity
     *            每个网元剩余能配置流的容量
     * @return 返回下发结果
     */
    @Override
    public AutoMonitorInstanceRsp startHopByHopMonitor(MonitorInstanceCommonParam commonParam,
            List<IfitFlowMonitorInstance> flows, int remainCapacity) {
        // Collects one ResultPara per rejected or failed flow, and is returned even on the early
        // exit for an empty flow list.
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();
        // The query, trim, send and save steps run under one lock, so concurrent start calls on
        // this bean do not interleave their command reads and writes.
        startHopLock.lock();
        try {
            Set<String> allFlowIds = flows.stream().map(IfitFlowMonitorInstance::getFlowId).collect(Collectors.toSet());
            List<Map<String, String>> existCommands = commandService.queryCommands(allFlowIds);
            // Keyed by each stored command's "app" value, which is read here as the flow id; the
            // value is that command's param with its activation time replaced by the longest one.
            Map<String, String> flowId2NewParams = getHasEnableFlowId2NewParams(existCommands, commonParam);
            Set<String> existedMonitorFlowIds = flowId2NewParams.keySet();
            LOGGER.warn("existedMonitorFlowIds:{}", existedMonitorFlowIds);

            // 刷新命令表中IFIT_HOPBYHOP_ENABLE命令的analyticsParam，取最大活动时间
            commandService.reverseCommand("IFIT_HOPBYHOP_ENABLE", "IFIT_HOPBYHOP_ENABLE",
                    flowId2NewParams);
            // Flows that already have a stored enable command are only refreshed above and are not
            // sent again.
            List<IfitFlowMonitorInstance> needEnabledFlows = removeExistFlows(flows, existedMonitorFlowIds);
            // Example: 5 flows remain and remainCapacity is 3, so flows at index 3 and 4 are
            // reported as "Command count is max" and the first 3 are kept. getRemainCapacity never
            // returns below 0, and 0 rejects every flow.
            if (needEnabledFlows.size() > remainCapacity) {
                LOGGER.warn("hop by hop can only deploy {}.", remainCapacity);
                List<IfitFlowMonitorInstance> overFlows = needEnabledFlows.subList(remainCapacity,
                        needEnabledFlows.size());
                overFlows.forEach(flow -> {
                    ResultPara resultPara = new ResultPara();
                    resultPara.setDesc("Command count is max");
                    resultPara.setObjectId(flow.getFlowId());
                    totalRsp.getResultInfo().getResultPara().add(resultPara);
                });
                needEnabledFlows = needEnabledFlows.subList(0, remainCapacity);
            }
            if (AnlyCollectionUtils.isEmpty(needEnabledFlows)) {
                LOGGER.warn("needEnabledFlows is empty.");
                return totalRsp;
            }
            // Instances are built only for flows that fit within capacity.
            List<MonitorInstance> flowInstances = getFlowInstances(commonParam, needEnabledFlows);
            // Only ESQM-triggered flows are written to the CSV dataset and table.
            List<String> esqmFlowIds = needEnabledFlows.stream().filter(
                    flow -> Objects.equals(flow.getTriggerEventFlowType(), IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM)).
                    map(IfitFlowMonitorInstance::getFlowId).collect(Collectors.toList());
            if (!AnlyCollectionUtils.isEmpty(esqmFlowIds)) {
                doUpdateCsv(esqmFlowIds);
            }
            // Only the instances returned here are saved, so failed sends leave no database
            // record.
            Map<String, MonitorInstance> successInstances = doSendDeviceCommand(totalRsp, flowInstances);
            doDbSave(commonParam, successInstances.values());
        } finally {
            startHopLock.unlock();
        }
        return totalRsp;
    }

    /**
     * write flow info to csv dataset.
     *
     * @param flowIds need push to csv dataset.
     * @return push result.
     */
    public boolean doUpdateCsv(List<String> flowIds) {
        boolean isSuccess = true;
        LOGGER.info("strat TINYF_INV_IFIT_RES_TRIGGER_BY_ESQM.");
        // Flow ids already recorded as ESQM-triggered.
        List<String> existFlowIds = definedInvQueryDao.queryAllEsqFlow();
        // If every requested id is already recorded, nothing is pushed and the method reports
        // success.
        if (existFlowIds.containsAll(flowIds)) {
            LOGGER.info("All flow have been pushed to the TINYF_INV_IFIT_RES_TRIGGER_BY_ESQM.");
            return isSuccess;
        }
        // The caller's list is extended in place with the recorded ids.
        flowIds.addAll(existFlowIds);
        // The dataset receives the full de-duplicated union, not just the new ids. Example:
        // recorded [a, b] and requested [b, c] push [b, c, a].
        List<String> needWriteCsvItems = flowIds.stream().distinct().collect(Collectors.toList());
        isSuccess = SyncFlowTriggerInfoUtil.pushCsvToDataset(needWriteCsvItems);
        // Continuing the example, only [c] remains and is inserted. The insert runs whatever the
        // push returned, and the push result is reported only through the return value.
        needWriteCsvItems.removeAll(existFlowIds);
        definedInvQueryDao.insertEsqmFlow(needWriteCsvItems);
        return isSuccess;
    }

    /**
     * Collectors.toMap throws IllegalStateException if two stored commands share the same "app"
     * value.
     */
    private Map<String, String> getHasEnableFlowId2NewParams(List<Map<String, String>> existCommands,
                                                             MonitorInstanceCommonParam commonParam) {
        return existCommands.stream().collect(
                Collectors.toMap(command -> command.get("app"), command -> replaceParamByLongestActivateSeconds(
                        command.get("param"), commonParam)));
    }

    /**
     *
     * @param commandInterfaceParams
     *            命令拼接参数（Json字符串）
     * @return 执行结果
     */
    @Override
    public AutoMonitorInstanceRsp stopHopByHopMonitorByParams(List<String> commandInterfaceParams) {
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();
        // A null or empty list counts as full success with nothing deleted.
        if (AnlyCollectionUtils.isEmpty(commandInterfaceParams)) {
            totalRsp.setAllSuccess(Boolean.TRUE);
            return totalRsp;
        }
        List<String> ipRanFlowIds = new ArrayList<>(10);
        commandInterfaceParams.forEach(param -> {
            String flowId = CommandInterfaceParam.getFieldValue(param, "flowId");
            String nodeRssUuid = CommandInterfaceParam.getFieldValue(param, "nodeRssUuid");
            String instanceName = CommandInterfaceParam.getFieldValue(param, "instanceName");
            // Older params carry the node id under "neUuId" instead of "nodeRssUuid".
            if (StringUtils.isEmpty(nodeRssUuid)) {
                nodeRssUuid = CommandInterfaceParam.getFieldValue(param, "neUuId");
            }
            // Malformed params are only logged and add no ResultPara, so they do not turn
            // allSuccess false.
            if (StringUtils.isEmpty(instanceName) || StringUtils.isEmpty(flowId) || StringUtils.isEmpty(nodeRssUuid)) {
                LOGGER.error("command interface param is abnormal.param:{}", param);
                return;
            }
            DeleteFlowInstancInput flowInstancInput = getDeleteFlowInstancInput(nodeRssUuid, instanceName);
            // Deletion is always requested with the "ip" domain and the ESQM trigger type,
            // whatever the flow's own type.
            DeleteFlowInstancOutput output = uniConfigAdapterService.deleteInstances(JsonUtils.toJson(flowInstancInput),
                    "ip", IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM);
            // A null reply is recorded as "send Request error." for this flow.
            if (Objects.isNull(output)) {
                MonitorResultHelper.addErrorInfo(totalRsp, flowId);
                return;
            }
            // On false, analyzerResult has already appended the device errors, and the flow's
            // stored command is kept.
            if (!MonitorResultHelper.analyzerResult(totalRsp, output.getOutput().getResultInfo(), flowId)) {
                return;
            }
            ipRanFlowIds.add(flowId);
        });
        // Removes stored commands only for flows whose device deletion succeeded or matched an
        // accepted code.
        commandService.deleteCommand(ipRanFlowIds);
        MonitorResultHelper.setInstanceResultStatus(totalRsp);
        return totalRsp;
    }

    /**
     *
     * @param commonParam
     *            逐跳监控协议参数
     * @param defaultCapacity
     *            每个网元配置流的容量
     * @return 返回每个网元剩余可配置流数量
     */
    @Override
    public Integer getRemainCapacity(MonitorInstanceCommonParam commonParam, int defaultCapacity) {
        // Capacity allowed by the license, derived from defaultCapacity.
        int capacity = getCommandCapacityByLicense(defaultCapacity);
        int dynamicFlowCnt = Integer.valueOf(String.valueOf(commandService.queryCommandCount(commonParam)));
        // Clamped at 0. Example: a capacity of 100 with 120 stored commands gives 0, not -20.
        return Math.max(0, capacity - dynamicFlowCnt);
    }

    /**
     * 判断流的源端网元是否支持ifit
     *
     * @param flow 流
     * @param nodeId2Nodes 网元数据（key-v4v6id）
     * @return true：支持 false：不支持
     */
    @Override
    public boolean isSupportIfit(IfitFlowMonitorInstance flow, Map<String, Map<String, Object>> nodeId2Nodes) {
        // Nodes are looked up by the flow's source access id.
        Map<String, Object> node = nodeId2Nodes.get(flow.getSrcAccessId());
        boolean isSupportIfit;
        // ESQM flows need the trace flag and all other flows need the E2E flag. Only the string
        // "1" counts as support.
        if (flow.getTriggerEventFlowType() == IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM) {
            isSupportIfit = "1".equals(
                    AnlyMapUtils.getStr("isSupportIpranTraceIfit", node, ""));
        } else {
            isSupportIfit = "1".equals(
                    AnlyMapUtils.getStr("isSupportIpranE2EIfit", node, ""));
        }
        return isSupportIfit;
    }

    @Override
    public Integer getFlowPerBasestation() {
        return FLOW_PER_BASESTATION;
    }

}
