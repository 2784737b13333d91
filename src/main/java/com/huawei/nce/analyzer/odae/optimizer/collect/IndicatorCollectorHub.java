/*
 * Routes each indicator to the collector registered under the indicator's way and stores the
 * returned string as the indicator's value. The routing map is built once in the constructor from
 * the given list.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorByCollect;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndicatorCollectorHub {
    private static final Logger LOGGER = OssLogFactory.getLog(IndicatorCollectorHub.class);

    private final Map<String, IndicatorCollector> way2CollectorMap;

    public IndicatorCollectorHub(List<AbstractIndicatorCollector> collectorList) {
        way2CollectorMap = new HashMap<>();

        for (AbstractIndicatorCollector collector : collectorList) {
            registCollectors(collector);
        }
    }

    private void registCollectors(AbstractIndicatorCollector collector) {
        // If two collectors share a way, the later one in the list replaces the earlier.
        way2CollectorMap.put(collector.getWay(), collector);
    }

    public void collect(Collection<IndicatorByCollect> indicators) {
        for (IndicatorByCollect indicator : indicators) {
            IndicatorCollector collector = way2CollectorMap.get(indicator.getWay());

            if (null != collector) {
                // Error sentinels from collectors are stored as values like any other string.
                indicator.setValue(collector.collect(indicator.getParms()));
            } else {
                // An indicator without a matching collector keeps its existing value; only the
                // error is logged.
                LOGGER.error("can find collect way: {}", indicator.getWay());
            }

        }
    }
}
