/*
 * Summarizes collection for one metric group: a Boolean collectStatus, how many devices and
 * collection instances are involved, and how many packets were received and reported. Every field
 * is @NotNull yet starts as null, so an instance passes Bean Validation only after all six are
 * set. Jackson binds it like the other models, reading the fields under their annotated names and
 * ignoring unknown keys.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MetricCollectInfo{

  @NotNull
  @Valid
  @JsonProperty("metricGroupId")
  private String metricGroupId = null;

  @NotNull
  @Valid
  @JsonProperty("collectStatus")
  private Boolean collectStatus = null;

  /**
   * deviceNum and collectInstanceNum are counted independently, and no check here relates one to
   * the other.
   */
  @NotNull
  @Valid
  @JsonProperty("deviceNum")
  private Integer deviceNum = null;

  @NotNull
  @Valid
  @JsonProperty("collectInstanceNum")
  private Integer collectInstanceNum = null;

  /**
   * The two package counts are separate Integers; nothing here ties receivedPackageNum to
   * reportedPackageNum or keeps either one non-negative.
   */
  @NotNull
  @Valid
  @JsonProperty("receivedPackageNum")
  private Integer receivedPackageNum = null;

  @NotNull
  @Valid
  @JsonProperty("reportedPackageNum")
  private Integer reportedPackageNum = null;
  
  @JsonProperty("metricGroupId")
  public String getMetricGroupId(){
    return metricGroupId;
  }
  public void setMetricGroupId(String metricGroupId){
    this.metricGroupId = metricGroupId;
  }

  @JsonProperty("collectStatus")
  public Boolean getCollectStatus(){
    return collectStatus;
  }
  public void setCollectStatus(Boolean collectStatus){
    this.collectStatus = collectStatus;
  }

  @JsonProperty("deviceNum")
  public Integer getDeviceNum(){
    return deviceNum;
  }
  public void setDeviceNum(Integer deviceNum){
    this.deviceNum = deviceNum;
  }

  @JsonProperty("collectInstanceNum")
  public Integer getCollectInstanceNum(){
    return collectInstanceNum;
  }
  public void setCollectInstanceNum(Integer collectInstanceNum){
    this.collectInstanceNum = collectInstanceNum;
  }

  @JsonProperty("receivedPackageNum")
  public Integer getReceivedPackageNum(){
    return receivedPackageNum;
  }
  public void setReceivedPackageNum(Integer receivedPackageNum){
    this.receivedPackageNum = receivedPackageNum;
  }

  @JsonProperty("reportedPackageNum")
  public Integer getReportedPackageNum(){
    return reportedPackageNum;
  }
  public void setReportedPackageNum(Integer reportedPackageNum){
    this.reportedPackageNum = reportedPackageNum;
  }

}
