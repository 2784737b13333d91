/*
 * Describes one agent element inside a collectItem. It holds enum-typed type, collect_mode and
 * protocol attributes, free-text receiver and parser attributes, and a list of vendor children.
 * JAXB fills the fields directly, so the XML format is set by the annotation names, not the Java
 * names. For example, collectMode is read from the collect_mode attribute.
 */
package com.huawei.nce.collector.common.model.collectitem;

import com.huawei.nce.collector.common.model.EnumAgentType;
import com.huawei.nce.collector.common.model.EnumCollectMode;
import com.huawei.nce.collector.common.model.EnumProtocol;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "agent")
@XmlAccessorType(XmlAccessType.FIELD)
public class CollectItemAgent implements Serializable {
    private static final long serialVersionUID = -4615040823395534847L;


    /**
     * JAXB turns the attribute text into an EnumAgentType constant through its standard enum
     * mapping, as it does for collect_mode and protocol.
     */
    @XmlAttribute(name = "type")
    private EnumAgentType type;

    /**
     * The XML name collect_mode differs from the field name. Renaming the field keeps the format,
     * but changing this annotation changes which attribute is read.
     */
    @XmlAttribute(name = "collect_mode")
    private EnumCollectMode collectMode;

    /**
     * These are kept as raw strings with no check, unlike the enum-typed attributes around them.
     */
    @XmlAttribute(name = "receiver")
    private String receiver;

    @XmlAttribute(name = "parser")
    private String parser;

    @XmlAttribute(name = "protocol")
    private EnumProtocol protocol;

    /**
     * Holds the repeated vendor children, each giving a vendor name and its version list. It may
     * be null when none are present.
     */
    @XmlElement(name = "vendor")
    private List<CollectItemVendor> vendors;


    public EnumAgentType getType() {
        return type;
    }

    public EnumCollectMode getCollectMode() {
        return collectMode;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getParser() {
        return parser;
    }

    public EnumProtocol getProtocol() {
        return protocol;
    }

    public List<CollectItemVendor> getVendors() {
        return vendors;
    }

    public void setType(EnumAgentType type) {
        this.type = type;
    }

    public void setCollectMode(EnumCollectMode collectMode) {
        this.collectMode = collectMode;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setParser(String parser) {
        this.parser = parser;
    }

    public void setProtocol(EnumProtocol protocol) {
        this.protocol = protocol;
    }

    public void setVendors(List<CollectItemVendor> vendors) {
        this.vendors = vendors;
    }
}
