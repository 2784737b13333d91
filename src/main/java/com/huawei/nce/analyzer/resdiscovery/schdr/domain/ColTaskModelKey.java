/*
 * Holds a task id and model name as the key for a task's model entry; unlike several sibling keys,
 * its setters store values untrimmed.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class ColTaskModelKey
{
  private String taskId;
  private String modelName;

  public void setTaskId(String taskId)
  {
    this.taskId = taskId;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public String getModelName() {
    return this.modelName;
  }
}
