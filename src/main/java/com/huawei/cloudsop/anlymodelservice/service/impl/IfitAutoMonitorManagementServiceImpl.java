/*
 * Turns an auto-monitor request into hop-by-hop monitor start or stop calls on the action that
 * MonitorFactory picks for the domain type, and merges every partial result into one response. For
 * a "ManualStart" request, the flow list is first rebuilt from a domain query at the request's
 * flow timestamp. A "disable" request either clears every stored command (when the only flow id is
 * "ALL") or stops by flow. Other requests start monitors in batches of 500 flows, sized against
 * the remaining command capacity. The capacity limit comes from "service-configure.properties" and
 * is read once in the constructor.
 */
package com.huawei.cloudsop.anlymodelservice.service.impl;

import com.google.common.collect.Lists;
import com.huawei.cloudsop.anlymodelservice.factory.MonitorFactory;
import com.huawei.cloudsop.anlymodelservice.model.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.CommandInterfaceParam;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;
import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.IMonitorAction;
import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.MonitorResultHelper;
import com.huawei.cloudsop.anlymodelservice.util.Constants;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.type.parser.util.EnumUtils;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ifit自动监控管理服务类
 */
@Service
public class IfitAutoMonitorManagementServiceImpl {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(IfitAutoMonitorManagementServiceImpl.class);

    /**
     * Batch size used with Lists.partition: for example, 1200 flows become batches of 500, 500 and
     * 200, and each batch gets its own capacity check.
     */
    private static final int GROUP_SIZE = 500;

    private final CommandInterfaceServiceImpl commandService;

    /**
     * Command limit read at construction and passed to getRemainCapacity for every batch, so a
     * changed properties value only takes effect in a new instance.
     */
    private final int commandCapacity;

    /**
     * Field-injected and used only by queryFlows, so only "ManualStart" requests depend on it.
     */
    @Autowired
    private QueryDomainService queryDomainService;

    public IfitAutoMonitorManagementServiceImpl(CommandInterfaceServiceImpl commandService) {
        this.commandService = commandService;

        PropertiesUtils config = new PropertiesUtils("service-configure.properties");
        this.commandCapacity = config.getInt("commandCapacity");
    }

    /**
     * 开启/停止自动监控
     *
     * @param autoMonitorInstance 对象
     * @return 结果返回
     */
    public AutoMonitorInstanceRsp operateAutoMonitor(AutoMonitorInstance autoMonitorInstance) {
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();
        MonitorInstanceCommonParam commonParam = MonitorInstanceCommonParam.geMonitorInstanceCommonParam(autoMonitorInstance);
        // The ids are taken before any "ManualStart" replacement, so the "ALL" check and the
        // non-IP stop path use the ids as requested, even when the query returns fewer flows.
        List<String> flowIds = autoMonitorInstance.getFlows().stream().map(IfitFlowMonitorInstance::getFlowId).collect(Collectors.toList());

        // If the query fails or finds nothing, the flows become an empty list: the start branch
        // then makes no batches, and the IP stop branch stops nothing.
        if ("ManualStart".equals(autoMonitorInstance.getOpeType())) {
            autoMonitorInstance.setFlows(queryFlows(commonParam, flowIds));
        }

        // Any operation type other than "disable" is handled as a start or update.
        if (commonParam.getOptType().equals("disable")) {
            AutoMonitorInstanceRsp rsp;

            // 停止全量监控实例
            if (flowIds.size() == 1 && "ALL".equals(flowIds.get(0))) {
                LOGGER.warn("begin clear all ifit instance");
                rsp = stopHopByHopMonitorAllFlows();
            } else {
                //停止逐跳监控实例
                IMonitorAction iMonitorAction = MonitorFactory.create(commonParam.getDomainType());
                rsp = recoverFlows(autoMonitorInstance, commonParam, flowIds, iMonitorAction);
            }
            MonitorResultHelper.mergeResult(totalRsp, rsp);
        } else {
            //开启/更新逐跳监控实例
            List<List<IfitFlowMonitorInstance>> flowIdsGroup = Lists.partition(autoMonitorInstance.getFlows(), GROUP_SIZE);
            IMonitorAction iMonitorAction = MonitorFactory.create(commonParam.getDomainType());
            for (List<IfitFlowMonitorInstance> bathFlowIds : flowIdsGroup) {
                AutoMonitorInstanceRsp rsp = startHopByHop(iMonitorAction, commonParam, bathFlowIds);
                MonitorResultHelper.mergeResult(totalRsp, rsp);
                // The loop stops early only when a batch reports exactly one result entry whose
                // description contains "Command count is max". Results already merged stay in the
                // total, and later batches are never sent.
                if (rsp.getResultInfo().getResultPara().size() == 1) {
                    String desc = rsp.getResultInfo().getResultPara().get(0).getDesc();
                    if (StringUtils.isNotEmpty(desc) && desc.contains("Command count is max")) {
                        break;
                    }
                }
            }
        }
        // Overall status is computed once, after every partial result has been merged.
        MonitorResultHelper.setInstanceResultStatus(totalRsp);
        return totalRsp;
    }

    private AutoMonitorInstanceRsp recoverFlows(AutoMonitorInstance autoMonitorInstance, MonitorInstanceCommonParam commonParam, List<String> flowIds,
                                                IMonitorAction iMonitorAction) {
        AutoMonitorInstanceRsp rsp;
        // In the IP domain, flows are split by trigger type. ESQM flows go to the IP action, and
        // all others go to the "ptn" action. Flows rebuilt by queryFlows are always typed IFIT, so
        // they all take the "ptn" path.
        if (AutoMonitorInstance.DomainTypeEnum.IP.equals(autoMonitorInstance.getDomainType())) {
            List<String> ifitFlows = new ArrayList<>();
            List<String> esqmFlows = new ArrayList<>();

            for (IfitFlowMonitorInstance flow : autoMonitorInstance.getFlows()) {
                if (flow.getTriggerEventFlowType() == IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM) {
                    esqmFlows.add(flow.getFlowId());
                } else {
                    ifitFlows.add(flow.getFlowId());
                }
            }
            rsp = iMonitorAction.stopHopByHopMonitor(commonParam, esqmFlows);
            AutoMonitorInstanceRsp rspIfit = MonitorFactory.create("ptn").stopHopByHopMonitor(commonParam, ifitFlows);
            // The "ptn" result is merged into the IP result, so the caller sees a single response
            // for both groups.
            MonitorResultHelper.mergeResult(rsp, rspIfit);
        } else {
            rsp = iMonitorAction.stopHopByHopMonitor(commonParam, flowIds);
        }
        return rsp;
    }

    private AutoMonitorInstanceRsp startHopByHop(IMonitorAction iMonitorAction,
                                                 MonitorInstanceCommonParam commonParam, List<IfitFlowMonitorInstance> flowIds) {
        // Remaining capacity is asked for again for each batch, not once per request.
        int remainCapacity = iMonitorAction.getRemainCapacity(commonParam, commandCapacity);
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();

        LOGGER.info("startHopByHopMonitor,flowIds size = {}", flowIds.size());
        AutoMonitorInstanceRsp rsp = iMonitorAction.startHopByHopMonitor(commonParam, flowIds, remainCapacity);

        // The batch result is wrapped in a fresh response so that operateAutoMonitor can read this
        // batch's own result list for the early-stop check.
        MonitorResultHelper.mergeResult(totalRsp, rsp); //合并结果
        return totalRsp;
    }

    private AutoMonitorInstanceRsp stopHopByHopMonitorAllFlows() {
        LOGGER.info("stopHopByHopMonitorByFlowIds,flowIds:{}", "ALL");
        // Only each command map's "param" entry is forwarded; the grouping step reads the domain
        // type from that string.
        List<Map<String, String>> commandInterfaceParams = commandService.queryAllCommands();
        LOGGER.warn("to stop all ifit instance ,length={}", commandInterfaceParams.size());

        List<String> params = commandInterfaceParams.stream()
                .map(command -> command.get("param")).collect(Collectors.toList());

        return stopHopByHopMonitorByParams(params);
    }


    /**
     * 按指令参数停止监控实例
     * @param commandInterfaceParams 指令参数
     * @return 停止结果
     */
    public AutoMonitorInstanceRsp stopHopByHopMonitorByParams(List<String> commandInterfaceParams) {
        AutoMonitorInstanceRsp totalRsp = MonitorInstanceCommonParam.initAutoMonitorInstanceRsp();

        // A null or empty list counts as full success, and no action is called.
        if (AnlyCollectionUtils.isEmpty(commandInterfaceParams)) {
            totalRsp.setAllSuccess(Boolean.TRUE);
            return totalRsp;
        }
        // Params are grouped by their "domainType" field so that each action gets one call. For
        // example, two "ip" params and one "ptn" param lead to two stop calls.
        commandInterfaceParams.stream()
                .collect(Collectors.groupingBy(param -> CommandInterfaceParam.getFieldValue(param, "domainType")))
                .forEach((domainType, params) -> {
                    IMonitorAction iMonitorAction = MonitorFactory.create(domainType);
                    // Params of an unknown domain type are skipped without a trace in the result,
                    // so they do not make the overall status fail.
                    if (Objects.isNull(iMonitorAction)) {
                        return; //domainType不合法，不进行处理
                    }
                    AutoMonitorInstanceRsp rsp = iMonitorAction.stopHopByHopMonitorByParams(params);
                    MonitorResultHelper.mergeResult(totalRsp, rsp); //合并结果
                });
        MonitorResultHelper.setInstanceResultStatus(totalRsp);
        return totalRsp;
    }

    /**
     * 查询ifit指令个数
     *
     * @param solution      数据源的solution
     * @return 个数
     */
    public Integer queryIfitMonitorCount(String solution) {
        MonitorInstanceCommonParam para = new MonitorInstanceCommonParam();
        para.setSolution(solution);
        // The count goes through String.valueOf and parseInt, so whatever numeric type the count
        // comes back as is turned into an int. A value outside the int range throws
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(commandService.queryCommandCount(para)));
    }

    private List<IfitFlowMonitorInstance> queryFlows(MonitorInstanceCommonParam commonParam, Collection<String> flowIds) {
        // The period is checked before anything else: an unknown period is logged and yields no
        // flows, even when ids are given.
        EnumPeriod periodEnum = EnumUtils.getEnumPeriod(commonParam.getPeriod());
        if (Objects.isNull(periodEnum)) {
            LOGGER.error("Get periodEnum failed!");
            return Collections.emptyList();
        }
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return Collections.emptyList();
        }
        String solution = commonParam.getSolution();
        long timestamp = commonParam.getFlowTimestamp();
        MultiFlowPathReq multiFlowPathReq = new MultiFlowPathReq();
        multiFlowPathReq.setSolution(solution);
        multiFlowPathReq.setMeasurableType(commonParam.getMeasurableType());
        multiFlowPathReq.setResourceType(commonParam.getFlowType());
        // Start and end are the same timestamp, so the query reads the flows at a single point in
        // time.
        multiFlowPathReq.setStartTime(timestamp);
        multiFlowPathReq.setEndTime(timestamp);
        multiFlowPathReq.setApp(commonParam.getApp());
        List<? extends Measurable> flows = queryDomainService
                .getDruidResByIds(multiFlowPathReq, flowIds, Constants.getMonitorProperties(multiFlowPathReq.getResourceType()));
        if(CollectionUtils.isEmpty(flows)) {
            LOGGER.error("Get flows is empty!");
            return Collections.emptyList();
        } else {
            // Results that are not Flow instances are dropped, so the list may be shorter than the
            // ids asked for.
            return flows.stream().filter(measurable -> measurable instanceof Flow).map(measurable -> {
                Flow flow = (Flow)measurable;
                return getIfitFlowMonitorInstance(commonParam, solution, flow);
            }).collect(Collectors.toList());
        }
    }

    private IfitFlowMonitorInstance getIfitFlowMonitorInstance(MonitorInstanceCommonParam commonParam, String solution, Flow flow) {
        IfitFlowMonitorInstance ifitFlowMonitorInstance = new IfitFlowMonitorInstance();
        ifitFlowMonitorInstance.setFlowId(flow.getId());
        // Every rebuilt flow is marked IFIT, which decides the IP-domain split in recoverFlows.
        ifitFlowMonitorInstance.setTriggerEventFlowType(IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.IFIT);
        Object hopByHopIsOn = flow.getPropertyValue(solution, "HOPBYHOP_IS_ON");
        // Only the exact values "1" and "true" count as on. Any other value, including "TRUE" or a
        // missing property, gives false.
        boolean equals = ("1".equals(hopByHopIsOn)) || "true".equals(hopByHopIsOn);
        ifitFlowMonitorInstance.setHopByHopIsOn(equals);
        // Properties that are missing are stored as the empty-string default passed to valueOf,
        // not as null.
        ifitFlowMonitorInstance.setProtocolId(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "protocolId"), ""));
        ifitFlowMonitorInstance.setVpn(AnlyStringUtils.valueOf(flow.getPropertyValue(solution, "vpn"), ""));
        ifitFlowMonitorInstance.setSrcNodeIp(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "srcNodeIp"), ""));
        ifitFlowMonitorInstance.setDstNodeIp(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "dstNodeIp"), ""));
        // For GTP flows the GTP mask properties are read; every other flow type reads the SCTP
        // mask properties.
        boolean isGtp = AutoMonitorInstance.FlowTypeEnum.GTPFLOW.name().equalsIgnoreCase(commonParam.getFlowType());
        String srcIpAddrMaskName = isGtp? "GTP_SRC_IP_ADDRMASK" : "SCTP_SRC_IP_ADDRMASK";
        String dstIpAddrMaskName = isGtp? "GTP_DST_IP_ADDRMASK" : "SCTP_DST_IP_ADDRMASK";
        ifitFlowMonitorInstance.setSrcIpAddrMask(AnlyStringUtils
                .valueOf(flow.getPropertyValue(solution, srcIpAddrMaskName), ""));
        ifitFlowMonitorInstance.setDstIpAddrMask(AnlyStringUtils
                .valueOf(flow.getPropertyValue(solution, dstIpAddrMaskName), ""));
        ifitFlowMonitorInstance.setOutgoingIfcId(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "outgoingIfcId"), ""));
        ifitFlowMonitorInstance.setIncomingIfcId(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "incomingIfcId"), ""));
        ifitFlowMonitorInstance.setSrcAccessId(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "srcAccessId"), ""));
        // This and the other access fields set to "" below are not read from the flow.
        ifitFlowMonitorInstance.setSrcAccessNativeId("");
        ifitFlowMonitorInstance.setSrcAccessRssUuid(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "srcAccessRssUuid"), ""));
        ifitFlowMonitorInstance.setSrcAccessIfcId(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "srcAccessIfcId"), ""));
        ifitFlowMonitorInstance.setSrcAccessIfcName("");
        ifitFlowMonitorInstance.setSrcAccessIfcRssUuid(AnlyStringUtils.valueOf(flow
                .getPropertyValue(solution, "srcAccessIfcRssUuid"), ""));
        ifitFlowMonitorInstance.setSrcAccessDetailDeviceSubType("");
        ifitFlowMonitorInstance.setSrcAccessDetailProductVersion("");
        ifitFlowMonitorInstance.setSrcAccessRealProductVersion("");
        return ifitFlowMonitorInstance;
    }
}
