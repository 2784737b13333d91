/*
 * Describes one collection instance as returned by TaskMonitorDelegate.getCollectInstances: the
 * app and resource type it serves, its metric groups and interval, its input and output plugins
 * with their parameters, subscription and authentication settings, and its status, creation time
 * and error messages. All fields are nullable wrappers that default to null and carry no
 * constraints, so any of them may be absent in input. Jackson binds the fields directly under
 * their annotated names and ignores unknown keys.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectInstancePO{

  @Valid
  @JsonProperty("uuid")
  private String uuid = null;

  @Valid
  @JsonProperty("appName")
  private String appName = null;

  @Valid
  @JsonProperty("resourceType")
  private String resourceType = null;

  /**
   * metricGroupIds is held as a single String, and nothing in this class splits or parses it.
   */
  @Valid
  @JsonProperty("metricGroupIds")
  private String metricGroupIds = null;

  /**
   * collectInterval is an Integer with no unit or range enforced here; null means no value was
   * supplied.
   */
  @Valid
  @JsonProperty("collectInterval")
  private Integer collectInterval = null;

  @Valid
  @JsonProperty("outputPluginId")
  private String outputPluginId = null;

  @Valid
  @JsonProperty("inputPluginId")
  private String inputPluginId = null;

  /**
   * needSubscribe is a Boolean wrapper with three states: true, false, and null when absent.
   * Unboxing it directly throws NullPointerException on null.
   */
  @Valid
  @JsonProperty("needSubscribe")
  private Boolean needSubscribe = null;

  @Valid
  @JsonProperty("neResContent")
  private String neResContent = null;

  /**
   * Plugin parameters are opaque Strings that this class stores and returns unchanged.
   */
  @Valid
  @JsonProperty("outputPluginParam")
  private String outputPluginParam = null;

  @Valid
  @JsonProperty("inputPluginParam")
  private String inputPluginParam = null;

  @Valid
  @JsonProperty("authenType")
  private String authenType = null;

  /**
   * status is free text, and no set of allowed values is checked here.
   */
  @Valid
  @JsonProperty("status")
  private String status = null;

  /**
   * createTime is a Long, and no unit is stated here.
   */
  @Valid
  @JsonProperty("createTime")
  private Long createTime = null;

  /**
   * requestErrorMsg and errorMsg are separate fields with separate JSON keys, and either may be
   * null on its own.
   */
  @Valid
  @JsonProperty("requestErrorMsg")
  private String requestErrorMsg = null;

  @Valid
  @JsonProperty("errorMsg")
  private String errorMsg = null;
  
  @JsonProperty("uuid")
  public String getUuid(){
    return uuid;
  }
  public void setUuid(String uuid){
    this.uuid = uuid;
  }

  @JsonProperty("appName")
  public String getAppName(){
    return appName;
  }
  public void setAppName(String appName){
    this.appName = appName;
  }

  @JsonProperty("resourceType")
  public String getResourceType(){
    return resourceType;
  }
  public void setResourceType(String resourceType){
    this.resourceType = resourceType;
  }

  @JsonProperty("metricGroupIds")
  public String getMetricGroupIds(){
    return metricGroupIds;
  }
  public void setMetricGroupIds(String metricGroupIds){
    this.metricGroupIds = metricGroupIds;
  }

  @JsonProperty("collectInterval")
  public Integer getCollectInterval(){
    return collectInterval;
  }
  public void setCollectInterval(Integer collectInterval){
    this.collectInterval = collectInterval;
  }

  @JsonProperty("outputPluginId")
  public String getOutputPluginId(){
    return outputPluginId;
  }
  public void setOutputPluginId(String outputPluginId){
    this.outputPluginId = outputPluginId;
  }

  @JsonProperty("inputPluginId")
  public String getInputPluginId(){
    return inputPluginId;
  }
  public void setInputPluginId(String inputPluginId){
    this.inputPluginId = inputPluginId;
  }

  @JsonProperty("needSubscribe")
  public Boolean getNeedSubscribe(){
    return needSubscribe;
  }
  public void setNeedSubscribe(Boolean needSubscribe){
    this.needSubscribe = needSubscribe;
  }

  @JsonProperty("neResContent")
  public String getNeResContent(){
    return neResContent;
  }
  public void setNeResContent(String neResContent){
    this.neResContent = neResContent;
  }

  @JsonProperty("outputPluginParam")
  public String getOutputPluginParam(){
    return outputPluginParam;
  }
  public void setOutputPluginParam(String outputPluginParam){
    this.outputPluginParam = outputPluginParam;
  }

  @JsonProperty("inputPluginParam")
  public String getInputPluginParam(){
    return inputPluginParam;
  }
  public void setInputPluginParam(String inputPluginParam){
    this.inputPluginParam = inputPluginParam;
  }

  @JsonProperty("authenType")
  public String getAuthenType(){
    return authenType;
  }
  public void setAuthenType(String authenType){
    this.authenType = authenType;
  }

  @JsonProperty("status")
  public String getStatus(){
    return status;
  }
  public void setStatus(String status){
    this.status = status;
  }

  @JsonProperty("createTime")
  public Long getCreateTime(){
    return createTime;
  }
  public void setCreateTime(Long createTime){
    this.createTime = createTime;
  }

  @JsonProperty("requestErrorMsg")
  public String getRequestErrorMsg(){
    return requestErrorMsg;
  }
  public void setRequestErrorMsg(String requestErrorMsg){
    this.requestErrorMsg = requestErrorMsg;
  }

  @JsonProperty("errorMsg")
  public String getErrorMsg(){
    return errorMsg;
  }
  public void setErrorMsg(String errorMsg){
    this.errorMsg = errorMsg;
  }

}
