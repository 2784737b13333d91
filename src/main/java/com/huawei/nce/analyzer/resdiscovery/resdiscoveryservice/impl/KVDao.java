/*
 * Stores and reads string values by string key through KVMapper. save removes the key before
 * inserting the new pair, and get returns the first value found or null.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.KVMapper;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class KVDao extends IBaseDao<KVMapper> {
    public KVDao(){
        super();
    }

    /**
     * 保存
     * @param key
     * @param value
     * @return
     */
    public int save(String key,String value){
        KVMapper kvMapper = getMapper(KVMapper.class);
        // The remove call runs before insert so that save replaces the key's value instead of
        // adding a second one.
        kvMapper.remove(key);
        return kvMapper.insert(key,value);
    }
    /**
     * 根据key查询value
     * @param key
     * @return
     */
    public String get(String key){
        KVMapper kvMapper = getMapper(KVMapper.class);
        List<String> list = kvMapper.get(key);
        // CollectionUtils.isEmpty treats both null and an empty list as empty, so either gives
        // null; if several values come back, only the first is used.
        return CollectionUtils.isEmpty(list)?null:list.get(0);
    }
}
