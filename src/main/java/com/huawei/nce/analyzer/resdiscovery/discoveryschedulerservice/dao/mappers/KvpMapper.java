/*
 * Maps key-value rows to database statements keyed by KvpKey. It covers a single and a batch
 * insert, separate deletes by primary key and by task ID, and a list query returning several rows
 * for one key.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.mappers;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Kvp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.KvpKey;

import java.util.List;

public interface KvpMapper {

  int deleteByPrimaryKey(KvpKey key);

  int deleteByTaskID(KvpKey key);

  int insert(Kvp kvp);

  int batchInsert(List<Kvp> kvp);

  int insertSelective(Kvp kvp);

  Kvp selectByPrimaryKey(KvpKey kvpKey);

  List<Kvp> selectParamKvp(KvpKey kvpKey);

  int updateByPrimaryKeySelective(Kvp kvp);

  int updateByPrimaryKey(Kvp kvp);
}
