/*
 * Carries one alarm to be reported, with Bean Validation constraints on each of its six fields
 * that apply when a validator runs. Jackson binds it the same way as AlarmDetail, but here
 * occurTime is a Long and the type is given as an uppercase alarmType code. A null field passes
 * all of these constraints; only a present value is checked.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AlarmInfo{

  /**
   * Inclusive range check on the Long: a negative value fails, while 0 and 10000000000000 both
   * pass.
   */
  @Min(0)
  @Max(10000000000000L)
  @Valid
  @JsonProperty("occurTime")
  private Long occurTime = null;

  /**
   * 告警详细信息,不可为空
   */
  @Size(max = 512, min = 0)
  @Pattern(regexp = "[^\\f\\n\\r\\t\\v<>]+")//NOSONAR
  @Valid
  @JsonProperty("alarmDetailInfo")
  private String alarmDetailInfo = null;

  /**
   * One to 64 characters drawn from A to Z and underscore, so AB_CD passes while ab_cd or AB-CD
   * fails.
   */
  @Size(max = 64, min = 1)
  @Pattern(regexp = "^[A-Z_]+$")
  @Valid
  @JsonProperty("alarmType")
  private String alarmType = null;

  @Size(max = 1024, min = 0)
  @Pattern(regexp = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")//NOSONAR
  @Valid
  @JsonProperty("ipAddress")
  private String ipAddress = null;

  /**
   * The pattern needs at least one ASCII letter, so an empty string fails even though the size
   * allows 0, and digits or spaces fail as well.
   */
  @Size(max = 256, min = 0)
  @Pattern(regexp = "^[a-zA-Z]+$")
  @Valid
  @JsonProperty("sourceModule")
  private String sourceModule = null;

  @Size(max = 256, min = 0)
  @Pattern(regexp = "^[a-zA-Z]+$")
  @Valid
  @JsonProperty("affectedModule")
  private String affectedModule = null;
  
  @JsonProperty("occurTime")
  public Long getOccurTime(){
    return occurTime;
  }
  public void setOccurTime(Long occurTime){
    this.occurTime = occurTime;
  }
  
  /**
   * 告警详细信息,不可为空
   */
  @JsonProperty("alarmDetailInfo")
  public String getAlarmDetailInfo(){
    return alarmDetailInfo;
  }

  /**
   * 告警详细信息,不可为空
   */
  public void setAlarmDetailInfo(String alarmDetailInfo){
    this.alarmDetailInfo = alarmDetailInfo;
  }

  @JsonProperty("alarmType")
  public String getAlarmType(){
    return alarmType;
  }
  public void setAlarmType(String alarmType){
    this.alarmType = alarmType;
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

}
