/*
 * Singleton cache holding, per device ID, a time-zone offset in milliseconds and the wall-clock
 * time it was last reported. Callers feed it either raw times or a precomputed offset; both paths
 * end in the synchronized update, and readers fetch each value separately and get null for unknown
 * devices.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.curator.shaded.com.google.common.collect.Maps;

/**
 * 网元时区缓存
 */
public final class DevTimezoneCache {
    private static final Logger LOGGER = OssLogFactory.getLogger(DevTimezoneCache.class);

    private static final DevTimezoneCache INSTANCE = new DevTimezoneCache();

    // key: deviceId value: 网元时区偏移量
    private final Map<String, Long> devTimezoneMap = Maps.newConcurrentMap();

    // key: deviceId value: 网元时区偏移的更新时间
    private final Map<String, Long> lastUpdateTimeMap = Maps.newConcurrentMap();

    private DevTimezoneCache() {
    }

    public static DevTimezoneCache getInstance() {
        return INSTANCE;
    }

    /**
     * 更新设备时区缓存
     *
     * @param deviceId 设备id
     * @param occurTime 发生时间
     * @param occurUtc 发生时间对应的UTC时间
     * @param occurDst 夏令时偏移(分钟)
     */
    public void update(String deviceId, Long occurTime, Long occurUtc, Integer occurDst) {
        // Any missing time part skips the update, leaving both maps unchanged.
        if (Objects.isNull(occurTime) || Objects.isNull(occurUtc) || Objects.isNull(occurDst)) {
            LOGGER.error("update device timezone error, occurTime or occurUtc is null");
            return;
        }

        // Offset is local time minus UTC minus the DST shift, e.g. a 9 h difference (32,400,000
        // ms) with occurDst 60 gives 28,800,000 ms, an 8 h standard offset.
        long timeRawOffset = occurTime - occurUtc - TimeUnit.MINUTES.toMillis(occurDst);
        update(deviceId, timeRawOffset);
    }

    /**
     * 更新设备时区缓存
     *
     * @param deviceId       设备id
     * @param timeRawOffset 设备时区偏移
     */
    public synchronized void update(String deviceId, Long timeRawOffset) {
        // -1 is the default when the device has no entry yet; the offset is written only when it
        // differs, while the update time is refreshed on every call.
        Long timeOffset = devTimezoneMap.getOrDefault(deviceId, -1L);
        if (!timeOffset.equals(timeRawOffset)) {
            devTimezoneMap.put(deviceId, timeRawOffset);
        }
        lastUpdateTimeMap.put(deviceId, System.currentTimeMillis());
    }

    /**
     * 查询设备时区缓存
     *
     * @param deviceId 设备id
     * @return 时区偏移量
     */
    public Long queryDevTimezone(String deviceId) {
        return devTimezoneMap.get(deviceId);
    }

    /**
     * 查询设备时区上一次更新时间
     *
     * @param deviceId 设备id
     * @return 上一次更新时间
     */
    public Long queryLastUpdateTime(String deviceId) {
        return lastUpdateTimeMap.get(deviceId);
    }
}
