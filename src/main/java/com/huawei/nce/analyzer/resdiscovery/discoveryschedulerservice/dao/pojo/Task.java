/*
 * Holds one task record: its ID, owning service, category, creation time and last-update time.
 * String setters trim and keep null as null.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo;

import java.util.Date;

public class Task {

  private String tTaskid;// 主键，任务ID
  private String tSvcname;// 所属服务名称
  private String tCategory;// 任务分类
  private Date tCreatetime;// 任务创建/开始时间
  private Date tUpdatetime;// 任务最后更新/回显时间

  public String gettTaskid() {
    return tTaskid;
  }

  public void settTaskid(String tTaskid) {
    this.tTaskid = tTaskid == null ? null : tTaskid.trim();
  }

  public String gettSvcname() {
    return tSvcname;
  }

  public void settSvcname(String tSvcname) {
    this.tSvcname = tSvcname == null ? null : tSvcname.trim();
  }

  public String gettCategory() {
    return tCategory;
  }

  public void settCategory(String tCategory) {
    this.tCategory = tCategory == null ? null : tCategory.trim();
  }

  /**
   * Both date getters and both date setters clone, so a caller never shares the stored Date. The
   * date must be non-null, because clone is called on it without a check.
   */
  public Date gettCreatetime() {
    return (Date) tCreatetime.clone();
  }

  public void settCreatetime(Date tCreatetime) {
    this.tCreatetime = (Date) tCreatetime.clone();
  }

  public Date gettUpdatetime() {
    return (Date) tUpdatetime.clone();
  }

  public void settUpdatetime(Date tUpdatetime) {
    this.tUpdatetime = (Date) tUpdatetime.clone();
  }
}
