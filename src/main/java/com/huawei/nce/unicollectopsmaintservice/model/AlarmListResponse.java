/*
 * Wraps one page of alarms, a list of AlarmDetail under the JSON key alarm_list plus a Pager, and
 * is the result type of AlarmServiceDelegate.getAlarmPageList.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AlarmListResponse{

  /**
   * Starts as an empty ArrayList, so a response built without setAlarmList serializes an empty
   * array. Calling setAlarmList(null) replaces the list, and the field then holds null.
   */
  @Valid
  @JsonProperty("alarm_list")
  private List<AlarmDetail> alarmList = new ArrayList<>();

  @Valid
  @JsonProperty("pager")
  private Pager pager = null;
  
  @JsonProperty("alarm_list")
  public List<AlarmDetail> getAlarmList(){
    return alarmList;
  }
  public void setAlarmList(List<AlarmDetail> alarmList){
    this.alarmList = alarmList;
  }

  @JsonProperty("pager")
  public Pager getPager(){
    return pager;
  }
  public void setPager(Pager pager){
    this.pager = pager;
  }

}
