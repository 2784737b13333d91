/*
 * Models one PTN flow measurement request on top of MonitorInstance. newInstance builds a
 * FlowMeasure and registers that same object in the flow-measures list of a SetFlowMeasureInput,
 * so later setters that fill the field also fill the request. initInstanceParaByFlow, setVpnName,
 * setNeId and setBindInterface then fill the request. getInput hands it out, and
 * createCommandInterfaceParam copies its values into a flat CommandInterfaceParam.
 */
package com.huawei.cloudsop.anlymodelservice.model.hopbyhop;

import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.req.FlowMeasure;
import com.huawei.cloudsop.anlymodelservice.model.req.SetFlowMeasureInput;
import com.huawei.cloudsop.anlymodelservice.model.req.SetFlowMeasureInputInfo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * ptn监控实例
 *
 */
public final class PtnMonitorInstance extends MonitorInstance {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnMonitorInstance.class);

    private FlowMeasure flowMeasure = new FlowMeasure();

    private SetFlowMeasureInput setFlowMeasureInput = new SetFlowMeasureInput();

    private PtnMonitorInstance() {
    }

    /**
     * An optType of "enable" or "ManualStart" gives TRACE. Any other value, null included, gives
     * E2E. The new instance starts as built but not sent.
     */
    public static PtnMonitorInstance newInstance(String optType) {
        PtnMonitorInstance monitorInstance = new PtnMonitorInstance();
        monitorInstance.flowMeasure.setMeasureType(
                Objects.equals(optType, "enable") || Objects.equals(optType, "ManualStart")
                        ? FlowMeasure.MeasureTypeEnum.TRACE : FlowMeasure.MeasureTypeEnum.E2E);
        SetFlowMeasureInputInfo info = new SetFlowMeasureInputInfo();
        // The list holds the same FlowMeasure object as the field, so edits made later through
        // flowMeasure reach the request without copying.
        info.getFlowMeasures().add(monitorInstance.flowMeasure);
        monitorInstance.setFlowMeasureInput.setInput(info);
        monitorInstance.setSendSuccess(false);
        monitorInstance.setBuildSuccess(true);
        return monitorInstance;
    }

    @Override
    public void initInstanceParaByFlow(String flowKeyField, IfitFlowMonitorInstance ifitFlowMonitorInstance,
            String optionActivate) {
        setFlowId(ifitFlowMonitorInstance.getFlowId());
        flowMeasure.setSrcIp(ifitFlowMonitorInstance.getSrcNodeIp());
        flowMeasure.setDestIp(ifitFlowMonitorInstance.getDstNodeIp());
        // The source port comes from the outgoing interface id and the destination port from the
        // incoming one, each passed through setIntegerValue to the setter.
        setIntegerValue(ifitFlowMonitorInstance.getOutgoingIfcId(), flowMeasure::setSrcPort);
        setIntegerValue(ifitFlowMonitorInstance.getIncomingIfcId(), flowMeasure::setDestPort);
        setIntegerValue(ifitFlowMonitorInstance.getProtocolId(), flowMeasure::setProtocol);

        // Any source address that fails the IPv4 check, including text that is no address at all,
        // is marked IPv6.
        if (AddressCheckUtils.checkIpv4(ifitFlowMonitorInstance.getSrcNodeIp())) {
            flowMeasure.setIpVersion(FlowMeasure.IpVersionEnum.IPV4);
        } else {
            flowMeasure.setIpVersion(FlowMeasure.IpVersionEnum.IPV6);
        }
        // Locale.ENGLISH keeps the upper-casing independent of the default locale. A null mask
        // would throw NullPointerException here.
        setIntegerValue(ifitFlowMonitorInstance.getSrcIpAddrMask().toUpperCase(Locale.ENGLISH),
                flowMeasure::setSrcMask);
        setIntegerValue(ifitFlowMonitorInstance.getDstIpAddrMask().toUpperCase(Locale.ENGLISH),
                flowMeasure::setDestMask);
    }

    @Override
    public void setVpnName(String vpnName) {
        flowMeasure.setVrfName(vpnName);
    }

    @Override
    public void setNeId(String nodeRsId) {
        setFlowMeasureInput.getInput().setNeId(nodeRsId);
    }

    /**
     * Only the first bound interface is kept. An empty list throws IndexOutOfBoundsException.
     */
    @Override
    public void setBindInterface(List<String> boundInterfaceList) {
        flowMeasure.setInterfaceUUID(boundInterfaceList.get(0));
    }

    @Override
    public void queryAndSetInstanceName() {

    }

    @Override
    public Object getInput() {
        return setFlowMeasureInput;
    }

    /**
     * Unset masks, IP version and protocol become "" instead of "null". The ports are passed
     * through String.valueOf, and the instance name and domain type are fixed values.
     */
    @Override
    public CommandInterfaceParam createCommandInterfaceParam(MonitorInstanceCommonParam param) {
        CommandInterfaceParam commandInterfaceParam = new CommandInterfaceParam();
        commandInterfaceParam.setActivateSeconds(param.getActivateSeconds());
        // The node id comes from the superclass, while the node UUID is the ne-id stored earlier
        // by setNeId.
        commandInterfaceParam.setNeResId(super.getNodeId());
        commandInterfaceParam.setNodeRssUuid(setFlowMeasureInput.getInput().getNeId());
        commandInterfaceParam.setSrcNodeIp(flowMeasure.getSrcIp());
        commandInterfaceParam.setDstNodeIp(flowMeasure.getDestIp());
        commandInterfaceParam.setSrcIPAddrMask(
                Objects.isNull(flowMeasure.getSrcMask()) ? "" : flowMeasure.getSrcMask().toString());
        commandInterfaceParam.setDstIPAddrMask(
                Objects.isNull(flowMeasure.getDestMask()) ? "" : flowMeasure.getDestMask().toString());
        commandInterfaceParam.setAddressFamily(
                Objects.isNull(flowMeasure.getIpVersion()) ? "" : flowMeasure.getIpVersion().toString());
        commandInterfaceParam.setProtocolId(
                Objects.isNull(flowMeasure.getProtocol()) ? "" : flowMeasure.getProtocol().toString());
        commandInterfaceParam.setVpn(flowMeasure.getVrfName());
        commandInterfaceParam.setBindInterface(flowMeasure.getInterfaceUUID());
        commandInterfaceParam.setCreateTime(param.getCreateTime());
        commandInterfaceParam.setFlowId(super.getFlowId());
        commandInterfaceParam.setFlowTimestamp(param.getFlowTimestamp());
        commandInterfaceParam.setInstanceName("");
        commandInterfaceParam.setDomainType("ptn");
        // The source port, filled from the outgoing interface id, is sent as the incoming
        // interface id, and the destination port is sent as the outgoing one.
        commandInterfaceParam.setIncomingIfcId(String.valueOf(flowMeasure.getSrcPort()));
        commandInterfaceParam.setOutgoingIfcId(String.valueOf(flowMeasure.getDestPort()));
        return commandInterfaceParam;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PtnMonitorInstance)) {
            return false;
        }
        PtnMonitorInstance other = (PtnMonitorInstance) object;
        // The canEqual check keeps equality symmetric: the other object must also accept this one
        // as comparable.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        Object this$flowMeasure = this.getFlowMeasure();
        Object other$flowMeasure = other.getFlowMeasure();
        if (this$flowMeasure == null ? other$flowMeasure != null : !this$flowMeasure.equals(other$flowMeasure)) {
            return false;
        }
        Object this$setFlowMeasureInput = this.getSetFlowMeasureInput();
        Object other$setFlowMeasureInput = other.getSetFlowMeasureInput();
        if (this$setFlowMeasureInput == null ? other$setFlowMeasureInput != null
                : !this$setFlowMeasureInput.equals(other$setFlowMeasureInput)) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PtnMonitorInstance;
    }

    /**
     * The hash agrees with equals. It starts from the superclass hash and, for each field,
     * multiplies by 59 and adds that field's hash, or 43 for null.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object $flowMeasure = this.getFlowMeasure();
        result = result * PRIME + ($flowMeasure == null ? 43 : $flowMeasure.hashCode());
        Object $setFlowMeasureInput = this.getSetFlowMeasureInput();
        result = result * PRIME + ($setFlowMeasureInput == null ? 43 : $setFlowMeasureInput.hashCode());
        return result;
    }

    public FlowMeasure getFlowMeasure() {
        return this.flowMeasure;
    }

    public SetFlowMeasureInput getSetFlowMeasureInput() {
        return this.setFlowMeasureInput;
    }

    public void setFlowMeasure(FlowMeasure flowMeasure) {
        this.flowMeasure = flowMeasure;
    }

    public void setSetFlowMeasureInput(SetFlowMeasureInput setFlowMeasureInput) {
        this.setFlowMeasureInput = setFlowMeasureInput;
    }

    /**
     * Only the two local fields are printed; superclass state such as the flow id is left out.
     */
    @Override
    public String toString() {
        return "PtnMonitorInstance(flowMeasure=" + this.getFlowMeasure() + ", setFlowMeasureInput="
                + this.getSetFlowMeasureInput() + ")";
    }
}
