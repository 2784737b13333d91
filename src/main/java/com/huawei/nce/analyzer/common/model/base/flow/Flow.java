/*
 * Models a traffic flow as an aggregate-root Measurable: source and destination node IPs, outgoing
 * and incoming interface ids, vpn, protocol, flow type and a FlowPath. Per-solution properties are
 * read and written through getPropertyValue and setPropertyValue, keyed by the solution string.
 * The node id and name getters swap in the solution's nodebId or nodebName when an endpoint IP
 * equals its nodebIp. setNodeType writes srcNodeType and dstNodeType for a solution, which
 * getSrcNodeType and getDstNodeType then read back. equals and hashCode extend the superclass
 * versions with every field, including flowPath.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Objects;

@Entity(isAggregateRoot = true)
public class Flow extends Measurable {
    public static final String INTERFACES = "interfaces";
    private static final Logger LOGGER = LoggerFactory.getLogger(Flow.class);
    @Property
    private String srcNodeIp;

    @Property
    private String dstNodeIp;

    @Property
    private String outgoingIfcId;

    @Property
    private String incomingIfcId;

    @Property
    private String vpn;

    @Property
    private String protocolId;

    private FlowPath flowPath;

    @Property
    private String flowType;

    public Flow(String name, String uniqueId) {
        super(name, uniqueId);
    }

    public String getSrcNodeId(String solution) {
        Object nodebIp = getPropertyValue(solution, "nodebIp");
        return Objects.equals(getSrcNodeIp(), nodebIp)
                ? AnlyStringUtils.valueOf(getPropertyValue(solution, "nodebId")) : getSrcNodeIp();
    }

    /**
     * Same match as getSrcNodeId, but returns the nodebName property when the source IP is the
     * solution's nodebIp.
     */
    public String getSrcNodeName(String solution) {
        Object nodebIp = getPropertyValue(solution, "nodebIp");
        return Objects.equals(getSrcNodeIp(), nodebIp)
                ? AnlyStringUtils.valueOf(getPropertyValue(solution, "nodebName")) : getSrcNodeIp();
    }

    /**
     * Destination counterpart of getSrcNodeId: matches dstNodeIp against the solution's nodebIp.
     */
    public String getDstNodeId(String solution) {
        Object nodebIp = getPropertyValue(solution, "nodebIp");
        return Objects.equals(getDstNodeIp(), nodebIp)
                ? AnlyStringUtils.valueOf(getPropertyValue(solution, "nodebId")) : getDstNodeIp();
    }

    /**
     * Destination counterpart of getSrcNodeName, returning nodebName on a match and dstNodeIp
     * otherwise.
     */
    public String getDstNodeName(String solution) {
        Object nodebIp = getPropertyValue(solution, "nodebIp");
        return Objects.equals(getDstNodeIp(), nodebIp)
                ? AnlyStringUtils.valueOf(getPropertyValue(solution, "nodebName")) : getDstNodeIp();
    }

    /**
     * Reads the value setNodeType stored for this solution, so it reflects only what the last
     * successful setNodeType call wrote.
     */
    public String getSrcNodeType(String solution) {
        return AnlyStringUtils.valueOf(getPropertyValue(solution, "srcNodeType"));
    }

    public String getDstNodeType(String solution) {
        return AnlyStringUtils.valueOf(getPropertyValue(solution, "dstNodeType"));
    }

    /**
     * The source IP is checked first, so a flow whose source and destination both equal nodebIp
     * gets source BASE_STATION and destination EPC. When neither matches, nothing is written, only
     * a debug line is logged, and any earlier node types for the solution remain.
     */
    public void setNodeType(String solution) {
        Object nodeIp = getPropertyValue(solution, "nodebIp");
        if (Objects.equals(nodeIp, getSrcNodeIp())) {
            setPropertyValue(solution, "srcNodeType", "BASE_STATION");
            setPropertyValue(solution, "dstNodeType", "EPC");
        } else if (Objects.equals(nodeIp, getDstNodeIp())) {
            setPropertyValue(solution, "srcNodeType", "EPC");
            setPropertyValue(solution, "dstNodeType", "BASE_STATION");
        } else {
            LOGGER.debug("Can not find nodeb");
        }
    }

    public String getSrcNodeIp() {
        return srcNodeIp;
    }

    public String getDstNodeIp() {
        return dstNodeIp;
    }

    public String getOutgoingIfcId() {
        return outgoingIfcId;
    }

    public String getIncomingIfcId() {
        return incomingIfcId;
    }

    public String getVpn() {
        return vpn;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public FlowPath getFlowPath() {
        return flowPath;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setSrcNodeIp(String srcNodeIp) {
        this.srcNodeIp = srcNodeIp;
    }

    public void setDstNodeIp(String dstNodeIp) {
        this.dstNodeIp = dstNodeIp;
    }

    public void setOutgoingIfcId(String outgoingIfcId) {
        this.outgoingIfcId = outgoingIfcId;
    }

    public void setIncomingIfcId(String incomingIfcId) {
        this.incomingIfcId = incomingIfcId;
    }

    public void setVpn(String vpn) {
        this.vpn = vpn;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public void setFlowPath(FlowPath flowPath) {
        this.flowPath = flowPath;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    /**
     * Rejects the other object when its canEqual refuses this one, then requires superclass
     * equality and null-safe equality of all eight fields. flowPath is compared with
     * FlowPath.equals, which FlowPath does not override, so two flows match only if they share the
     * same FlowPath instance or both have none.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Flow)) return false;
        Flow other = (Flow) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        Object this$srcNodeIp = this.getSrcNodeIp();
        Object other$srcNodeIp = other.getSrcNodeIp();
        if (this$srcNodeIp == null ? other$srcNodeIp != null : !this$srcNodeIp.equals(other$srcNodeIp)) return false;
        Object this$dstNodeIp = this.getDstNodeIp();
        Object other$dstNodeIp = other.getDstNodeIp();
        if (this$dstNodeIp == null ? other$dstNodeIp != null : !this$dstNodeIp.equals(other$dstNodeIp)) return false;
        Object this$outgoingIfcId = this.getOutgoingIfcId();
        Object other$outgoingIfcId = other.getOutgoingIfcId();
        if (this$outgoingIfcId == null ? other$outgoingIfcId != null : !this$outgoingIfcId.equals(other$outgoingIfcId))
            return false;
        Object this$incomingIfcId = this.getIncomingIfcId();
        Object other$incomingIfcId = other.getIncomingIfcId();
        if (this$incomingIfcId == null ? other$incomingIfcId != null : !this$incomingIfcId.equals(other$incomingIfcId))
            return false;
        Object this$vpn = this.getVpn();
        Object other$vpn = other.getVpn();
        if (this$vpn == null ? other$vpn != null : !this$vpn.equals(other$vpn)) return false;
        Object this$protocolId = this.getProtocolId();
        Object other$protocolId = other.getProtocolId();
        if (this$protocolId == null ? other$protocolId != null : !this$protocolId.equals(other$protocolId))
            return false;
        Object this$flowPath = this.getFlowPath();
        Object other$flowPath = other.getFlowPath();
        if (this$flowPath == null ? other$flowPath != null : !this$flowPath.equals(other$flowPath)) return false;
        Object this$flowType = this.getFlowType();
        Object other$flowType = other.getFlowType();
        if (this$flowType == null ? other$flowType != null : !this$flowType.equals(other$flowType)) return false;
        return true;
    }

    /**
     * A subclass that overrides this to accept only its own type will refuse equality with a plain
     * Flow in both directions, which keeps equals symmetric.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof Flow;
    }

    /**
     * Folds the same fields used by equals onto the superclass hash, in the same order, so equal
     * flows hash alike. For each field the result is multiplied by 59 and the field's hash is
     * added, or 43 when the field is null. With all eight fields null and a superclass hash h, the
     * value is h*59^8 plus 43 times the sum of 59^k for k from 0 to 7, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object $srcNodeIp = this.getSrcNodeIp();
        result = result * PRIME + ($srcNodeIp == null ? 43 : $srcNodeIp.hashCode());
        Object $dstNodeIp = this.getDstNodeIp();
        result = result * PRIME + ($dstNodeIp == null ? 43 : $dstNodeIp.hashCode());
        Object $outgoingIfcId = this.getOutgoingIfcId();
        result = result * PRIME + ($outgoingIfcId == null ? 43 : $outgoingIfcId.hashCode());
        Object $incomingIfcId = this.getIncomingIfcId();
        result = result * PRIME + ($incomingIfcId == null ? 43 : $incomingIfcId.hashCode());
        Object $vpn = this.getVpn();
        result = result * PRIME + ($vpn == null ? 43 : $vpn.hashCode());
        Object $protocolId = this.getProtocolId();
        result = result * PRIME + ($protocolId == null ? 43 : $protocolId.hashCode());
        Object $flowPath = this.getFlowPath();
        result = result * PRIME + ($flowPath == null ? 43 : $flowPath.hashCode());
        Object $flowType = this.getFlowType();
        result = result * PRIME + ($flowType == null ? 43 : $flowType.hashCode());
        return result;
    }
}
