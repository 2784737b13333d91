/*
 * Pairs an object name and error code with the key fields inherited from ColTaskAssignKey.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class ColTaskAssignErrInfo extends ColTaskAssignKey
{
  private String objName;
  private String errCode;

  public String getObjName()
  {
    return this.objName;
  }

  public String getErrCode() {
    return this.errCode;
  }

  public void setObjName(String objName) {
    this.objName = objName;
  }

  public void setErrCode(String errCode) {
    this.errCode = errCode;
  }
}
