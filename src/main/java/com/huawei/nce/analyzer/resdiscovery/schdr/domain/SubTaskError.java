/*
 * Describes one error raised while running a sub-task: its own id, the owning task and sub-task,
 * the object and model involved, an error code and a position. Unlike SubTask, every setter stores
 * its string exactly as given, without trimming.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class SubTaskError
{
  private String errId;
  private String taskId;
  private String subTaskId;
  private String objName;
  private String model;
  private String errCode;
  /**
   * A nullable Byte, so an unset position is null rather than 0.
   */
  private Byte position;

  public String getErrId()
  {
    return this.errId;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public String getSubTaskId() {
    return this.subTaskId;
  }

  public String getObjName() {
    return this.objName;
  }

  public String getModel() {
    return this.model;
  }

  public String getErrCode() {
    return this.errCode;
  }

  public Byte getPosition() {
    return this.position;
  }

  public void setErrId(String errId) {
    this.errId = errId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setSubTaskId(String subTaskId) {
    this.subTaskId = subTaskId;
  }

  public void setObjName(String objName) {
    this.objName = objName;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setErrCode(String errCode) {
    this.errCode = errCode;
  }

  public void setPosition(Byte position) {
    this.position = position;
  }
}
