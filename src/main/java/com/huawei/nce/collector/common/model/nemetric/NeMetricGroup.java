package com.huawei.nce.collector.common.model.nemetric;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One metric group file under conf/.../nemetric: its id (the group name the tasks ask for), the
 * dataset its rows are written to, the SNMP operation type (for example GET or WALK), and its
 * metric children in file order.
 */
@XmlRootElement(name = "metricGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class NeMetricGroup implements Serializable {

    private static final long serialVersionUID = 1978213493615826361L;

    @XmlAttribute(name = "id")
    private String id;

    @XmlAttribute(name = "datasetName")
    private String datasetName;

    @XmlAttribute(name = "operType")
    private String operType;

    @XmlElement(name = "metric")
    private List<NeMetric> metrics;

    public NeMetricGroup() {
    }

    public String getId() {
        return this.id;
    }

    public String getDatasetName() {
        return this.datasetName;
    }

    public String getOperType() {
        return this.operType;
    }

    public List<NeMetric> getMetrics() {
        return this.metrics;
    }

    public void setMetrics(List<NeMetric> metrics) {
        this.metrics = metrics;
    }
}
