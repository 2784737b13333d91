/*
 * Holds one script entry unmarshalled by JAXB from a collectConfigScript element: the id and
 * modelType attributes, the protocols it serves, and one template string per operation, each read
 * from a child element of the same name. SubscriptionScriptMgr reads these templates by operation
 * and fills their placeholders with its parameter maps.
 */
package com.huawei.nce.collector.plugin.subscription.script.model;

import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumProtocol;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * telemetry脚本
 */
@XmlRootElement(name = "collectConfigScript")
@XmlAccessorType(XmlAccessType.FIELD)
public class CollectConfigScript {
    /**
     * The id "telemetry" makes a short destination name unsubscribe without deleting the
     * destination group.
     */
    @XmlAttribute(name = "id")
    private String id;

    @XmlAttribute(name = "modelType")
    private EnumModelType modelType;

    /**
     * Read from repeated protocol elements. The first entry picks the sensor-path removal format,
     * and whether NETCONF is listed feeds the protocol value of an update.
     */
    @XmlElement(name = "protocol")
    private List<EnumProtocol> protocols;

    /**
     * Creation template; non-NETCONF protocols always use it, and NETCONF uses it only when a
     * local source IP is specified.
     */
    @XmlElement(name = "create")
    private String create;

    /**
     * NETCONF creation template used when no local-source-address is sent.
     */
    @XmlElement(name = "createWithOutLocalSourceAddress")
    private String createWithOutLocalSourceAddress;

    /**
     * Full delete template, which also receives the destination group name.
     */
    @XmlElement(name = "delete")
    private String delete;

    @XmlElement(name = "update")
    private String update;

    /**
     * Delete template for short destination names under the "telemetry" script; it receives no
     * destination group.
     */
    @XmlElement(name = "deleteWithoutDestGroup")
    private String deleteWithoutDestGroup;

    @XmlElement(name = "deleteDestinationGroup")
    private String deleteDestinationGroup;

    @XmlElement(name = "get")
    private String get;

    /**
     * Returned trimmed, without any parameter substitution.
     */
    @XmlElement(name = "getAll")
    private String getAll;

    /**
     * Receives the sensorPaths and sensorGroup parameters when individual paths are removed.
     */
    @XmlElement(name = "deleteSensorPath")
    private String deleteSensorPath;

    /**
     * Fragment that replaces the whole destinations span of the create or update template when the
     * element has a VPN instance.
     */
    @XmlElement(name = "destinationGroupVpn")
    private String destinationGroupVpn;

    /**
     * Per-path NETCONF fragment; its literal "{sensorPaths}" is replaced directly with
     * String.replace, once per path, before the template is rendered.
     */
    @XmlElement(name = "sensorPath")
    private String sensorPath;

    public String getId() {
        return id;
    }

    public EnumModelType getModelType() {
        return modelType;
    }

    public List<EnumProtocol> getProtocols() {
        return protocols;
    }

    public String getCreate() {
        return create;
    }

    public String getCreateWithOutLocalSourceAddress() {
        return createWithOutLocalSourceAddress;
    }

    public String getDelete() {
        return delete;
    }

    public String getUpdate() {
        return update;
    }

    public String getDeleteWithoutDestGroup() {
        return deleteWithoutDestGroup;
    }

    public String getDeleteDestinationGroup() {
        return deleteDestinationGroup;
    }

    public String getGet() {
        return get;
    }

    public String getGetAll() {
        return getAll;
    }

    public String getDeleteSensorPath() {
        return deleteSensorPath;
    }

    public String getDestinationGroupVpn() {
        return destinationGroupVpn;
    }

    public String getSensorPath() {
        return sensorPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelType(EnumModelType modelType) {
        this.modelType = modelType;
    }

    public void setProtocols(List<EnumProtocol> protocols) {
        this.protocols = protocols;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public void setCreateWithOutLocalSourceAddress(String createWithOutLocalSourceAddress) {
        this.createWithOutLocalSourceAddress = createWithOutLocalSourceAddress;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setDeleteWithoutDestGroup(String deleteWithoutDestGroup) {
        this.deleteWithoutDestGroup = deleteWithoutDestGroup;
    }

    public void setDeleteDestinationGroup(String deleteDestinationGroup) {
        this.deleteDestinationGroup = deleteDestinationGroup;
    }

    public void setGet(String get) {
        this.get = get;
    }

    public void setGetAll(String getAll) {
        this.getAll = getAll;
    }

    public void setDeleteSensorPath(String deleteSensorPath) {
        this.deleteSensorPath = deleteSensorPath;
    }

    public void setDestinationGroupVpn(String destinationGroupVpn) {
        this.destinationGroupVpn = destinationGroupVpn;
    }

    public void setSensorPath(String sensorPath) {
        this.sensorPath = sensorPath;
    }
}
