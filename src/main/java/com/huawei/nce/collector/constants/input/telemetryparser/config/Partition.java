/*
 * JAXB binds one partition element into this class through field access. The xpath attribute goes
 * into xpath, and the text of each key child element goes into partitions. XpathPartitionMgr maps
 * each entry's xpath to its key list.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.config;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "partition")
@XmlAccessorType(XmlAccessType.FIELD)
public class Partition implements Serializable {

    private static final long serialVersionUID = 7727058282093080025L;

    @XmlAttribute(name = "xpath")
    private String xpath;

    /**
     * Each key child element adds one string, in document order. A partition with no key elements
     * leaves this list unset or empty.
     */
    @XmlElement(name = "key")
    private List<String> partitions;

    public String getXpath() {
        return xpath;
    }

    public List<String> getPartitions() {
        return partitions;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

    public void setPartitions(List<String> partitions) {
        this.partitions = partitions;
    }
}
