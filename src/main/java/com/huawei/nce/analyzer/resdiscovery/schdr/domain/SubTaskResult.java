/*
 * Stores the outcome of a sub-task: a result id, the task and sub-task ids, a status byte, a
 * result string and a position. Only taskId is renamed for JSON.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SubTaskResult
{
  private String resultid;

  /**
   * Jackson writes this field as taskid in JSON output.
   */
  @JsonProperty("taskid")
  private String taskId;
  private String subTaskId;
  private Byte status;
  private String result;
  private Byte position;

  public String getResultid()
  {
    return this.resultid;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public String getSubTaskId() {
    return this.subTaskId;
  }

  public Byte getStatus() {
    return this.status;
  }

  public String getResult() {
    return this.result;
  }

  public Byte getPosition() {
    return this.position;
  }

  public void setResultid(String resultid) {
    this.resultid = resultid;
  }

  /**
   * The same annotation on the setter makes Jackson accept the JSON key taskid when reading,
   * matching the field's name on output.
   */
  @JsonProperty("taskid")
  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setSubTaskId(String subTaskId) {
    this.subTaskId = subTaskId;
  }

  public void setStatus(Byte status) {
    this.status = status;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setPosition(Byte position) {
    this.position = position;
  }
}
