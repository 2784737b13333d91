/*
 * Starts and stops hop-by-hop iFIT monitoring for PTN flows, and reports how much monitoring
 * capacity is left. Starting runs under the inherited start lock. It reads the existing hop-by-hop
 * enable records for the requested flows and passes them to reverseCommand. It then sorts each
 * flow by comparing its own hop-by-hop flag with those records, sends device commands within the
 * remaining capacity, and records the flows that succeeded or were already on. Stopping sends one
 * delete per flow parameter and removes records only for deletes that succeeded.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.cloudsop.anlymodelservice.model.DeleteFlowInstancOutput;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.CommandInterfaceParam;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;
import com.huawei.cloudsop.anlymodelservice.model.req.SetFlowMeasureInput;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class PtnMonitorAction extends AbstractMonitorAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnMonitorAction.class);
    /**
     * Service that returns the static flow count, queried with measureMode=trace;
     * getRemainCapacity subtracts this count from the capacity.
     */
    private static final String QUERY_STATIC_FLOW_CNT_URL = "/rest/sqmipranservice/v1/static-flow/ifit-monitor/interface-count";
    /**
     * Per-base-station flow count that getFlowPerBasestation reports for the PTN domain.
     */
    private static final int FLOW_PER_BASESTATION = 16;
    private static final String HOP_BY_HOP_CODE = "1";

    @Override
    public String getDomainType() {
        // Domain key, also used by getRemainCapacity to look up the domain capacity.
        return "ptn";
    }

    @Override
    public AutoMonitorInstanceRsp startHopByHopMonitor(MonitorInstanceCommonParam commonParam,
            List<IfitFlowMonitorInstance> flows, int remainCapacity) {
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();
        // The lock serializes concurrent start calls, so one call's record reads, capacity
        // counting and record writes don't interleave with another's. The finally block releases
        // it even when a step throws.
        startHopLock.lock();

        try {
            // When the input repeats a flow ID, the first instance is kept and later duplicates
            // are ignored.
            Map<String, IfitFlowMonitorInstance> flowId2FlowMap = flows.stream()
                    .collect(Collectors.toMap(IfitFlowMonitorInstance::getFlowId, flow -> flow, (flow1, flow2) -> flow1));
            //查询所有流ID
            Set<String> allFlowIds = flows.stream()
                    .map(IfitFlowMonitorInstance::getFlowId)
                    .collect(Collectors.toSet());

            //查询数据库中已存在的所有流ID
            List<Map<String, String>> existCommands = commandService.queryCommands(allFlowIds);
            // Maps each flow ID that already has an enable record to its stored parameter,
            // rewritten by replaceParamByLongestActivateSeconds using commonParam.
            Map<String, String> dbEnableFlowWithNewParam = getHasEnableFlowId2NewParams(existCommands, commonParam);

            //数据库中已开启逐跳的流ID
            Set<String> dbEnabledFlowIds = dbEnableFlowWithNewParam.keySet();

            LOGGER.warn("dbEnabledFlowIds:{}", dbEnabledFlowIds);
            //先删后加
            commandService.reverseCommand("IFIT_HOPBYHOP_ENABLE", "IFIT_HOPBYHOP_ENABLE",
                    dbEnableFlowWithNewParam);

            //待下发流列表
            List<IfitFlowMonitorInstance> needDoSendFlows = new ArrayList<>();

            //待记录数据库上一次逐跳监控的流列表(db保存的流和实例中不一样时，以流实例中赋值为最新。ps:极端情况)
            List<IfitFlowMonitorInstance> needRecover2DBHopFlows = new ArrayList<>();

            //剩余可用容量
            AtomicInteger remainCapacityAtom = new AtomicInteger(remainCapacity);

            //下发后超网元type容量的流ID
            List<String> exceedCapacityFlows = new ArrayList<>();

            IntegratedParam integratedParam = new IntegratedParam(flowId2FlowMap, dbEnableFlowWithNewParam, remainCapacityAtom, needDoSendFlows, needRecover2DBHopFlows, exceedCapacityFlows);
            // Each distinct flow ID is classified once. The lists and the counter inside
            // integratedParam are filled in place and read below.
            allFlowIds.forEach(flow -> flowHopJudge(flow, integratedParam));

            LOGGER.warn("needDoSendFlows {}", needDoSendFlows.stream()
                    .map(IfitFlowMonitorInstance::getFlowId)
                    .collect(Collectors.toList()));
            LOGGER.warn("needRecover2DBHopFlows {}", needRecover2DBHopFlows.stream()
                    .map(IfitFlowMonitorInstance::getFlowId)
                    .collect(Collectors.toList()));
            LOGGER.warn("exceedCapacityFlows {}", exceedCapacityFlows);
            LOGGER.warn("remainCapacity {}", remainCapacityAtom.get());

            // Flows rejected for capacity are reported as errors in the response, but the other
            // flows still go ahead.
            if (!exceedCapacityFlows.isEmpty()) {
                MonitorResultHelper.addErrorInfo(totalRsp, exceedCapacityFlows, "Command count is max");
            }

            // Every queued flow has its own hop-by-hop flag off; here each becomes a device
            // instance built with the commonParam settings.
            List<MonitorInstance> realNonHopFlowInstances = getFlowInstances(commonParam, needDoSendFlows);

            // Only the instances the device accepted are returned, and only those go on to be
            // recorded.
            Map<String, MonitorInstance> successInstances = doSendDeviceCommand(totalRsp, realNonHopFlowInstances);
            saveHopFlows2DB(commonParam, successInstances, needRecover2DBHopFlows, dbEnabledFlowIds);
        } finally {
            startHopLock.unlock();
        }
        return totalRsp;
    }

    /**
     * Records hop-by-hop state for two groups: flows sent successfully, and flows whose own flag
     * is on but have no record. The second group is marked sent without any device command. Flows
     * already in dbEnabledFlowIds are dropped, so a flow with a record but its flag off is resent
     * but keeps its existing record. For the remaining IDs, old records are deleted before
     * doDbSave writes the new ones.
     */
    private void saveHopFlows2DB(MonitorInstanceCommonParam commonParam, Map<String, MonitorInstance> successInstances,
                                 List<IfitFlowMonitorInstance> needRecover2DBHopFlows, Set<String> dbEnabledFlowIds) {
        //deviceResult success flows
        List<MonitorInstance> newHopFlowInstances = new ArrayList<>(successInstances.values());
        List<MonitorInstance> realHopFlowInstances = getFlowInstances(commonParam, needRecover2DBHopFlows);
        realHopFlowInstances.forEach(instance -> instance.setSendSuccess(true));
        newHopFlowInstances.addAll(realHopFlowInstances);
        newHopFlowInstances = newHopFlowInstances.stream().filter(instance -> !dbEnabledFlowIds.contains(instance.getFlowId())).collect(Collectors.toList());
        List<String> newHopFlowIds = newHopFlowInstances.stream().map(MonitorInstance::getFlowId).collect(Collectors.toList());
        LOGGER.warn("For DB newHopFlowIds:{}", newHopFlowIds);
        commandService.deleteCommand(newHopFlowIds);
        doDbSave(commonParam, newHopFlowInstances);
    }

    /**
     * Sorts one flow into one of four cases, by its own flag and by whether a record exists.
     * Neither: a new flow that takes one unit of capacity if any is left, otherwise it is listed
     * as over capacity. Record only: resent without taking capacity. Flag only: no command is
     * sent, but one unit is taken and the flow is queued for recording. Both: nothing, since
     * reverseCommand already handled it. Example: with 1 unit left and two new flows, one is sent
     * and one is over capacity; which wins follows the set's iteration order.
     */
    private void flowHopJudge(String flowId, IntegratedParam integratedParam) {
        Map<String, IfitFlowMonitorInstance> flowId2FlowMap = integratedParam.getFlowId2FlowMap();
        Map<String, String> dbEnableFlowWithNewParam = integratedParam.getDbEnableFlowWithNewParam();
        AtomicInteger remainCapacityAtom = integratedParam.getRemainCapacityAtom();
        List<IfitFlowMonitorInstance> needDoSendFlows = integratedParam.getNeedDoSendFlows();
        List<String> exceedCapacityFlows = integratedParam.getExceedCapacityFlows();
        boolean isRealHopFlow = isRealHopFlow(flowId, flowId2FlowMap);
        boolean isDBHopFlow = dbEnableFlowWithNewParam.containsKey(flowId);

        if (!isRealHopFlow && !isDBHopFlow) {
            if (remainCapacityAtom.get() > 0) {
                needDoSendFlows.add(flowId2FlowMap.get(flowId));
                remainCapacityAtom.decrementAndGet();
            } else {
                exceedCapacityFlows.add(flowId);
            }
        }

        if (!isRealHopFlow && isDBHopFlow) {
            LOGGER.warn("flow {} is hop in db, but is modified to non-hop.", flowId);
            needDoSendFlows.add(flowId2FlowMap.get(flowId));
        }

        if (isRealHopFlow && !isDBHopFlow) {
            LOGGER.warn("flow {} is non-hop in db, but is modified to hop.", flowId);
            // The count isn't checked here, so it can go below zero, and any later new flows then
            // all land in exceedCapacityFlows.
            remainCapacityAtom.decrementAndGet();
            integratedParam.getNeedRecover2DBHopFlows().add(flowId2FlowMap.get(flowId));
        }
    }

    /**
     * A flow ID that is missing from the map counts as not hop-by-hop.
     */
    private boolean isRealHopFlow(String flowId, Map<String, IfitFlowMonitorInstance> flowId2FlowMap) {
        IfitFlowMonitorInstance flow = flowId2FlowMap.get(flowId);
        if (flow == null) {
            return false;
        }

        return flow.getHopByHopIsOn();
    }

    /**
     * Keeps only IFIT_HOPBYHOP_ENABLE commands and keys them by their "app" value; these keys are
     * later matched against flow IDs. Two such commands with the same app make toMap throw
     * IllegalStateException.
     */
    private Map<String, String> getHasEnableFlowId2NewParams(List<Map<String, String>> existCommands,
                                                             MonitorInstanceCommonParam commonParam) {
        return  existCommands.stream().filter(command -> command.get("commandId").equals("IFIT_HOPBYHOP_ENABLE"))
                .collect(Collectors.toMap(command -> command.get("app"),
                        command -> replaceParamByLongestActivateSeconds(command.get("param"), commonParam)));
    }


    /**
     * For each serialized parameter, extracts flowId, builds a PTN end-to-end measure input and
     * asks the adapter to delete the instance. Records are removed only for flows whose delete
     * succeeded, and failures stay as error entries in the response. An empty list returns a full
     * success at once.
     */
    @Override
    public AutoMonitorInstanceRsp stopHopByHopMonitorByParams(List<String> commandInterfaceParams) {
        LOGGER.info("begin stopHopByHopMonitorByParams size:{}", commandInterfaceParams.size());
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();
        //空的
        if (AnlyCollectionUtils.isEmpty(commandInterfaceParams)) {
            totalRsp.setAllSuccess(true);
            return totalRsp;
        }
        List<String> ptnFlowIds = new ArrayList<>(10);

        commandInterfaceParams.forEach(param -> {
            String flowId = CommandInterfaceParam.getFieldValue(param, "flowId");
            SetFlowMeasureInput setFlowMeasureInput = CommandInterfaceParam.buildPtnE2EParam(param);
            //下发失败
            if (!doSendStopPtnDeviceCommand(setFlowMeasureInput, totalRsp, flowId)) {
                // Returning from the lambda skips only this flow, like continue, so its record
                // stays in the database.
                return;
            }
            ptnFlowIds.add(flowId);
        });
        commandService.deleteCommand(ptnFlowIds);
        //设置总状态
        MonitorResultHelper.setInstanceResultStatus(totalRsp);
        return totalRsp;
    }

    /**
     * A null adapter reply counts as a failure and adds an error for the flow. Otherwise
     * analyzerResult reads the result info into totalRsp, and its boolean decides whether the
     * caller removes the record.
     */
    private boolean doSendStopPtnDeviceCommand(Object setFlowMeasureInput, AutoMonitorInstanceRsp totalRsp, String ptnFlowId) {
        DeleteFlowInstancOutput output = uniConfigAdapterService.deleteInstances(JsonUtils.toJson(setFlowMeasureInput), "ptn", IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.IFIT);
        if (output == null) {
            MonitorResultHelper.addErrorInfo(totalRsp, ptnFlowId);
            return false;
        }
        return MonitorResultHelper.analyzerResult(totalRsp, output.getOutput().getResultInfo(), ptnFlowId);
    }

    /**
     * Example: a capacity of 100, 30 recorded dynamic flows and a static count of 20 give 50, and
     * the result can go negative. The static count falls back to 0 when the response is null, when
     * the status is neither 200 nor 202, or when the call throws AnlyServiceException.
     */
    @Override
    public Integer getRemainCapacity(MonitorInstanceCommonParam commonParam, int defaultCapacity) {
        int staticFlowCnt = 0;
        try {
            RestfulParametes param = new RestfulParametes();
            param.put("measureMode", "trace");
            RestfulResponse restfulResponse = HttpRestClient.get(QUERY_STATIC_FLOW_CNT_URL, param);
            if (restfulResponse == null) {
                LOGGER.warn("response is null, url：{}", QUERY_STATIC_FLOW_CNT_URL);
            } else if (restfulResponse.getStatus() != HttpStatus.OK.value()
                    && restfulResponse.getStatus() != HttpStatus.ACCEPTED.value()) {
                LOGGER.warn("HttpStatus is not 200 or 202.status:{},responseContent：{}", restfulResponse.getStatus(),
                        restfulResponse.getResponseContent());
            } else {
                // The response body is expected to be a plain integer.
                staticFlowCnt = Integer.parseInt(restfulResponse.getResponseContent());
            }
            LOGGER.info("get static flow cnt :{}", staticFlowCnt);
        } catch (AnlyServiceException e) {
            LOGGER.error("get static flow cnt error,httpCode:{},", e.getHttpCode(), e);
        }

        int capacity = getCapacity(defaultCapacity, getDomainType());
        // 查数据库里所有的网元逐跳打流
        int dynamicFlowCnt = Integer.parseInt(String.valueOf(commandService.queryCommandCount(commonParam)));
        int remainCapacity = capacity - dynamicFlowCnt - staticFlowCnt;
        LOGGER.warn("getRemainCapacity capacity:{}, dynamicFlowCnt:{}, staticFlowCnt:{}, remainCapacity:{}",
                capacity, dynamicFlowCnt, staticFlowCnt, remainCapacity);
        return remainCapacity;
    }

    @Override
    public boolean isSupportIfit(IfitFlowMonitorInstance flow, Map<String, Map<String, Object>> nodeId2Nodes) {
        return true;
    }

    @Override
    public Integer getFlowPerBasestation() {
        return FLOW_PER_BASESTATION;
    }

    /**
     * Bundles the per-call state so flowHopJudge takes a single argument. flowHopJudge changes the
     * lists and the counter in place, and startHopByHopMonitor reads them back afterwards.
     */
    @Data
    @AllArgsConstructor
    private static class IntegratedParam {
        Map<String, IfitFlowMonitorInstance> flowId2FlowMap;
        Map<String, String> dbEnableFlowWithNewParam;
        AtomicInteger remainCapacityAtom;
        List<IfitFlowMonitorInstance> needDoSendFlows;
        List<IfitFlowMonitorInstance> needRecover2DBHopFlows;
        List<String> exceedCapacityFlows;
    }
}
