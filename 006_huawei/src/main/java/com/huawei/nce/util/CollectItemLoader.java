/*
 * Reads collect-item XML resources and merges every CollectItemSet they declare into one map keyed
 * by set name. Each resource is parsed through XmlUtil into a CollectItemMapping, and a resource
 * that yields null is logged and skipped.
 */
package com.huawei.nce.util;

import com.huawei.nce.cimgr.item.CollectItemMapping;
import com.huawei.nce.cimgr.item.CollectItemSet;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.xml.XmlUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.io.Resource;

public final class CollectItemLoader {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemLoader.class);

    private CollectItemLoader() {
    }

    /**
     * load 采集项文件
     *
     * @param resources 采集项文件数组
     * @return Map<String, CollectItemSet> map [key采集项集合名,value CollectItemSet]
     * @throws IOException IOException
     */
    public static Map<String, CollectItemSet> loadCollectItemSets(final Resource[] resources)
            throws IOException {
        Map<String, CollectItemSet> mapCollectItemSets = new HashMap<String, CollectItemSet>();
        // Null or empty input returns an empty map rather than throwing.
        if (null == resources || 0 == resources.length) {
            LOGGER.error("load collect item no exists. resources is null");
            return mapCollectItemSets;
        }
        for (Resource resource : resources) {
            CollectItemMapping mapping = null;
            // An IOException from opening a resource's stream propagates and aborts the whole
            // load, so nothing gathered so far is returned.
            mapping = XmlUtil.loadXml(CollectItemMapping.class, resource.getInputStream());
            if (mapping == null) {
                LOGGER.warn("CollectItem is null:{} ", resource.getFilename());
                continue;
            }

            // Sets are merged in array order, so a name seen again in a later resource replaces
            // the earlier set.
            for (CollectItemSet itemSet : mapping.getCollectItemSets()) {
                mapCollectItemSets.put(itemSet.getName(), itemSet);
            }
        }
        return mapCollectItemSets;
    }
}
