/*
 * Binds an import element inside a mapping group, holding three plain string attributes: alias,
 * path and subscriptionTemplate. No value is parsed or checked here, and each absent attribute
 * leaves its field null.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "import")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricMappingImport implements Serializable {

    private static final long serialVersionUID = -6150736175854570799L;

    @XmlAttribute(name = "alias")
    private String alias;

    /**
     * The path is stored exactly as written in the XML; this class neither resolves nor loads it.
     */
    @XmlAttribute(name = "path")
    private String path;

    @XmlAttribute(name = "subscriptionTemplate")
    private String subscriptionTemplate;

    public MetricMappingImport() {
    }

    public String getAlias() {
        return this.alias;
    }

    public String getPath() {
        return this.path;
    }

    public String getSubscriptionTemplate() {
        return this.subscriptionTemplate;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSubscriptionTemplate(String subscriptionTemplate) {
        this.subscriptionTemplate = subscriptionTemplate;
    }
}
