/*
 * Process-wide registry that hands out one NeDataPersistentUtil per pair of identifiers. It
 * creates the util on the first request and keeps it until removeNeModelUtil drops it. The holder
 * class creates the singleton lazily when getInstance first runs, and the backing HashMap has no
 * locking.
 */
package com.huawei.nce.persitent;

import com.google.common.collect.Maps;

import java.util.Map;

public final class NePersistenUtilFactory {

    private final Map<String, NeDataPersistentUtil>     device2NeModelMap  =   Maps.newHashMap();

    private static class Singleton {
        private static final NePersistenUtilFactory INSTANCE =   new NePersistenUtilFactory();
    }

    private NePersistenUtilFactory() {
    }

    public static NePersistenUtilFactory getInstance() {
        return Singleton.INSTANCE;
    }

    public NeDataPersistentUtil getNeModelUtil(String neUuid, String taskId) {
        // The key joins both values with "_", so "ne1" and "t7" give "ne1_t7"; a null argument
        // becomes the text "null".
        String key = neUuid + "_" + taskId;
        if (!this.device2NeModelMap.containsKey(key)) {
            NeDataPersistentUtil neModel = new NeDataPersistentUtil();
            this.device2NeModelMap.put(key, neModel);
        }
        return this.device2NeModelMap.get(key);
    }

    public void removeNeModelUtil(String neUuid, String taskId) {
        String key = neUuid + "_" + taskId;
        // Only drops the entry; the util's maps are not cleared here, so call clearSpace first if
        // they must be emptied.
        this.device2NeModelMap.remove(key);
    }
}
