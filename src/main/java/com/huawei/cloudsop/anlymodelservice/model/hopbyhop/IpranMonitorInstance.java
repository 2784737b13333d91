/*
 * Wraps an IP-domain measurement request, used when the factory in MonitorInstance sees an "ip"
 * flow triggered by ESQM. newInstance wires one shared instancePara into the request payload, so
 * every later setter writes straight into what getInput returns. Callers fill it in order:
 * initInstanceParaByFlow copies addresses, ports and fixed measurement options from a flow, then
 * setNeId, setBindInterface and setVpnName add node details. queryAndSetInstanceName then names
 * the instance or marks the build failed, and createCommandInterfaceParam copies the same state
 * into a command parameter object.
 */
package com.huawei.cloudsop.anlymodelservice.model.hopbyhop;

import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;
import com.huawei.cloudsop.anlymodelservice.model.CreateFlowInstancInput;
import com.huawei.cloudsop.anlymodelservice.model.CreateFlowInstancInputInfo;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.InstancePara;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;
import com.huawei.cloudsop.anlymodelservice.model.req.FlowMeasure;
import com.huawei.nce.analyzer.collectoradapter.util.InstanceNameCaculate;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 测量实例
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public final class IpranMonitorInstance extends MonitorInstance {

    private static final Logger LOGGER = LoggerFactory.getLogger(IpranMonitorInstance.class);

    /**
     * Request payload handed out by getInput; its input info holds instancePara by reference
     * rather than a copy.
     */
    private CreateFlowInstancInput createFlowInstancInput = new CreateFlowInstancInput();

    private InstancePara instancePara = new InstancePara();

    private IpranMonitorInstance() {
    }

    public static IpranMonitorInstance newInstance() {
        IpranMonitorInstance instance = new IpranMonitorInstance();
        CreateFlowInstancInputInfo createFlowInstancInputInfo = new CreateFlowInstancInputInfo();
        // Sharing this one instancePara object means later writes to the field, and setVpnName's
        // getter chain, land in the same payload.
        createFlowInstancInputInfo.setInstancePara(instance.instancePara);
        instance.createFlowInstancInput.setInput(createFlowInstancInputInfo);
        // A new instance starts out built but not sent; only setBuildFailed turns buildSuccess to
        // false.
        instance.setSendSuccess(Boolean.FALSE);
        instance.setBuildSuccess(Boolean.TRUE);
        return instance;
    }

    @Override
    public void initInstanceParaByFlow(String domainType, IfitFlowMonitorInstance flow, String solution) {
        super.setFlowId(flow.getFlowId());
        instancePara.setSrcIp(flow.getSrcNodeIp());
        instancePara.setDestIp(flow.getDstNodeIp());
        // Interface IDs arrive as strings; setIntegerValue skips empty or non-numeric ones and
        // leaves the port unchanged, e.g. "17" sets 17 while "ge1" only logs an error.
        setIntegerValue(flow.getOutgoingIfcId(), instancePara::setSrcPort);
        setIntegerValue(flow.getIncomingIfcId(), instancePara::setDestPort);
        instancePara.setProtocol(flow.getProtocolId());
        instancePara.setDelayMeasuer("enable");
        instancePara.setLostMeasure("enable");
        instancePara.setDirection("unidirectional");
        instancePara.setTestType("trace");
        instancePara.setInterval(0);
        // Flows with an IPv4 source are measured as single hosts with fixed 32-bit masks; any
        // other source is treated as IPv6 and takes the flow's own masks.
        if (AddressCheckUtils.checkIpv4(flow.getSrcNodeIp())) {
            instancePara.setIpVersion(FlowMeasure.IpVersionEnum.IPV4.name());
            instancePara.setSrcMask("32");
            instancePara.setDestMask("32");
        } else {
            instancePara.setIpVersion(FlowMeasure.IpVersionEnum.IPV6.name());
            instancePara.setSrcMask(flow.getSrcIpAddrMask());
            instancePara.setDestMask(flow.getDstIpAddrMask());
        }
    }

    @Override
    public void setVpnName(String vpnName) {
        getCreateFlowInstancInput().getInput().getInstancePara().setVrfName(vpnName);
    }

    @Override
    public void setBuildFailed(String message) {
        setBuildSuccess(false);
        ResultPara resultPara = new ResultPara();
        // The result is keyed by flowId, which stays null unless initInstanceParaByFlow ran first.
        resultPara.setObjectId(super.getFlowId());
        resultPara.setDesc(message);
        LOGGER.error(message);
        setResultPara(resultPara);
    }

    @Override
    public void setNeId(String neUuid) {
        createFlowInstancInput.getInput().setNeId(neUuid);
    }

    @Override
    public void setBindInterface(List<String> singletonList) {
        instancePara.setBindInterface(singletonList);
    }

    /**
     * 查询并设置测量实例名称
     *
     */
    @Override
    public void queryAndSetInstanceName() {
        Map<String, Object> param = new HashMap<>();
        param.put("neuuid", createFlowInstancInput.getInput().getNeId());
        // Needs setBindInterface to have been called with a non-empty list; a null or empty list
        // throws here before any name is set.
        String bindInterface = instancePara.getBindInterface().get(0);
        param.put("bindInterface", bindInterface);
        param.put("srcIpAddr", instancePara.getSrcIp());
        param.put("dstIpAddr", instancePara.getDestIp());
        param.put("srcIpAddrMask", instancePara.getSrcMask());
        param.put("dstIpAddrMask", instancePara.getDestMask());
        param.put("srcPort", instancePara.getSrcPort());
        param.put("dstPort", instancePara.getSrcPort());
        param.put("vpnId", instancePara.getVrfName());
        param.put("protocol", instancePara.getProtocol());

        String instanceName = InstanceNameCaculate.createInstanceName();
        // A null VRF name becomes the empty string through the map default, e.g. no VPN set gives
        // "".
        instancePara.setVrfName(MapUtils.getString(param, "vpnId", ""));
        LOGGER.info("instanceName:{}", instanceName);
        // When the name comes back empty, the instance is marked failed and instanceName stays
        // unset, so a later createCommandInterfaceParam would carry a null name.
        if (StringUtils.isEmpty(instanceName)) {
            setBuildFailed("instanceName is empty");
            return;
        }
        createFlowInstancInput.getInput().setInstanceName(instanceName);
    }

    @Override
    public Object getInput() {
        return createFlowInstancInput;
    }

    @Override
    public CommandInterfaceParam createCommandInterfaceParam(MonitorInstanceCommonParam commonParam) {
        CommandInterfaceParam param = new CommandInterfaceParam();
        param.setActivateSeconds(commonParam.getActivateSeconds());
        param.setNeResId(super.getNodeId());
        param.setNodeRssUuid(createFlowInstancInput.getInput().getNeId());
        param.setSrcNodeIp(instancePara.getSrcIp());
        param.setDstNodeIp(instancePara.getDestIp());
        param.setSrcIPAddrMask(instancePara.getSrcMask());
        param.setDstIPAddrMask(instancePara.getDestMask());
        param.setAddressFamily(instancePara.getIpVersion());
        param.setProtocolId(instancePara.getProtocol());
        param.setVpn(instancePara.getVrfName());
        // Only the first bound interface is sent, under the same non-empty-list requirement as
        // queryAndSetInstanceName.
        param.setBindInterface(instancePara.getBindInterface().get(0));
        param.setCreateTime(commonParam.getCreateTime());
        param.setFlowId(super.getFlowId());
        param.setFlowTimestamp(commonParam.getFlowTimestamp());
        param.setInstanceName(createFlowInstancInput.getInput().getInstanceName());
        // Fixed to "ip", the only domain value for which the factory creates this class.
        param.setDomainType("ip");
        param.setIncomingIfcId(String.valueOf(instancePara.getSrcPort()));
        param.setOutgoingIfcId(String.valueOf(instancePara.getDestPort()));
        return param;
    }
}
