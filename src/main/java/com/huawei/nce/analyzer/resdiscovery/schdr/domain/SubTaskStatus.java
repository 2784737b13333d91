/*
 * Adds nullable progress and status bytes to the task and sub-task ids inherited from
 * SubTaskStatusKey.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class SubTaskStatus extends SubTaskStatusKey
{
  private Byte progress;
  private Byte status;

  public Byte getProgress()
  {
    return this.progress; }

  public Byte getStatus() {
    return this.status; }

  public void setProgress(Byte progress) {
    this.progress = progress; }

  public void setStatus(Byte status) {
    this.status = status;
  }
}
