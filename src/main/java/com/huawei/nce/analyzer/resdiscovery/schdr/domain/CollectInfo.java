/*
 * Carries the result of a collection for one UUID: an error code and text plus the id and name of
 * the controller involved. All fields are plain values with no trimming or checks.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class CollectInfo
{
  private String uuid;
  /**
   * A primitive int, so a CollectInfo whose code was never set reports 0 rather than null.
   */
  private int errorCode;
  private String errorInfo;
  private String controllerId;
  private String controllerName;

  public String getUuid()
  {
    return this.uuid;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getErrorInfo() {
    return this.errorInfo;
  }

  public String getControllerId() {
    return this.controllerId;
  }

  public String getControllerName() {
    return this.controllerName;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorInfo(String errorInfo) {
    this.errorInfo = errorInfo;
  }

  public void setControllerId(String controllerId) {
    this.controllerId = controllerId;
  }

  public void setControllerName(String controllerName) {
    this.controllerName = controllerName;
  }
}
