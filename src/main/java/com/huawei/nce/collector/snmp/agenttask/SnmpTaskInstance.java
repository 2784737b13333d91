/*
 * Serializable description of one SNMP collection task: its ids, polling interval, resource type
 * and per-element resource units. It also holds a metric map from key to list of names, extra
 * string settings and a list of element records. Callers assemble it through setters and read it
 * back as one object.
 */
package com.huawei.nce.collector.snmp.agenttask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnmpTaskInstance implements Serializable {
  private static final long serialVersionUID = 461960242803703583L;

  private String intanceID;

  /**
   * Unlike the other collections this list has no default, so getNeResUnitList returns null until
   * it is set.
   */
  private List<NeResUnit> neResUnitList;

  /**
   * Boxed Long, so an unset interval is null; unboxing it without a check throws
   * NullPointerException.
   */
  private Long interval;

  private String taskId;

  private String neResType;

  /**
   * Each key maps to a list of strings; the outer map starts empty and is returned by reference,
   * so callers can add groups in place.
   */
  private Map<String, List<String>> metricMap = new HashMap<>();

  private Map<String, String> snmpExtendData = new HashMap<>();

  private List<NeEquipment> neInfos = new ArrayList<>();

  /**
   * Static accessor for the serialization id; it reads the constant and touches no instance state.
   */
  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public String getIntanceID() {
    return intanceID;
  }

  public List<NeResUnit> getNeResUnitList() {
    return neResUnitList;
  }

  public Long getInterval() {
    return interval;
  }

  public String getTaskId() {
    return taskId;
  }

  public String getNeResType() {
    return neResType;
  }

  public Map<String, List<String>> getMetricMap() {
    return metricMap;
  }

  public Map<String, String> getSnmpExtendData() {
    return snmpExtendData;
  }

  public List<NeEquipment> getNeInfos() {
    return neInfos;
  }

  public void setIntanceID(String intanceID) {
    this.intanceID = intanceID;
  }

  public void setNeResUnitList(List<NeResUnit> neResUnitList) {
    this.neResUnitList = neResUnitList;
  }

  public void setInterval(Long interval) {
    this.interval = interval;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setNeResType(String neResType) {
    this.neResType = neResType;
  }

  public void setMetricMap(Map<String, List<String>> metricMap) {
    this.metricMap = metricMap;
  }

  public void setSnmpExtendData(Map<String, String> snmpExtendData) {
    this.snmpExtendData = snmpExtendData;
  }

  public void setNeInfos(List<NeEquipment> neInfos) {
    this.neInfos = neInfos;
  }
}
