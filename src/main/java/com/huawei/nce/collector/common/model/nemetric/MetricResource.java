package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One resource child of resourceGroup. No caller reads its content yet.
 */
@XmlRootElement(name = "resource")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetricResource implements Serializable {

    private static final long serialVersionUID = -2717937040389520716L;

    public MetricResource() {
    }
}
