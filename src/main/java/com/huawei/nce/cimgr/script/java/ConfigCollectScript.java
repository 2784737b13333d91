/*
 * Finds, among persisted results of the script's ORM class, the one whose getIndex() value equals
 * the index computed for the current device. Returns null when nothing is stored, nothing matches,
 * or reflection fails, which is logged.
 */
package com.huawei.nce.cimgr.script.java;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.CycleParseScript;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * 
 * <配置扩展基类的解析>
 * 
 */
public class ConfigCollectScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigCollectScript.class);

    private static final String GET_INDEX_KEY = "getIndex";

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getReflectObjectByMap(NeDataPersistentUtil neDataPersistUtil, String neUUid,
            String deviceType, String deviceVersion) {
        List<Object> objs = neDataPersistUtil.getResultByKey(ormClass);
        if (objs == null || objs.isEmpty()) {
            return null;
        }
        try {
            Object index = getIndex(neUUid, deviceType, deviceVersion);
            for (Object obj : objs) {
                // getDeclaredMethod only sees methods declared on the object's own class, so an
                // inherited getIndex throws NoSuchMethodException and ends the search.
                Method method = obj.getClass()
                        .getDeclaredMethod(GET_INDEX_KEY);
                Object modelIndex = method.invoke(obj);
                // The first equal match wins; objects with a null index are skipped.
                if (modelIndex != null && modelIndex.equals(index)) {
                    return obj;
                }
            }
            return null;
        } catch (ReflectiveOperationException | IllegalArgumentException | SecurityException e) {
            LOGGER.error(String.format(Locale.ENGLISH, "query failed: %s", ormClass), e);
        }
        return null;
    }
}
