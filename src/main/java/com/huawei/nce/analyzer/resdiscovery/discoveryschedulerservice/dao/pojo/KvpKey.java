/*
 * Identifies a key-value row by task ID and key, with an optional sequence number kSeq.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo;

public class KvpKey {

  private Integer kSeq;// 序号
  private String kKey;// 参数名, 主键
  private String kTaskid;// 任务ID, 主键

  /**
   * Leaves kSeq null. Neither constructor trims its strings, while setkKey and setkTaskid trim and
   * keep null as null.
   */
  public KvpKey(String key, String taskid) {
    this.kKey = key;
    this.kTaskid = taskid;
  }

  public KvpKey(Integer kSeq, String key, String taskid) {
    this.kSeq = kSeq;
    this.kKey = key;
    this.kTaskid = taskid;
  }

  public Integer getkSeq() {
    return kSeq;
  }

  public void setkSeq(Integer kSeq) {
    this.kSeq = kSeq;
  }

  public String getkKey() {
    return kKey;
  }

  public void setkKey(String kKey) {
    this.kKey = kKey == null ? null : kKey.trim();
  }

  public String getkTaskid() {
    return kTaskid;
  }

  public void setkTaskid(String kTaskid) {
    this.kTaskid = kTaskid == null ? null : kTaskid.trim();
  }

  public KvpKey() {
    super();
  }
}
