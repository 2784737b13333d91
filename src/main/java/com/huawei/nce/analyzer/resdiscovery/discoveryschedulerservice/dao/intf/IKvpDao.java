/*
 * Declares storage operations for key-value rows addressed by a KvpKey of task ID and key. It
 * covers single and batch inserts, deletes per key or per task, and an idempotent update by task
 * ID and key.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Kvp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.KvpKey;

import java.util.List;

public interface IKvpDao {

  boolean isKvpExists(KvpKey key);
  
  Kvp getKvp(KvpKey key);
  
  List<Kvp> getKvps(KvpKey key);
  
  int addKvp(Kvp kvp);
  
  int addKvp(List<Kvp> kvps);
  
  int updateKvp(Kvp kvp);
  
  int delKvp(KvpKey kvpkey);
  
  int delKvpByTaskID(KvpKey kvpkey);
  
  void updateKvpIdempotence(String taskID, String key, String value);
}
