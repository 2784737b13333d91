/*
 * Builds the static monitoring data cache: each load creates one MonitorStaticData under the key
 * "monitor.static" and fills its type-and-period to group-ids index by paging through the injected
 * SupportDataLoader. LegacySupportDataService reads the same key, so both literals must stay
 * equal.
 */
package com.huawei.nce.pm.support.adaptor.data;

import com.huawei.nce.pm.support.adaptor.data.load.PeriodGroupRelation;
import com.huawei.nce.pm.support.adaptor.data.load.SupportDataLoader;
import com.huawei.nce.pm.support.model.MonitorStaticData;
import com.huawei.nce.pure.sdk.CollectionTools;
import com.huawei.nce.pure.sdk.cache.DataCacheLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class LegacyDataCacheLoader implements DataCacheLoader<String, MonitorStaticData> {

    private static final Logger LOGGER = LoggerFactory.getLogger(LegacyDataCacheLoader.class);

    private static final int PAGE_SIZE = 500;

    @Autowired
    private SupportDataLoader dataLoader;

    @Override
    public Map<String, MonitorStaticData> load() {
        Map<String, MonitorStaticData> dataCache = new HashMap<>();
        dataCache.put("monitor.static", new MonitorStaticData());

        loadPeriodGroupRelations(dataCache);
        LOGGER.debug("to do {}", "load other static data.");

        return dataCache;
    }

    private void loadPeriodGroupRelations(Map<String, MonitorStaticData> dataCache) {
        Map<String, Set<String>> typePeriod2Groups = getMonitorStaticData(dataCache).getTypePeriod2Groups();

        // Paging is 1-based and steps by PAGE_SIZE: with 1200 rows the calls start at 1, 501 and
        // 1001, and the short third page of 200 ends the loop.
        int startIndex = 1;
        while (true) {
            List<PeriodGroupRelation> groupRelations = dataLoader.getPeriodGroupRelations(startIndex, PAGE_SIZE);
            // A null page ends loading, and relations already added from earlier pages are kept.
            if (groupRelations == null) {
                break;
            }

            for (PeriodGroupRelation groupRelation : groupRelations) {
                // The key list holds the resource type id and the boxed period, the same shape the
                // service lookup builds; group ids repeated for one key collapse in the set.
                String key = CollectionTools
                        .getKey(Arrays.asList(groupRelation.getResTypeId(), groupRelation.getPeriod()));
                CollectionTools.computeSetIfAbsent(typePeriod2Groups, key).add(groupRelation.getGroupId());
            }

            // a page shorter than the page size is the last one
            if (groupRelations.size() < PAGE_SIZE) {
                break;
            }
            startIndex += PAGE_SIZE;
        }
    }

    private MonitorStaticData getMonitorStaticData(Map<String, MonitorStaticData> dataCache) {
        return dataCache.get("monitor.static");
    }
}
