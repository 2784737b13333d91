/*
 * Holds the settings of one Ifit measurement instance as annotated properties: interval and
 * measure mode, the flow it matches (source, destination, protocol, ports, VRF) and the interface
 * it binds to. The parentId field ties each instance to an owning NodeCfgIfit, which gathers
 * instances through addInstance; VllServiceCfgIfit also lists this class as its one-to-many type.
 * Every getter returns the field and every setter assigns it with no checks.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.config.ConfigMembers;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigMember;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;

/**
 * Declared as a config member for node.Node objects, while its owners carry the Config annotation
 * instead.
 */
@ConfigMember(objectTypes = "node.Node")
public class InstanceCfgIfit extends ConfigMembers {
    @ConfigProperty
    private String interval;

    @ConfigProperty
    private String measureMode;

    /**
     * Annotated as the parent link to NodeCfgIfit, with crossAggregate and selfSave false; it
     * stores a String id, not an object reference.
     */
    @ManyToOne(type = NodeCfgIfit.class, crossAggregate = false, isParent = true, selfSave = false)
    @ConfigProperty
    private String parentId;

    @ConfigProperty
    private String instanceName;

    @ConfigProperty
    private String bindInterface;

    /**
     * Boolean wrappers here and in unidirectional let a value stay null, which is distinct from
     * false.
     */
    @ConfigProperty
    private Boolean basic;

    @ConfigProperty
    private Boolean unidirectional;

    @ConfigProperty
    private String source;

    @ConfigProperty
    private String destination;

    @ConfigProperty
    private String protocol;

    /**
     * Ports are Integer, so null means not given; no range is checked when they are set.
     */
    @ConfigProperty
    private Integer sourcePort;

    @ConfigProperty
    private Integer destinationPort;

    @ConfigProperty
    private String vrfName;

    /**
     * Only the name reaches ConfigMembers; every property starts null until its setter is called.
     */
    public InstanceCfgIfit(String name) {
        super(name);
    }

    public String getInterval() {
        return interval;
    }

    public String getMeasureMode() {
        return measureMode;
    }

    public String getParentId() {
        return parentId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getBindInterface() {
        return bindInterface;
    }

    public Boolean getBasic() {
        return basic;
    }

    public Boolean getUnidirectional() {
        return unidirectional;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getProtocol() {
        return protocol;
    }

    public Integer getSourcePort() {
        return sourcePort;
    }

    public Integer getDestinationPort() {
        return destinationPort;
    }

    public String getVrfName() {
        return vrfName;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMeasureMode(String measureMode) {
        this.measureMode = measureMode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setBindInterface(String bindInterface) {
        this.bindInterface = bindInterface;
    }

    public void setBasic(Boolean basic) {
        this.basic = basic;
    }

    public void setUnidirectional(Boolean unidirectional) {
        this.unidirectional = unidirectional;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSourcePort(Integer sourcePort) {
        this.sourcePort = sourcePort;
    }

    public void setDestinationPort(Integer destinationPort) {
        this.destinationPort = destinationPort;
    }

    public void setVrfName(String vrfName) {
        this.vrfName = vrfName;
    }
}
