/*
 * Extends the collection item record with a group's uuid, name, description and parent uuid, so
 * one object can carry an item joined with its group. The group fields have plain accessors, and
 * the item fields are inherited from CollectItemPO.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项和采集项组数据库实体
 **/
public class CollectItemAndGroupPO extends CollectItemPO {

  /**
   * 采集项组uuid
   */
  private String guuid;
  /**
   * 采集项组名称
   */
  private String gname;
  /**
   * 采集项组描述
   */
  private String gdesc;
  /**
   * 父采集项组uuid
   */
  private String gparrentId;

  public void setGuuid(String guuid) {
    this.guuid = guuid;
  }

  public void setGname(String gname) {
    this.gname = gname;
  }

  public void setGdesc(String gdesc) {
    this.gdesc = gdesc;
  }

  public void setGparrentId(String gparrentId) {
    this.gparrentId = gparrentId;
  }

  public String getGuuid() {
    return this.guuid;
  }

  public String getGname() {
    return this.gname;
  }

  public String getGdesc() {
    return this.gdesc;
  }

  public String getGparrentId() {
    return this.gparrentId;
  }

  public CollectItemAndGroupPO() {
  }

  /**
   * Sets only the group fields; the inherited item fields are left as the superclass no-argument
   * constructor sets them.
   */
  public CollectItemAndGroupPO(String guuid, String gname, String gdesc, String gparrentId) {
    this.guuid = guuid;
    this.gname = gname;
    this.gdesc = gdesc;
    this.gparrentId = gparrentId;
  }
}
