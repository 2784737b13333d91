package com.huawei.nce.pm.auto.strategy.filter;

import java.util.Map;

/**
 * One rule check. ResourceFilterService requires every filter to return true for a resource to
 * match.
 */
public interface MonitorResourceFilter {
    /**
     * resource是否匹配规则
     * @param resourceMap 资源Map
     * @return 是否匹配
     */
    boolean match(Map<String, String> resourceMap);
}
