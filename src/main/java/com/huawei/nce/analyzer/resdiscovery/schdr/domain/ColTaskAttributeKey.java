/*
 * Identifies one attribute of a model within a collection task; each setter trims its input and
 * passes null through.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class ColTaskAttributeKey
{
  private String taskId;
  private String modelName;
  private String attributename;

  /**
   * Unlike the getter, the setter spells the name with a lowercase i; it still writes the same
   * taskId field.
   */
  public void setTaskid(String taskid)
  {
    this.taskId = (taskid == null ? null : taskid.trim());
  }

  public void setModelName(String modelName) {
    this.modelName = (modelName == null ? null : modelName.trim());
  }

  public void setAttributename(String attributename) {
    this.attributename = (attributename == null ? null : attributename.trim());
  }

  public String getTaskId()
  {
    return this.taskId;
  }

  public String getModelName() {
    return this.modelName;
  }

  public String getAttributename() {
    return this.attributename;
  }
}
