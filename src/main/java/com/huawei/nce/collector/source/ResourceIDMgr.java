/*
 * Resolves the resource UUID for a metric record from the in-memory cache ResUUIDMemCache. getUuid
 * builds a lookup string from the NE name, metric group, the header values of each resource key
 * and, unless matching is by key only, the collect period. It turns that string into the
 * serialized cache-key format and reads the UUID. On a miss, isNeedFillNeId decides whether to
 * return an empty id or the NE name, and caches that answer per metric group in
 * NEED_FILL_NEID_MAP, which a daemon timer empties. getKpiUuid and getAliasParam instead scan and
 * deserialize every cache key to find a case-insensitive key/value match.
 */
package com.huawei.nce.collector.source;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.model.neresource.PersistNesInfo;
import com.huawei.nce.collector.common.model.neresource.ResRedisKey;
import com.huawei.nce.collector.common.model.neresource.ResRedisUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.nemetric.model.ResIDMessage;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.resuuid.ResUUIDMemCache;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * resource uuid 管理
 *
 */
public final class ResourceIDMgr {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ResourceIDMgr.class);

    /**
     * Literal placed before the interval in the lookup string built by getResCacheKey; it affects
     * only the keys of KEY_FOR_RES_KEY_MAP.
     */
    private static final String COLLECT_INTERVAL = "collectInterval";

    /**
     * Header holding the collect period; when the header is absent, "0" is used.
     */
    private static final String PERIOD = "period";

    //neUuid+metricGroup+resKey+resValue --> cacheKey为ResUUIDMemCache中的key
    private static final Map<String, String> KEY_FOR_RES_KEY_MAP = new ConcurrentHashMap<>();

    //key:metricGroup  Boolean:是否需要填neId
    private static final Map<String, Boolean> NEED_FILL_NEID_MAP = new ConcurrentHashMap<>();

    // 首次1分钟后清空
    private static final long FIRST_CLEAR_CACHE_TIME = 60 * 1000L;

    /**
     * 5 minutes in milliseconds (5 * 60 * 1000 = 300000), the repeat interval of the clearing
     * task.
     */
    private static final long CLEAR_CACHE_PERIOD = 5 * 60 * 1000L;

    /**
     * Shared instance built by the static block; getInstance returns it when no current task id is
     * set.
     */
    private static ResourceIDMgr instance;

    static {
        //每5分钟清空这个缓存
        Timer timer = new Timer("clearMetricGroupMap", true);
        LOGGER.info("ResourceIDMgr timerTask init");

        // The task empties only NEED_FILL_NEID_MAP; KEY_FOR_RES_KEY_MAP is left as it is.
        TimerTask clearCacheTimerTask = new TimerTask() {
            @Override
            public void run() {
                LOGGER.info("isNeedFillNeIdMetricGroupMap will clear for sync and init again, cache "
                        + " is {}", NEED_FILL_NEID_MAP);
                // After clearing, the next miss for each metric group rescans ResUUIDMemCache
                // keys, so the per-group decision follows later cache contents.
                NEED_FILL_NEID_MAP.clear();
            }
        };
        // First run after 60000 ms, then every 300000 ms; the Timer was created as a daemon, so it
        // does not keep the JVM alive.
        timer.schedule(clearCacheTimerTask, FIRST_CLEAR_CACHE_TIME, CLEAR_CACHE_PERIOD);

        instance = new ResourceIDMgr();
    }

    /**
     * Instances come only from the static block or register(); both static maps are shared by all
     * of them.
     */
    private ResourceIDMgr() {
    }

    /**
     * 提供给外部的获取资源管理的方法
     *
     * @return 实例
     */
    public static ResourceIDMgr getInstance() {
        // With no current task id the static instance is used; otherwise the instance that
        // register() stored in ShareCenter for this class is used.
        if (StringUtils.isEmpty(ShareCenter.CURRENT_TASK_ID.get())) {
            return instance;
        } else {
            return (ResourceIDMgr) ShareCenter.getContentFromCenter(ResourceIDMgr.class);
        }
    }

    /**
     * 资源管理器注册
     */
    public static void register() {
        ResourceIDMgr resourceIDMgr = new ResourceIDMgr();
        ShareCenter.addContentToCenter(ResourceIDMgr.class, resourceIDMgr);
    }

    /**
     * 未使用，不做任何处理
     * @param resJosn resJosn
     */
    public synchronized void iniUuidMap(String resJosn) {
        //no use
    }

    /**
     * no use
     * @param persistNesInfo persistNesInfo
     */
    public synchronized void updateUuidMap(PersistNesInfo persistNesInfo) {
        //no use
    }

    /**
     * 传入resource key和对应的值 获取对应的uuid -- AGGREGATION，PERFORMANCE
     * @param neUuid      neUuid
     * @param resKye      resKye
     * @param resValue    resValue
     * @param aliasParam aliasParam
     * @return uuid
     */
    public String getKpiUuid(String neUuid, String resKye, String resValue, String aliasParam) {
        // aliasParam is not part of this guard; any of the other three being null or empty yields
        // "".
        if (StringUtils.isEmpty(neUuid) || StringUtils.isEmpty(resKye) || StringUtils.isEmpty(resValue)) {
            return StringUtils.EMPTY;
        }
        // 获取缓存中所有的resCacheKey
        Set<String> keys = ResUUIDMemCache.getInstance().keys();
        ResRedisKey resKey;
        // Linear scan of every cache key, so cost grows with the size of ResUUIDMemCache.
        for (String key : keys) {
            // Cheap substring pre-filter on the serialized key text before paying for
            // deserialization.
            if (!key.contains(neUuid)) {
                continue;
            }
            resKey = ResRedisUtil.getObjByKey(key);
            for (Map.Entry<String, String> entry : resKey.getResKeyMap().entrySet()) {
                // Both the key name and the value compare case-insensitively, e.g. resKye "IFNAME"
                // and resValue "ETH0" match an entry ifName=eth0.
                if (entry.getKey().equalsIgnoreCase(resKye) && entry.getValue().equalsIgnoreCase(resValue)) {
                    Map<String, String> resKeyMap = resKey.getResKeyMap();
                    String resUuid = ResUUIDMemCache.getInstance().getFromMap(key);
                    // The same resKeyMap must also hold aliasParam as some value; otherwise the
                    // scan moves on to the next entry and key.
                    if (!resKeyMap.containsValue(aliasParam)) {
                        continue;
                    }
                    // A matching key whose UUID is absent from the cache does not end the search.
                    if (resUuid != null) {
                        return resUuid;
                    }
                }
            }
        }
        return StringUtils.EMPTY;
    }

    /**
     * 根据metric key val 获取uuid
     * @param neName       neName
     * @param headers      headers
     * @param keyList      keyList
     * @param resIDMessage resIDMessage
     * @return uuid
     */
    public String getUuid(String neName, Map<String, String> headers, List<String> keyList,
                          ResIDMessage resIDMessage) {
        // A null or empty NE name or empty headers cannot identify a resource, so "" is returned.
        if (StringUtils.isEmpty(neName) || headers == null || headers.isEmpty()) {
            return StringUtils.EMPTY;
        }

        //无资源key，直接返回neName
        if (CollectionUtil.isEmpty(keyList)) {
            // Without resource keys the metric is NE-level, and the NE name itself serves as the
            // id.
            return neName;
        }
        //根据metricGroup + resKey + resVal 动态获取或构建一个缓存key，用于存取内存数据对应的 uuid
        String resCacheKey = getResCacheKey(neName, headers, keyList, resIDMessage);
        // Empty means some resource key had no value in headers.
        if (StringUtils.isEmpty(resCacheKey)) {
            return StringUtils.EMPTY;
        }
        //通过缓存key尝试获取uuid
        String resUuid = ResUUIDMemCache.getInstance().getFromMap(resCacheKey);
        if (resUuid != null) {
            return resUuid;
        }
        //取不到uuid的情况，首先需要判断这个kpi/statistic是否有对应的uuid数据，没有不需要填uuid，有则填uuid
        boolean isNeMetricGroupInCache = isNeedFillNeId(resIDMessage.getMetricGroup());
        // Example: if some cache key contains "\"g1\"", group g1 gets "" on a miss; if none does,
        // it gets neName.
        LOGGER.debug("get none resId by resCacheKey : {}, is need fill neUUid : {}, headers : {}",
            resCacheKey, !isNeMetricGroupInCache, headers);

        //那些需要resId的指标不填uuid最后返回的是""，不需要resId的指标返回neName
        return isNeMetricGroupInCache ? StringUtils.EMPTY : neName;
    }

    /**
     * Fills a ResRedisKey and serializes it with ResRedisUtil.getKeyByObj; the result is the key
     * format ResUUIDMemCache is read with, and collectInterval is null when matching is by key
     * only.
     */
    private String getCacheKey(String neName, Map<String, String> keyMap, String metricGroup, String collectInterval) {
        ResRedisKey resKey = new ResRedisKey();
        resKey.setNeUuid(neName);
        resKey.setResKeyMap(keyMap);
        resKey.setMetricGroup(metricGroup);
        resKey.setCollectInterval(collectInterval);

        return ResRedisUtil.getKeyByObj(resKey);
    }

    /**
     * Returns "" on the first resource key without a header value; otherwise it builds the lookup
     * string and keyMap together in keyList order. computeIfAbsent then serializes keyMap only the
     * first time a lookup string is seen and reuses the stored cache key after that.
     */
    private String getResCacheKey(String neName, Map<String, String> headers, List<String> keyList,
                                  ResIDMessage resIDMessage) {
        //缓存中组装key时需要用到，所以使用map
        Map<String, String> keyMap = new HashMap<>();
        //拼接一个字符串的key用于缓存对应的uuid
        StringBuilder keyForResCacheKeySb = new StringBuilder().append(neName).append(resIDMessage.getMetricGroup());
        String metricVal;
        //kpi/statistic的uuid，只跟keyList里的resKey的value有关系
        for (String metricKey : keyList) {
            //根据resKey取对应的val
            metricVal = headers.get(metricKey);
            // The first missing value aborts the whole key; a partial key could match the wrong
            // resource.
            if (StringUtils.isEmpty(metricVal)) {
                // 获取kpi的key对应的value没有值，记录哪个key没有值
                LOGGER.debug("get resId by {} failed, metricKeyVal is none", metricKey);
                return StringUtils.EMPTY;
            }
            // The lookup string keeps the value's original case, while keyMap stores it
            // lower-cased, so "ETH0" and "eth0" give different lookup strings but the same cache
            // key.
            keyForResCacheKeySb.append(metricKey).append(metricVal);
            //拼接cacheKey的同时拼接一个map用于序列化
            keyMap.put(metricKey, metricVal.toLowerCase(Locale.ENGLISH));
        }

        //仅按key匹配资源时不带采集周期，否则取period，缺省为"0"
        String collectInterval = resIDMessage.isResMatchOnlyByKey() ? null : headers.getOrDefault(PERIOD, "0");

        // kpi的uuid包含collect时间间隔 --aggregation
        if (collectInterval != null) {
            // Example: neName ne1, group g, keyList [ifName], ifName=eth0, period=15 gives the
            // lookup string "ne1gifNameeth0collectInterval15".
            keyForResCacheKeySb.append(COLLECT_INTERVAL).append(collectInterval);
        }

        //缓存拼接key到cacheKey的映射
        return KEY_FOR_RES_KEY_MAP.computeIfAbsent(keyForResCacheKeySb.toString(),
                element -> getCacheKey(neName, keyMap, resIDMessage.getMetricGroup(), collectInterval));
    }

    /**
     * metric无法获取uuid的时候调用此接口，判断该metric是否属于需要匹配neId的metric
     * @param metricGroup metricGroupId
     * @return (是:true 否:false)是否需要填neId
     */
    private boolean isNeedFillNeId(String metricGroup) {
        // Stays false when the cached answer is FALSE.
        boolean isNeedFillNeId = false;
        // TRUE means the group has cached resources, so a miss yields "".
        if (Boolean.TRUE.equals(NEED_FILL_NEID_MAP.get(metricGroup))) {
            LOGGER.debug("needFillNeIdMap containsKey : {}, return resId as uuid", metricGroup);
            isNeedFillNeId = true;
        } else if (Boolean.FALSE.equals(NEED_FILL_NEID_MAP.get(metricGroup))) {
            // FALSE means the group has no cached resources, so the caller falls back to neName.
            LOGGER.debug("needFillNeIdMap containsKey : {}, return resId empty", metricGroup);
        } else {
            //首次进来还没缓存
            isNeedFillNeId = isCacheNeMetric(metricGroup, ResUUIDMemCache.getInstance().keys());
            //缓存是否需要
            if (isNeedFillNeId) {
                // The result is stored until the timer clears the map, so the key scan runs once
                // per group per clearing period.
                NEED_FILL_NEID_MAP.put(metricGroup, Boolean.TRUE);
            } else {
                NEED_FILL_NEID_MAP.put(metricGroup, Boolean.FALSE);
            }
        }

        return isNeedFillNeId;
    }

    /**
     * Searching for the name in double quotes means "cpu" matches text containing "cpu" with its
     * quotes but not text containing "cpuUsage".
     */
    private boolean isCacheNeMetric(String metricGroup, Set<String> keys) {
        //用引号包裹metricGroup，按完整名称匹配
        String metricGroupStr = "\"" + metricGroup + "\"";
        //任一缓存key包含该metricGroup，就直接返回true
        for (String key : keys) {
            // The first key containing the quoted name is enough, so true is returned at once.
            if (key.contains(metricGroupStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据传入headers匹配resKey之后，根据key和val取出对应的bean信息，再通过bean信息tags获取其他指标resKey的值
     *
     * @param ip               ip
     * @param resKey      resKey
     * @param resKeyValue resKeyValue
     * @param aliasTags   resKeyMap中需要包含的值
     * @return 匹配到的resKeyMap，未匹配到则返回空map
     */
    public Map<String, String> getAliasParam(String ip, String resKey, String resKeyValue, String aliasTags) {
        // A null or empty ip, key or value gives a new empty, mutable map rather than null.
        if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(resKey) || StringUtils.isEmpty(resKeyValue)) {
            return new HashMap<>();
        }
        Set<String> keys = ResUUIDMemCache.getInstance().keys();
        ResRedisKey resKeyObj;
        for (String key : keys) {
            // Substring pre-filter on the ip before deserializing the key.
            if (!key.contains(ip)) {
                continue;
            }
            resKeyObj = ResRedisUtil.getObjByKey(key);
            for (Map.Entry<String, String> entry : resKeyObj.getResKeyMap().entrySet()) {
                // Same case-insensitive key/value match as getKpiUuid.
                if (entry.getKey().equalsIgnoreCase(resKey) && entry.getValue().equalsIgnoreCase(resKeyValue)) {
                    Map<String, String> resKeyMap = resKeyObj.getResKeyMap();
                    // Returns the full resKeyMap of the first qualifying cache key, so the caller
                    // can read the resource's other key values.
                    if (resKeyMap.containsValue(aliasTags)) {
                        return resKeyMap;
                    }
                }
            }
        }

        return new HashMap<>();
    }
}
