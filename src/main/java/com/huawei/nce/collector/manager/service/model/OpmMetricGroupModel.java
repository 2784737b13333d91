/*
 * Groups a list of metric entries under a name, a sensor path and an object type name, bound to
 * JSON by Jackson with unknown keys ignored. Only the metrics list starts initialized; the three
 * strings stay null unless supplied.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class OpmMetricGroupModel {

    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("sensorPath")
    @Valid
    private String sensorPath = null;

    @JsonProperty("metrics")
    @Valid
    private List<OpmMetricModel> metrics = new ArrayList<OpmMetricModel>();

    @JsonProperty("objectTypeName")
    @Valid
    private String objectTypeName = null;

    /**
     * name
     *
     * @return name
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * sensorPath
     *
     * @return sensorPath
     **/
    @JsonProperty("sensorPath")
    public String getSensorPath() {
        return sensorPath;
    }

    public void setSensorPath(String sensorPath) {
        this.sensorPath = sensorPath;
    }

    /**
     * metrics
     *
     * @return metrics
     **/
    @JsonProperty("metrics")
    public List<OpmMetricModel> getMetrics() {
        return metrics;
    }

    /**
     * Stores the passed reference as is. Passing null makes getMetrics return null and serialize
     * as null.
     */
    public void setMetrics(List<OpmMetricModel> metrics) {
        this.metrics = metrics;
    }

    /**
     * objectTypeName
     *
     * @return objectTypeName
     **/
    @JsonProperty("objectTypeName")
    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }
}
