/*
 * Carries one metric group as JSON: an id and name, a list of XPath strings and the group's
 * RawMetric definitions. Jackson binds the fields directly and ignores unknown keys. Only the
 * fields and the @JsonProperty-annotated getters define the JSON shape, so the unannotated setters
 * are not picked up.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MetricGroup {

  @JsonProperty("metricGroupId")
  @NotNull
  @Valid
  private String metricGroupId = null;

  @JsonProperty("metricGroupName")
  @NotNull
  @Valid
  private String metricGroupName = null;

  @JsonProperty("xPathList")
  @Valid
  private List<String> xPathList = new ArrayList<String>();

  @JsonProperty("rawMetrics")
  @NotNull
  @Valid
  private List<RawMetric> rawMetrics = new ArrayList<RawMetric>();

  /**
   * Get metricGroupId
   * 
   * @return metricGroupId
   **/
  @JsonProperty("metricGroupId")
  public String getMetricGroupId() {
    return metricGroupId;
  }

  public void setMetricGroupId(String metricGroupId) {
    this.metricGroupId = metricGroupId;
  }

  /**
   * Get metricGroupName
   * 
   * @return metricGroupName
   **/
  @JsonProperty("metricGroupName")
  public String getMetricGroupName() {
    return metricGroupName;
  }

  public void setMetricGroupName(String metricGroupName) {
    this.metricGroupName = metricGroupName;
  }

  /**
   * Get xPathList
   * 
   * @return xPathList
   **/
  @JsonProperty("xPathList")
  public List<String> getXPathList() {
    return xPathList;
  }

  public void setXPathList(List<String> xPathList) {
    this.xPathList = xPathList;
  }

  /**
   * Get rawMetrics
   * 
   * @return rawMetrics
   **/
  @JsonProperty("rawMetrics")
  public List<RawMetric> getRawMetrics() {
    return rawMetrics;
  }

  public void setRawMetrics(List<RawMetric> rawMetrics) {
    this.rawMetrics = rawMetrics;
  }

}
