/*
 * Describes one raw metric by an id, a name and a type, all plain strings, and serves as an
 * element of MetricGroup's rawMetrics list. Each field is @NotNull. A missing key therefore fails
 * once a validator runs, for example through MetricGroup's cascading @Valid, even though Jackson
 * itself accepts the object with nulls.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RawMetric {

  @JsonProperty("rawMetricId")
  @NotNull
  @Valid
  private String rawMetricId = null;

  @JsonProperty("rawMetricName")
  @NotNull
  @Valid
  private String rawMetricName = null;

  @JsonProperty("rawMetricType")
  @NotNull
  @Valid
  private String rawMetricType = null;

  /**
   * Get rawMetricId
   * 
   * @return rawMetricId
   **/
  @JsonProperty("rawMetricId")
  public String getRawMetricId() {
    return rawMetricId;
  }

  public void setRawMetricId(String rawMetricId) {
    this.rawMetricId = rawMetricId;
  }

  /**
   * Get rawMetricName
   * 
   * @return rawMetricName
   **/
  @JsonProperty("rawMetricName")
  public String getRawMetricName() {
    return rawMetricName;
  }

  public void setRawMetricName(String rawMetricName) {
    this.rawMetricName = rawMetricName;
  }

  /**
   * Get rawMetricType
   * 
   * @return rawMetricType
   **/
  @JsonProperty("rawMetricType")
  public String getRawMetricType() {
    return rawMetricType;
  }

  public void setRawMetricType(String rawMetricType) {
    this.rawMetricType = rawMetricType;
  }

}
