/*
 * Holds the settings of one instance as a SubConfig entity tied to a Measurable, with a plain
 * getter and setter for each field. Every field carries @Property. Each setter name is "set" plus
 * the capitalized field name, which ConfigProxy decapitalizes back (setIntervalSeconds gives
 * intervalSeconds), so a proxied setter call is recorded when the metadata lists that name as a
 * property. The getters and setters do no validation and no copying.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.SubConfig;

@Entity
public class InstanceCfgIfit extends SubConfig {
    @Property
    private String parentId;
    @Property
    private String instanceName;
    /**
     * Flags and numbers are boxed, so each may be null as well as holding its ordinary values.
     */
    @Property
    private Boolean basic;
    @Property
    private String measureMode;
    @Property
    private Integer intervalSeconds;
    @Property
    private Boolean unidirectional;
    @Property
    private String source;
    @Property
    private String destination;
    @Property
    private String protocol;
    /**
     * Ports are stored as given, and no range is checked here.
     */
    @Property
    private Integer sourcePort;
    @Property
    private Integer destinationPort;
    @Property
    private String vrfName;
    @Property
    private String bindInterface;

    /**
     * ConfigProxy creates its proxy subclass through this one-argument Measurable constructor and
     * passes null, so this signature must stay.
     */
    public InstanceCfgIfit(Measurable measurable) {
        super(measurable);
    }

    public String getParentId() {
        return parentId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Boolean getBasic() {
        return basic;
    }

    public String getMeasureMode() {
        return measureMode;
    }

    public Integer getIntervalSeconds() {
        return intervalSeconds;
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

    public String getBindInterface() {
        return bindInterface;
    }

    /**
     * Called directly on this object, a setter only assigns the field; the change is recorded only
     * when the call goes through the ConfigProxy proxy.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setBasic(Boolean basic) {
        this.basic = basic;
    }

    public void setMeasureMode(String measureMode) {
        this.measureMode = measureMode;
    }

    public void setIntervalSeconds(Integer intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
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

    public void setBindInterface(String bindInterface) {
        this.bindInterface = bindInterface;
    }
}
