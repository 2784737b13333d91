/*
 * Holds the topology links gathered for one device during path rebuilding: one gateway plus three
 * lists of subnets and multi-VLAN ports. Each list starts empty, so callers can add to it without
 * a null check.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Description: 构建路径还原时使用的拓扑关系.
 * </p >
 **/
public class ReductionElement {

    /**
     * 与设备关联的下网关设备.
     */
    private GatewayElement gateway;

    /**
     * 与设备关联的国内下网逻辑子网.
     */
    private Collection<LogicSubnet> domesticSubnets = new ArrayList<>(0);

    /**
     * 与设备关联的境外下网逻辑子网.
     */
    private Collection<LogicSubnet> overseasSubnets = new ArrayList<>(0);

    /**
     * 设备与其它设备间互联的一个物理端口上存在多个虚拟端口且除了vlan外其余属性相同的虚拟端口集合.
     */
    private Collection<MultiVlanPort> unDivideVlanPorts = new ArrayList<>(0);

    /**
     * Null until setGateway is called, since no default is created.
     */
    public GatewayElement getGateway() {
        return gateway;
    }

    /**
     * The getters hand back the live collections, so adding to a returned list changes this
     * element.
     */
    public Collection<LogicSubnet> getDomesticSubnets() {
        return domesticSubnets;
    }

    public Collection<LogicSubnet> getOverseasSubnets() {
        return overseasSubnets;
    }

    public Collection<MultiVlanPort> getUnDivideVlanPorts() {
        return unDivideVlanPorts;
    }

    public void setGateway(GatewayElement gateway) {
        this.gateway = gateway;
    }

    /**
     * The setters replace the list reference outright, so a null passed in reaches every later
     * caller of the getter.
     */
    public void setDomesticSubnets(Collection<LogicSubnet> domesticSubnets) {
        this.domesticSubnets = domesticSubnets;
    }

    public void setOverseasSubnets(Collection<LogicSubnet> overseasSubnets) {
        this.overseasSubnets = overseasSubnets;
    }

    public void setUnDivideVlanPorts(
            Collection<MultiVlanPort> unDivideVlanPorts) {
        this.unDivideVlanPorts = unDivideVlanPorts;
    }
}
