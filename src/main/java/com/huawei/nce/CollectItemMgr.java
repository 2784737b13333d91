package com.huawei.nce;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.CollectItemSet;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.util.CollectItemLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <B>功能描述：Manage all collect items.</B><BR>
 */
public final class CollectItemMgr {
    /**
     * Logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectItemMgr.class);
    /**
     * Configuration file path: CollectItems
     */
    private static final List<String> COLLECTITEM_FILE = new ArrayList<String>();

    static {
        // Builds "config/collectItem/AN/" with a trailing slash so each file name below can be
        // appended directly, e.g. "config/collectItem/AN/DeviceInfo.xml".
        final String collectItemPath = String.format(Locale.ENGLISH, "%s/%s/%s/", "config",
                "collectItem", "AN");

        COLLECTITEM_FILE.add(collectItemPath + "DeviceInfo.xml");
        COLLECTITEM_FILE.add(collectItemPath + "DeviceConfiguration.xml");
        COLLECTITEM_FILE.add(collectItemPath + "PerformanceCollect.xml");
        // the IP collect items share this manager with the AN ones
        COLLECTITEM_FILE.add("config/collectItem/IP/IPCollectItem.xml");
    }

    /**
     * Key CollectItemSet Value name Value CollectItemSet
     */
    private final Map<String, CollectItemSet> collectItemSets;

    /**
     * Key: CollectItem name (UpperCase) Value:CollectItem
     */
    private final Map<String, CollectItem> collectItems = new HashMap<String, CollectItem>();

    /**
     * <b>CollectItem manage, Load from configuration file to local variables.</b><br>
     */
    private CollectItemMgr() {
        // The sets must be loaded before cacheCollectItems runs, because the cache is built only
        // from collectItemSets.
        this.collectItemSets = CollectItemLoader.loadCollectItemSets(COLLECTITEM_FILE);
        cacheCollectItems();
    }

    /**
     * <b>Get a CollectItemMgr instance.</b><br>
     *
     * @return a CollectItemMgr instance.
     */
    public static CollectItemMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * <b>Get collectItem from CollectItemSet by name.</b><br>
     *
     * @param ciSetName collectItem set name.
     * @return CollectItems
     */
    public List<CollectItem> getCollectItems(String ciSetName) {
        List<CollectItem> cis = new ArrayList<CollectItem>();
        if (ciSetName == null || ciSetName.isEmpty()) {
            return cis;
        }
        // The name is upper-cased with Locale.ENGLISH before lookup, so the result does not depend
        // on the default locale's case rules.
        CollectItemSet set = collectItemSets.get(ciSetName.toUpperCase(Locale.ENGLISH));

        if (set == null) {
            return cis;
        }
        // Returns only the set's own items, not those of its sub-sets; the private overload below
        // is the one that recurses.
        return set.getCollectItems();
    }

    /**
     * <b>Get all collectItem.</b><br>
     *
     * @return map which contain all collectItem
     */
    public Map<String, CollectItem> getCollectItems() {
        // Keys here are names as returned by getName(), not upper-cased as in the collectItems
        // cache. Only each set's direct items are included, and a later item with the same name
        // replaces an earlier one.
        Map<String, CollectItem> mp = new HashMap<String, CollectItem>();
        Set<Map.Entry<String, CollectItemSet>> set = collectItemSets.entrySet();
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
     * <b>Get all collectItem from CollectItemSet.</b><br>
     *
     * @param ciSet : collectItemSet
     * @return CollectItems
     */
    private List<CollectItem> getCollectItems(CollectItemSet ciSet) {
        // Depth first: this set's own items come first, then each sub-set's items in list order.
        // Duplicates are kept.
        List<CollectItem> tmpCIs = new ArrayList<CollectItem>();
        if (ciSet == null) {
            // return an empty list
            return tmpCIs;
        }

        List<CollectItem> subCIs = ciSet.getCollectItems();
        if (subCIs != null && !subCIs.isEmpty()) {
            // add all collectItems at this collectItemSet
            tmpCIs.addAll(subCIs);
        }

        List<CollectItemSet> subCISets = ciSet.getSubCISets();
        if (subCISets == null || subCISets.isEmpty()) {
            return tmpCIs;
        }

        // add sub CollectItemSets's collectItems
        for (CollectItemSet subCISet : subCISets) {
            tmpCIs.addAll(getCollectItems(subCISet));
        }

        return tmpCIs;
    }

    /**
     * <b>Get a collectItem from CollectItemSet.</b><br>
     *
     * @param ciName : collect item name
     * @return CollectItem
     */
    public CollectItem getCollectItem(String ciName) {
        if (ciName == null || ciName.isEmpty()) {
            return null;
        }
        // Cache keys are upper-cased names, so any casing of ciName finds the item. A null or
        // empty name returns null.
        return collectItems.get(ciName.toUpperCase(Locale.ENGLISH));
    }

    /**
     * <b>Cache collectItem information.</b><br>
     * Cache collectItem information from collectItemSets, this information will be used by other application layers.
     */
    private void cacheCollectItems() {
        // Sets that yield no items at all are logged and skipped. An item whose upper-cased name
        // was already cached by an earlier set or sub-set replaces the earlier entry.
        for (Map.Entry<String, CollectItemSet> entry : collectItemSets.entrySet()) {
            String ciSetName = entry.getKey();
            CollectItemSet ciSet = entry.getValue();
            List<CollectItem> ciItems = getCollectItems(ciSet);
            if (ciItems.isEmpty()) {
                LOGGER.error("CollectItemSet does not exist CollectItem. CollectItemSetName:{} ", ciSetName);
                continue;
            }
            for (CollectItem ci : ciItems) {
                collectItems.put(ci.getName().toUpperCase(Locale.ENGLISH), ci);
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is created once, when getInstance first touches this class, and JVM
     * class initialisation makes that creation thread-safe. An exception in the constructor fails
     * class initialisation.
     */
    private static class Singleton {
        private static final CollectItemMgr INSTANCE = new CollectItemMgr();
    }
}
