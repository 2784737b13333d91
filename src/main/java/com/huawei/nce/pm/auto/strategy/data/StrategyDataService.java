/*
 * Every lookup here logs its argument at debug level and returns an empty result without reading
 * any store. The two lists come from Collections.emptyList, which rejects additions, while
 * getIndicatorGroups hands back a new mutable HashMap on each call.
 */
package com.huawei.nce.pm.auto.strategy.data;

import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;
import com.huawei.nce.pm.auto.strategy.template.TemplateMonitorStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StrategyDataService {
    private static final Logger LOGGER = LoggerFactory.getLogger(StrategyDataService.class);

    public List<TemplateMonitorStrategy> getStrategies(List<String> resourceTypeIds) {
        LOGGER.debug("todo {} ", resourceTypeIds);
        return Collections.emptyList();
    }

    public List<TemplateFilterRule> getFilterRules(String resourceFilterId) {
        LOGGER.debug("todo {}  ", resourceFilterId);
        return Collections.emptyList();
    }

    public Map<String, Set<String>> getIndicatorGroups(String strategyId) {
        LOGGER.debug("todo {} ", strategyId);
        return new HashMap<>();
    }
}
