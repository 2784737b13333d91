/*
 * Builds one lookup of collect item sets from a list of XML resources on the classpath, keyed by
 * each set's name in upper case.
 */
package com.huawei.nce.util;

import com.huawei.nce.cimgr.item.CollectItemMapping;
import com.huawei.nce.cimgr.item.CollectItemSet;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.xml.XmlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 采集项加载
 */
public final class CollectItemLoader {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemLoader.class);

    private CollectItemLoader() {
    }

    /**
     * 加载采集项目
     *
     * @param collectItemFile 采集项目路径
     * @return collect item set
     */
    public static Map<String, CollectItemSet> loadCollectItemSets(List<String> collectItemFile) {
        Map<String, CollectItemSet> mapCollectItemSets = new HashMap<>();
        // Files are read in list order, so when two files define sets whose names match after
        // upper-casing, the later one replaces the earlier; an empty list yields an empty map.
        for (String path : collectItemFile) {
            CollectItemMapping mapping = XmlUtil.loadXml(CollectItemMapping.class,
                    CollectItemMapping.class.getClassLoader().getResourceAsStream(path));
            if (mapping == null) {
                // Only used for the warning: the file name without directory or extension, for
                // example conf/ifItems.xml becomes ifItems.
                String fName = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
                LOGGER.warn("CollectItem is null:{} ", fName);
            } else {
                for (CollectItemSet itemSet : mapping.getCollectItemSets()) {
                    mapCollectItemSets.put(itemSet.getName().toUpperCase(Locale.ENGLISH), itemSet);
                }
            }
        }
        return mapCollectItemSets;
    }
}
