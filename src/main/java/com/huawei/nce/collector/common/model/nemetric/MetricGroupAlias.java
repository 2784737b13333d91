package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One alias child of metricGroupAliasSet. No caller reads its content yet.
 */
@XmlRootElement(name = "alias")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricGroupAlias implements Serializable {

    private static final long serialVersionUID = 5591541003437410362L;

    public MetricGroupAlias() {
    }
}
