package com.huawei.nce.collector.whitekist;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Mapped IP Cache.
 */
public class IPTransformCache {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IPTransformCache.class);

    //Cache initial capacity
    private static final int INITIAL_CAPACITY = 200000;

    /**
     * A phyNeId "ext-base" is packed as (ext << 16) + base. For example, "1-5" gives 65536 + 5 =
     * 65541.
     */
    private static final int BASE_ID_BITS = 16;

    //Maps NE ip, local source ip or phyNeId key to neIp_neUuid; a subscription uuid maps to the neUuid only.
    private final ConcurrentHashMap<String, String> ipMapCache;

    /**
     * IPTransformCache constructor.
     */
    public IPTransformCache() {
        // A concurrent map, so lookups on receive paths can run while NE add and delete messages
        // update it.
        ipMapCache = new ConcurrentHashMap<>(INITIAL_CAPACITY);
    }

    /**
     * Add to a transform cache.
     * Format of the cached data:neIp+'_'+neUuid.
     *
     * @param ip   neIP
     * @param localSrcIps local bindRules
     * @param neUuid        neuuid
     * @param subscriptionIdNeUuidMap subscription neuuid map
     */
    public void addIPMap(String ip,
                         List<String> localSrcIps,
                         String neUuid,
                         String phyNeId,
                         Map<String, String> subscriptionIdNeUuidMap) {
        // Nothing is cached without both ip and uuid. Values are read back by splitting at the
        // first '_', so the ip must not contain '_'.
        if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(neUuid)) {
            return;
        }
        String cacheValue = ip + "_" + neUuid;
        ipMapCache.put(ip, cacheValue);
        if (StringUtils.isNotEmpty(phyNeId)) {
            // The key is the packed number, not the raw phyNeId. A phyNeId without '-' gives the
            // key "". Parts that are not integers throw NumberFormatException.
            ipMapCache.put(createCacheKeySuffix(phyNeId), cacheValue);
        }
        // subscriptionIdNeUuidMap must be non-null. This entry stores the bare uuid, which is read
        // by getSubscriptionUuidMapNeUuid.
        String subscriptionUuid = subscriptionIdNeUuidMap.get(neUuid);
        if (StringUtils.isNotEmpty(subscriptionUuid)) {
            ipMapCache.put(subscriptionUuid, neUuid);
        }
        if (CollectionUtil.isEmpty(localSrcIps)) {
            return;
        }
        for (String ipInstance : localSrcIps) {
            if (StringUtils.isEmpty(ipInstance)) {
                continue;
            }
            // A local IP shared by several NEs maps to the one added last.
            ipMapCache.put(ipInstance, cacheValue);
        }
    }

    /**
     * Create cache key suffix
     *
     * @param phyNeId phyneid
     * @return return cache key suffix
     */
    private String createCacheKeySuffix(String phyNeId) {
        if (StringUtils.isEmpty(phyNeId)) {
            return "";
        }
        String[] ids = phyNeId.split("-");
        if (ids.length <= 1) {
            return "";
        }
        int extId = Integer.parseInt(ids[0]);
        int baseId = Integer.parseInt(ids[1]);
        return String.valueOf((extId << BASE_ID_BITS) + baseId);
    }

    /**
     * Update IP cache by uuid
     * @param ip ip
     * @param localSrcIps local src ips
     * @param neUuid ne uuid
     */
    public void updateIpByNeUuid(String ip, List<String> localSrcIps, String neUuid) {
        // localSrcIps must be non-null. Nothing is written while the cache is empty.
        Map<String, String> resultIpMap = new HashMap<>();
        resultIpMap.put(ip, ip + '_' + neUuid);
        localSrcIps.forEach(localSrcIp -> {
            resultIpMap.put(localSrcIp, ip + '_' + neUuid);
        });
        if (ipMapCache.size() > 0) {
            // Removes the ip and local source IP entries of neUuid and points its phyNeId entry at
            // the new ip. Subscription entries hold the bare uuid and are kept.
            String newValue = ip + '_' + neUuid;
            ipMapCache.entrySet().removeIf(entry -> isNeValue(entry.getValue(), neUuid)
                && StringUtils.containsAny(entry.getKey(), '.', ':'));
            ipMapCache.replaceAll((key, value) -> isNeValue(value, neUuid) ? newValue : value);
            ipMapCache.putAll(resultIpMap);
        }
    }

    private static boolean isNeValue(String value, String neUuid) {
        int index = value.indexOf('_');
        return index >= 0 && value.substring(index + 1).equals(neUuid);
    }

    /**
     * Delete from cache.
     *
     * @param ip      neIP
     * @param localSrcIps local bindRules
     * @param phyNeId phyneid
     * @param subscriptionIdNeUuidMap subscription neuuid map
     * @param neUuid        neuuid
     */
    public void deleteIPMap(String ip,
                            List<String> localSrcIps,
                            String phyNeId,
                            Map<String, String> subscriptionIdNeUuidMap,
                            String neUuid) {
        if (StringUtils.isNotEmpty(ip)) {
            ipMapCache.remove(ip);
        }
        if (StringUtils.isNotEmpty(phyNeId)) {
            ipMapCache.remove(createCacheKeySuffix(phyNeId));
        }
        // subscriptionIdNeUuidMap must be non-null here as well.
        String subscriptionUuid = subscriptionIdNeUuidMap.get(neUuid);
        if (StringUtils.isNotEmpty(subscriptionUuid)) {
            ipMapCache.remove(subscriptionUuid);
        }
        if (localSrcIps == null) {
            return;
        }
        for (String ipInstance : localSrcIps) {
            if (StringUtils.isEmpty(ipInstance)) {
                continue;
            }
            ipMapCache.remove(ipInstance);
        }
    }

    /**
     * Get the mapped IP address by IP.
     *
     * @param ip      Biz network IP address
     * @param phyNeId physical neId
     * @return Manager network IP address. If this IP address is not contained,
     * it will return the NULL value.
     */
    public String getMapIP(String ip, String phyNeId) {
        // When phyNeId is given it takes precedence, and ip is not consulted.
        if (StringUtils.isNotEmpty(phyNeId)) {
            return getMapIp(phyNeId);
        } else {
            if (StringUtils.isNotEmpty(ip)) {
                return getMapIp(ip);
            }
        }
        return null;
    }

    private String getMapIp(String key) {
        String mapValue = ipMapCache.get(key);
        if (StringUtils.isNotEmpty(mapValue)) {
            return mapValue.substring(0, mapValue.indexOf('_'));
        }
        return null;
    }

    /**
     * Obtain the neuuid map by ip.
     *
     * @param ip    Biz network IP address
     * @param phyNeId physical neId
     * @param subscriptionUuid subscriptionUuid
     * @return neuuid. If this IP address is not contained, the null value
     * will be returned.
     */
    public String getMapNeUuid(String ip, String phyNeId, String subscriptionUuid) {
        LOGGER.debug("ip is {} and phyNeId is {} subscriptionUuid is {}", ip, phyNeId, subscriptionUuid);
        // With a phyNeId, neither the ip lookup nor the subscription fallback is tried.
        if (StringUtils.isNotEmpty(phyNeId)) {
            return getMapNeUuid(phyNeId);
        }
        String neUuid = "";
        if (StringUtils.isNotEmpty(ip)) {
            neUuid = getMapNeUuid(ip);
        }
        // Falls back to the subscription uuid only when the ip lookup found nothing.
        if (StringUtils.isEmpty(neUuid) && StringUtils.isNotEmpty(subscriptionUuid)) {
            neUuid = getSubscriptionUuidMapNeUuid(subscriptionUuid);
        }
        return neUuid;
    }

    /**
     * Obtain the neuuid map by ip.
     *
     * @param ip    Biz network IP address
     * @return neuuid. If this IP address is not contained, the null value
     * will be returned.
     */
    public String getMapNeUuid(String ip) {
        if (StringUtils.isEmpty(ip)) {
            return null;
        }
        String mapValue = ipMapCache.get(ip);
        if (StringUtils.isNotEmpty(mapValue)) {
            return mapValue.substring(mapValue.indexOf('_') + 1);
        }
        return null;
    }

    /**
     * Obtain the neuuid map by subscriptionUuid.
     *
     * @param subscriptionUuid subscriptionUuid
     * @return neuuid. If this subscription uuid is not contained, the null value
     * will be returned.
     */
    public String getSubscriptionUuidMapNeUuid(String subscriptionUuid) {
        if (StringUtils.isEmpty(subscriptionUuid)) {
            return null;
        }
        String mapValue = ipMapCache.get(subscriptionUuid);
        if (StringUtils.isNotEmpty(mapValue)) {
            return mapValue;
        }
        return null;
    }
}
