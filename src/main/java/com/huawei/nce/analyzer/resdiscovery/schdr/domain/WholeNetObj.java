/*
 * Bundles a task id, sub-task id, task type and collection-parameter string, stored as given.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class WholeNetObj
{
  private String taskId;
  private String subTaskId;
  private Byte taskType;
  /**
   * Unlike TaskV3.setColParam, this setter does not trim the parameter text.
   */
  private String colParameter;

  public String getTaskId()
  {
    return this.taskId;
  }

  public String getSubTaskId() {
    return this.subTaskId;
  }

  public Byte getTaskType() {
    return this.taskType;
  }

  public String getColParameter() {
    return this.colParameter;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setSubTaskId(String subTaskId) {
    this.subTaskId = subTaskId;
  }

  public void setTaskType(Byte taskType) {
    this.taskType = taskType;
  }

  public void setColParameter(String colParameter) {
    this.colParameter = colParameter;
  }
}
