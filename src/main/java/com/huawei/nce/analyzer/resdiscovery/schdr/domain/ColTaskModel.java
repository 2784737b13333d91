/*
 * Adds a nullable full-sync flag to the task id and model name inherited from ColTaskModelKey.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class ColTaskModel extends ColTaskModelKey
{
  private Byte isFullSync;

  public void setIsFullSync(Byte isFullSync)
  {
    this.isFullSync = isFullSync; }

  public Byte getIsFullSync() {
    return this.isFullSync;
  }
}
