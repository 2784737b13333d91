/*
 * Holds one alarm as sent back to callers inside the alarm_list of AlarmListResponse, with its id,
 * times, clearing state, severity, address, modules and a count. Jackson reads input into the
 * fields directly under the names on their annotations and writes output through the annotated
 * getters, ignoring keys it does not know. Unlike AlarmInfo, occurTime is a String here rather
 * than a Long, and the type is named by alarmTypeName.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AlarmDetail{

  @Valid
  @JsonProperty("alarmId")
  private Integer alarmId = null;

  @Valid
  @JsonProperty("occurTime")
  private String occurTime = null;

  /**
   * cleared is held as an Integer, not a Boolean, and no values are constrained here, so any
   * number or null passes through.
   */
  @Valid
  @JsonProperty("cleared")
  private Integer cleared = null;

  @Valid
  @JsonProperty("updateTime")
  private String updateTime = null;

  @Valid
  @JsonProperty("alarmDetailInfo")
  private String alarmDetailInfo = null;

  @Valid
  @JsonProperty("alarmTypeName")
  private String alarmTypeName = null;

  @Valid
  @JsonProperty("severity")
  private String severity = null;

  @Valid
  @JsonProperty("ipAddress")
  private String ipAddress = null;

  @Valid
  @JsonProperty("sourceModule")
  private String sourceModule = null;

  @Valid
  @JsonProperty("affectedModule")
  private String affectedModule = null;

  @Valid
  @JsonProperty("clearTime")
  private String clearTime = null;

  /**
   * count, like every field here, starts as null and stays null until it is set or bound from
   * input.
   */
  @Valid
  @JsonProperty("count")
  private Integer count = null;
  
  @JsonProperty("alarmId")
  public Integer getAlarmId(){
    return alarmId;
  }
  public void setAlarmId(Integer alarmId){
    this.alarmId = alarmId;
  }

  @JsonProperty("occurTime")
  public String getOccurTime(){
    return occurTime;
  }
  public void setOccurTime(String occurTime){
    this.occurTime = occurTime;
  }

  @JsonProperty("cleared")
  public Integer getCleared(){
    return cleared;
  }
  public void setCleared(Integer cleared){
    this.cleared = cleared;
  }

  @JsonProperty("updateTime")
  public String getUpdateTime(){
    return updateTime;
  }
  public void setUpdateTime(String updateTime){
    this.updateTime = updateTime;
  }

  @JsonProperty("alarmDetailInfo")
  public String getAlarmDetailInfo(){
    return alarmDetailInfo;
  }
  public void setAlarmDetailInfo(String alarmDetailInfo){
    this.alarmDetailInfo = alarmDetailInfo;
  }

  @JsonProperty("alarmTypeName")
  public String getAlarmTypeName(){
    return alarmTypeName;
  }
  public void setAlarmTypeName(String alarmTypeName){
    this.alarmTypeName = alarmTypeName;
  }

  @JsonProperty("severity")
  public String getSeverity(){
    return severity;
  }
  public void setSeverity(String severity){
    this.severity = severity;
  }

  @JsonProperty("ipAddress")
  public String getIpAddress(){
    return ipAddress;
  }
  public void setIpAddress(String ipAddress){
    this.ipAddress = ipAddress;
  }

  @JsonProperty("sourceModule")
  public String getSourceModule(){
    return sourceModule;
  }
  public void setSourceModule(String sourceModule){
    this.sourceModule = sourceModule;
  }

  @JsonProperty("affectedModule")
  public String getAffectedModule(){
    return affectedModule;
  }
  public void setAffectedModule(String affectedModule){
    this.affectedModule = affectedModule;
  }

  @JsonProperty("clearTime")
  public String getClearTime(){
    return clearTime;
  }
  public void setClearTime(String clearTime){
    this.clearTime = clearTime;
  }

  @JsonProperty("count")
  public Integer getCount(){
    return count;
  }
  public void setCount(Integer count){
    this.count = count;
  }

}
