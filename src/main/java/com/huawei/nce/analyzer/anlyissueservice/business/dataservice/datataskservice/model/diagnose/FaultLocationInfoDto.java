/*
 * Carries one fault location, a node and one of its interfaces with a direction and a root-cause
 * coefficient, bound to and from JSON by Jackson under the field names. Equality and hashing use
 * the node and interface fields but leave out the coefficient, so collections treat two locations
 * that differ only in coefficient as the same entry.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * 故障定位信息Dto
 *
 */
public class FaultLocationInfoDto {


    @JsonProperty("nodeId")
    private String nodeId;

    @JsonProperty("nodeName")
    private String nodeName;

    @JsonProperty("interfaceId")
    private String interfaceId;

    @JsonProperty("interfaceName")
    private String interfaceName;

    @JsonProperty("interfaceDirection")
    private String interfaceDirection;

    /**
     * Held as a string, so Jackson passes the value through with no numeric parsing; it is printed
     * by toString but left out of equality.
     */
    @JsonProperty("rootCauseCoefficient")
    private String rootCauseCoefficient;


    /**
     * Matches only objects of exactly this class, so a subclass instance never equals a plain one;
     * fields are compared null-safely, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;

        }
        FaultLocationInfoDto that = (FaultLocationInfoDto) obj;
        // Example: two instances with the same node and interface fields but coefficients "0.9"
        // and "0.2" are equal, so a HashSet keeps only the first one added.
        return Objects.equals(nodeId,that.nodeId) && Objects.equals(nodeName,that.nodeName)
                && Objects.equals(interfaceId,that.interfaceId)&& Objects.equals(interfaceName,that.interfaceName)
                && Objects.equals(interfaceDirection,that.interfaceDirection);
    }

    @Override
    public int hashCode() {
        // Must hash exactly the five fields that equals compares, or equal objects could land in
        // different HashMap or HashSet buckets.
        return Objects.hash(nodeId,nodeName,interfaceId,interfaceName,interfaceDirection);
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getInterfaceDirection() {
        return interfaceDirection;
    }

    public String getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }

    /**
     * Setters carry the same JSON names as the fields, so Jackson binds input to these names when
     * deserializing.
     */
    @JsonProperty("nodeId")
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @JsonProperty("nodeName")
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    @JsonProperty("interfaceId")
    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    @JsonProperty("interfaceName")
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    @JsonProperty("interfaceDirection")
    public void setInterfaceDirection(String interfaceDirection) {
        this.interfaceDirection = interfaceDirection;
    }

    @JsonProperty("rootCauseCoefficient")
    public void setRootCauseCoefficient(String rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }

    public String toString()
    {
        // Lists all six values, including the coefficient; a null field prints as "null".
        return "FaultLocationInfoDto(nodeId=" + this.getNodeId() + ", nodeName=" + this.getNodeName() + ", interfaceId="
                + this.getInterfaceId() + ", interfaceName=" + this.getInterfaceName() + ", interfaceDirection=" + this.getInterfaceDirection()
                + ", rootCauseCoefficient=" + this.getRootCauseCoefficient() + ")";
    }
}
