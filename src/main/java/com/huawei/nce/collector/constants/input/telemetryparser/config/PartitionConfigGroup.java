/*
 * JAXB binds the <partitions> root by direct field access and collects each <partition> child into
 * one list.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds the root of xpath_partition.xml: one <partition> element per xpath.
 */
@XmlRootElement(name = "partitions")
@XmlAccessorType(XmlAccessType.FIELD)
public class PartitionConfigGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "partition")
    private List<Partition> partitions = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes a caller makes to it change this group.
     */
    public List<Partition> getPartitions() {
        return partitions;
    }
}
