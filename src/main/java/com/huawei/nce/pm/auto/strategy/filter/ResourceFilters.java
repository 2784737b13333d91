/*
 * Factory that turns every TemplateFilterRule into a new RegexResourceFilter, so all rules are
 * evaluated as regular expressions.
 */
package com.huawei.nce.pm.auto.strategy.filter;

import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;

public final class ResourceFilters {
    private ResourceFilters() {

    }
    /**
     * 获取resource过滤器
     */
    public static MonitorResourceFilter getFilter(TemplateFilterRule filterRule) {
        return new RegexResourceFilter(filterRule);
    }
}
