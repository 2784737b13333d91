/*
 * Implements the collect support queries on top of a cache loader of monitor static data keyed by
 * string. As shown, each query only logs its argument at debug level and returns an empty list or
 * false.
 */
package com.huawei.nce.pm.support.collect;

import com.huawei.nce.pm.support.model.GroupIndicatorDo;
import com.huawei.nce.pm.support.model.MonitorResourceType;
import com.huawei.nce.pm.support.model.MonitorStaticData;
import com.huawei.nce.pm.support.model.SupportParam;
import com.huawei.nce.pure.sdk.cache.DataCacheLoader;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCollectSupportService implements CollectSupportService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultCollectSupportService.class);

    private final DataCacheLoader<String, MonitorStaticData> dataCacheLoader;

    public DefaultCollectSupportService(DataCacheLoader<String, MonitorStaticData> dataCacheLoader) {
        this.dataCacheLoader = dataCacheLoader;
    }

    @Override
    public List<MonitorResourceType> getResourceTypes() {
        LOGGER.debug("to do {}", dataCacheLoader);
        // Collections.emptyList() is immutable, so a caller that adds to the returned list gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<GroupIndicatorDo> getGroupIndicators(String typeId) {
        LOGGER.debug("to do {}", typeId);
        return Collections.emptyList();
    }

    @Override
    public List<GroupIndicatorDo> getGroupIndicators(int period) {
        LOGGER.debug(" to do {} getGroupIndicators", period);
        return Collections.emptyList();
    }

    /**
     * With this always false, AllMatchSupportAction and AnyMatchSupportAction both yield false for
     * any non-empty list, e.g. two parameters give false and false, so neither all nor any match.
     */
    @Override
    public boolean isSupport(SupportParam supportParam) {
        LOGGER.debug("to do {}", supportParam);
        return false;
    }
}
