/*
 * Holds one echo line of a task: its serial number eSn, the owning task ID and the text.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo;

public class Echo {

  private Long eSn;// 主键，数据
  private String eTaskid;// 会话ID
  private String eVal;// 回显内容

  /**
   * Stores both values as given, without the trimming the setters apply, and leaves eSn null.
   */
  public Echo(String taskId, String v) {
    this.eTaskid = taskId;
    this.eVal = v;
  }

  public Long geteSn() {
    return eSn;
  }

  public void seteSn(Long eSn) {
    this.eSn = eSn;
  }

  public String geteTaskid() {
    return eTaskid;
  }

  public void seteTaskid(String eTaskid) {
    this.eTaskid = eTaskid == null ? null : eTaskid.trim();
  }

  public String geteVal() {
    return eVal;
  }

  public void seteVal(String eVal) {
    this.eVal = eVal == null ? null : eVal.trim();
  }

  public Echo() {
    super();
  }
}
