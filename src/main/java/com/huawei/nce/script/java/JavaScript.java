/*
 * Base script with two hooks, getIndex and createNewEntity, whose default bodies only log on empty
 * or null input and return null. getEntity memoizes entities per key in a map supplied by the
 * caller, calling createNewEntity on a miss; subclasses override the hooks to give real indexes
 * and entities.
 */
package com.huawei.nce.script.java;

import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.AbstractScript;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

import java.util.Map;

/**
 * @doc 设备脚本基类 用于解析设备返回的报文 获取指标
 */
@SuppressWarnings("checkstyle:declarationorder")
public abstract class JavaScript extends AbstractScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JavaScript.class);
    
    protected Object getIndex(String resultOID, String deviceType, String version) {
        if (StringUtil.isEmpty(resultOID)) {
            LOGGER.info("resultOID is null.");
        }
        return null;
    }
    
    /**
     * A null result from createNewEntity is not stored, so each later call with that key tries
     * creation again. With the default hook it returns null unless the map already holds the key.
     */
    protected Object getEntity(Object key, Map<Object, Object> entitys, NeDataPersistentUtil neUtil,
        ITaskEnviroment enviroment) {
        Object entity = entitys.get(key);
        
        if (entity == null) {
            entity = createNewEntity(key, neUtil, enviroment);
            if (entity != null) {
                entitys.put(key, entity);
            }
        }
        
        return entity;
    }
    
    protected Object createNewEntity(Object key, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment) {
        if (neUtil == null) {
            LOGGER.info("neUtil is null.");
        }
        return null;
    }
}
