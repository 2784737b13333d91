/*
 * Models a VRF as a measurable entity that is its own aggregate root and belongs to a parent node
 * referenced by identifier. Name and the second identifier go to the Measurable base, and the node
 * identifier is fixed at construction. Region, subnet, address family and area2 are filled in
 * later through setters. Lombok's generated equals and hashCode combine the base class result with
 * all six fields here.
 */
package com.huawei.nce.analyzer.common.model.base.vrf;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.EqualsAndHashCode;

/**
 * vrf代表
 *
 */
@EqualsAndHashCode(callSuper = true)
@Entity(isAggregateRoot = true)
public class Vrf extends Measurable {
    /**
     * Links to Node as the parent across aggregates, with selfSave off on this link. No setter
     * exists, so the value only comes from the constructor.
     */
    @Property
    @ManyToOne(type = Node.class, selfSave = false, crossAggregate = true, isParent = true)
    private String nodeId;

    @Property
    private String regionId;

    @Property
    private String subnetId;

    @Property
    private String regionName;

    @Property
    private String addressFamily;

    @Property
    private String area2;

    public Vrf(String name, String demId, String nodeId) {
        super(name, demId);
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSubnetId() {
        return subnetId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddressFamily() {
        return addressFamily;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSubnetId(String subnetId) {
        this.subnetId = subnetId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setAddressFamily(String addressFamily) {
        this.addressFamily = addressFamily;
    }

    public String getArea2() {
        return area2;
    }

    public void setArea2(String area2) {
        this.area2 = area2;
    }
}
