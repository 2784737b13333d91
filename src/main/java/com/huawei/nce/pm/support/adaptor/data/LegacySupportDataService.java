/*
 * Serves group and device-version lookups from a process-wide singleton whose DataCache is filled
 * by LegacyDataCacheLoader. Each lookup fetches the MonitorStaticData stored under
 * "monitor.static" and reads one of its maps with a key made by CollectionTools.getKey from the
 * two arguments. The public methods never return null: a missing cache entry yields an empty set
 * silently, while a key absent from the map yields an empty set plus an error log.
 */
package com.huawei.nce.pm.support.adaptor.data;

import com.huawei.nce.pm.support.model.MonitorStaticData;
import com.huawei.nce.pure.sdk.CollectionTools;
import com.huawei.nce.pure.sdk.cache.DataCache;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LegacySupportDataService implements SupportDataService {

    private static final Logger LOGGER = LoggerFactory.getLogger(LegacySupportDataService.class);

    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    private static final LegacySupportDataService INST = new LegacySupportDataService();

    private final DataCache<String, MonitorStaticData> monitorStaticDataCache = new DataCache<>(
            new LegacyDataCacheLoader());

    private LegacySupportDataService() {

    }

    public static LegacySupportDataService instance() {
        return INST;
    }

    @Override
    public Set<String> getMatchGroups(String resTypeId, int period) {
        Set<String> groupIds = getGroups(resTypeId, period);
        if (groupIds == null) {
            groupIds = Collections.emptySet();
            LOGGER.error("get groups for resource type id:{}, period:{} failed.", resTypeId, period);
        }
        return groupIds;
    }

    private Set<String> getGroups(String resTypeId, int period) {
        MonitorStaticData monitorStatic = monitorStaticDataCache.get("monitor.static");
        if (monitorStatic == null) {
            return Collections.emptySet();
        }

        // The period is autoboxed, matching the Integer the loader puts in its key list; a key
        // absent from the map gives null, which getMatchGroups reports as a failure.
        return monitorStatic.getTypePeriod2Groups().get(CollectionTools.getKey(Arrays.asList(resTypeId, period)));
    }

    @Override
    public Set<String> getMatchDeviceVersion(String resTypeId, String deviceTypeId) {
        Set<String> deviceVersions = getDeviceVersion(resTypeId, deviceTypeId);
        if (deviceVersions == null) {
            deviceVersions = Collections.emptySet();
            LOGGER.error("get device version for resource type id:{}, device type:{} failed.", resTypeId, deviceTypeId);
        }
        return deviceVersions;
    }

    private Set<String> getDeviceVersion(String resTypeId, String deviceTypeId) {
        MonitorStaticData monitorStatic = monitorStaticDataCache.get("monitor.static");
        if (monitorStatic == null) {
            return Collections.emptySet();
        }

        // Same pattern, with the resource type id and device type id forming the key.
        return monitorStatic.getType2DeviceVersions().get(CollectionTools.getKey(Arrays.asList(resTypeId, deviceTypeId)));
    }
}
