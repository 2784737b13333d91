/*
 * Changes how a table row finds its model object. Instead of creating one per index in
 * cacheResult, it searches the task's existing result list for an object whose own getIndex()
 * equals the row index. If there is no match, or the list is empty, the parse in CycleParseScript
 * skips the row, so only objects already in the result get filled.
 */
package com.huawei.nce.script.java;

import com.huawei.baize.base.string.StringFormatUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * @doc 设备脚本基类 用于解析设备返回的报文 获取指标
 *       在该类中，获取实体时会将多个指标放到一个表格实体中，因此需要重写getReflectObjectByMap方法，以匹配到相应的实体中。
 */
public class ConfigCollectScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigCollectScript.class);

    private static final String GET_INDEX_KEY = "getIndex";

    @Override
    protected Object getReflectObjectByMap(NeDataPersistentUtil util, String key, String deviceType, String deviceVersion) {
        Object index = getIndex(key, deviceType, deviceVersion);
        if (index == null) {
            return null;
        }

        List<Object> objs = getResult(util);
        if (objs == null || objs.isEmpty()) {
            return null;
        }

        // 获取表格索引
        try {
            for (Object obj : objs) {
                // getIndex must take no arguments and be declared by the object's own class, since
                // getDeclaredMethod ignores superclasses. An object without it ends the search
                // with a logged error and null. equals also requires the same type, so a model
                // index that is not a String never matches the row index from CycleParseScript.
                Method method = obj.getClass().getDeclaredMethod(GET_INDEX_KEY);
                Object modelIndex = method.invoke(obj);

                if (modelIndex != null && modelIndex.equals(index)) {
                    return obj;
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LOGGER.error(StringFormatUtils.format("query failed: {}", ormClass), e);
        }
        return null;
    }
}
