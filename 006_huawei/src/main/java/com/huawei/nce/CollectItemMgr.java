/*
 * Loads collect item configuration from XML entries packed in the jar that holds this class, and
 * answers lookups of collect item sets and single collect items. The single instance is built
 * lazily through the nested holder class. Its constructor reads every jar entry under the IP
 * config folder into a CollectItemMapping and merges the sets by name into collectItemSets. Only
 * after that does it build the collectItems cache by flattening each set together with its nested
 * sub-sets. Both maps are filled during construction, and the public methods only read them.
 */
package com.huawei.nce;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.CollectItemMapping;
import com.huawei.nce.cimgr.item.CollectItemSet;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.util.FileOperation;
import com.huawei.nce.xml.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 采集项管理类
 * <p>
 *
 */
public final class CollectItemMgr {

    /**
     * Entry names inside a jar always use "/", so the config prefix uses "/" on every system,
     * whatever File.separator is.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);

    /**
     * 采集配置文件路径：config/collectItem/IP/
     */
    private static final String IP_CONFIG_PATH =
            "config/collectItem/IP/";

    /**
     * 采集项
     */
    private final Map<String, CollectItemSet> collectItemSets = new HashMap<>();

    /**
     * 可执行的采集子项缓存，key为采集子项名，value为采集子项对应的CollectItem
     */
    private final Map<String, CollectItem> collectItems = new HashMap<>();

    private CollectItemMgr() {
        String path = this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        JarFile localJarFile = null;
        try {
            localJarFile = new JarFile(new File(path));
            Enumeration<JarEntry> entries = localJarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = entries.nextElement();
                String innerPath = jarEntry.getName();
                // Skips entries outside the config folder and the folder entry itself.
                if (!innerPath.startsWith(IP_CONFIG_PATH) || innerPath.equals(IP_CONFIG_PATH)) {
                    continue;
                }
                CollectItemMapping mapping = null;
                mapping = XmlUtil.loadXml(CollectItemMapping.class,
                                          this.getClass().getClassLoader().getResourceAsStream(innerPath));
                loadCollectionSets(mapping);
            }
            cacheCollectItems();
        } catch (IOException e) {
            // If reading fails partway, cacheCollectItems never runs, so collectItems stays empty
            // and getCollectItem returns null for every name, while collectItemSets keeps the sets
            // merged before the failure.
            LOGGER.error("CollectItemMgr init failed. ", new Object[]{e.getMessage()});
            return;
        } finally {
            FileOperation.closeStream(localJarFile);
        }
    }

    /**
     * 加载采集配置文件XML，并缓存<br>
     *
     * @param mapping 采集配置内容映射
     */
    private void loadCollectionSets(CollectItemMapping mapping) {
        if (mapping == null) {
            return;
        }
        if (CollectionUtils.isEmpty(mapping.getCollectItemSets())) {
            return;
        }
        // Keyed by set name, so a set with the same name in a later jar entry replaces the earlier
        // one.
        for (CollectItemSet itemSet : mapping.getCollectItemSets()) {
            collectItemSets.put(itemSet.getName(), itemSet);
        }
    }

    /**
     * 采集子项管理器单实例原则
     *
     * @return CollectItemMgr 采集子项管理类
     */
    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 根据采集项名获取采集子项
     *
     * @param ciSetName 采集项名
     * @return List 采集子项
     */
    public List<CollectItem> getCollectItems(String ciSetName) {
        // A null, empty or unknown name yields a new empty list; a known set returns its own
        // direct items only, without the items of its sub-sets.
        List<CollectItem> cis = new ArrayList<>();
        if (null != ciSetName && !ciSetName.isEmpty()) {
            CollectItemSet set = collectItemSets.get(ciSetName);
            if (set == null) {
                return cis;
            }
            return set.getCollectItems();
        }

        return cis;
    }

    /**
     * 获取全部采集子项
     *
     * @return Map 采集子项列表
     */
    public Map<String, CollectItem> getCollectItems() {
        // Keys keep the item name's original case, and only direct set items are included; a name
        // found in two sets keeps whichever set the HashMap iterates last.
        Map<String, CollectItem> mp = new HashMap<>();
        Set<Map.Entry<String, CollectItemSet>> set = this.collectItemSets.entrySet();
        Iterator<Map.Entry<String, CollectItemSet>> ite = set.iterator();
        while (ite.hasNext()) {
            Map.Entry<String, CollectItemSet> entry = ite.next();
            CollectItemSet collectItemSet = entry.getValue();
            List<CollectItem> lstCollectItem = collectItemSet.getCollectItems();
            for (CollectItem collectItem : lstCollectItem) {
                mp.put(collectItem.getName(), collectItem);
            }
        }
        return mp;
    }

    /**
     * 根据采集项获取采集子项
     *
     * @param ciSet 采集项集合
     * @return List 采集子项
     */
    private List<CollectItem> getCollectItems(CollectItemSet ciSet) {
        // Flattens depth-first: direct items come first, then each sub-set's items in list order,
        // so set A with a1 and sub-set B with b1 and b2 yields [a1, b1, b2].
        List<CollectItem> tmpCIs = new ArrayList<>();
        if (ciSet == null) {
            return tmpCIs;
        }
        List<CollectItem> subCIs = ciSet.getCollectItems();
        if (subCIs != null && !subCIs.isEmpty()) {
            tmpCIs.addAll(subCIs);
        }

        List<CollectItemSet> subCISets = ciSet.getSubCISets();
        if (subCISets == null || subCISets.isEmpty()) {
            return tmpCIs;
        }

        for (CollectItemSet subCISet : subCISets) {
            tmpCIs.addAll(getCollectItems(subCISet));
        }

        return tmpCIs;
    }

    /**
     * 根据采集子项名获取采集子项
     * 底层输入为小写，db中为大写，这里忽略大小写进行map对比
     *
     * @param ciName 采集子项名称
     * @return CollectItem 采集子项
     */
    public CollectItem getCollectItem(String ciName) {
        if (ciName == null || ciName.isEmpty()) {
            return null;
        }

        // Cache keys are upper-cased with Locale.ENGLISH, so the lookup does the same: cpuUsage
        // becomes CPUUSAGE, whatever the default locale is.
        return collectItems.get(ciName.toUpperCase(Locale.ENGLISH));
    }

    /**
     * 缓存具体可以执行的采集子项<br>
     */
    private void cacheCollectItems() {
        if (collectItemSets.isEmpty()) {
            return;
        }
        for (Map.Entry<String, CollectItemSet> entry : this.collectItemSets.entrySet()) {
            String ciSetName = entry.getKey();
            CollectItemSet ciSet = entry.getValue();
            List<CollectItem> ciItems = getCollectItems(ciSet);
            if (ciItems.isEmpty()) {
                LOGGER.error("CollectItemSet does not exist CollectItem. CollectItemSetName:{} ", new Object[]{ciSetName});
                continue;
            }
            for (CollectItem ci : ciItems) {
                // Names that differ only in case share one key, and the last put wins.
                collectItems.put(ci.getName().toUpperCase(Locale.ENGLISH), ci);
            }
        }
    }

    /**
     * 采集子项配置文件管理类单例模式
     */
    private static class Singleton {
        /**
         * Created on the first getInstance call; JVM class initialization runs the constructor
         * once, even with concurrent callers.
         */
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();
    }
}
