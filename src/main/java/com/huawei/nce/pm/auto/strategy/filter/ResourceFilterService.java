/*
 * Decides whether a MonitorResource passes a template's resource filter. A filter of type "all"
 * accepts outright; otherwise the resource is flattened into a string map of its bean properties
 * plus its props entries under an "NE." prefix, and every TemplateFilterRule must match that map.
 * Each rule becomes a MonitorResourceFilter through ResourceFilters, so rules combine with AND and
 * an empty rule list accepts any resource that could be flattened.
 */
package com.huawei.nce.pm.auto.strategy.filter;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceFilter;
import com.huawei.nce.pm.exception.MonitorException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceFilterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceFilterService.class);

    private TemplateResourceFilter resourceFilter;
    /**
     * Fixed at construction, while resourceFilter can be replaced through its setter, so a new
     * filter type is applied against the same rules.
     */
    private final List<TemplateFilterRule> filterRules;

    /**
     * resource是否匹配规则
     *
     * @param resource resource对象
     * @return 是否匹配
     */
    public boolean match(MonitorResource resource) {
        // The "all" check runs before the resource is inspected, so even a null resource passes
        // such a filter.
        if ("all".equals(resourceFilter.getType())) {
            return true;
        }
        Map<String, String> resourceProps;
        try {
            resourceProps = gerResourceMap(resource);
        } catch (MonitorException exception) {
            LOGGER.error("get resource map failed.", exception);
            // A null resource or a reflection failure while flattening yields false rather than an
            // exception reaching the caller.
            return false;
        }
        return match(resourceProps);
    }

    private boolean match(Map<String, String> resourceProps) {
        // Stops at the first failing rule; a fresh filter object is built for each rule on every
        // call.
        for (TemplateFilterRule filterRule : filterRules) {
            MonitorResourceFilter filter = ResourceFilters.getFilter(filterRule);
            if (!filter.match(resourceProps)) {
                return false;
            }
        }
        return true;
    }

    private Map<String, String> gerResourceMap(MonitorResource resource)
        throws MonitorException {
        if (resource == null) {
            throw new MonitorException("monitor.null.input", "input resource is null");
        }
        return getResourceProps(resource);
    }

    private Map<String, String> getResourceProps(MonitorResource resource) throws MonitorException {
        try {
            // BeanUtils.describe reads each readable property through its getter and converts its
            // value to a string.
            Map<String, String> resourceProps = BeanUtils.describe(resource);
            Map<String, String> ne = resource.getProps();
            if (ne != null) {
                // Example: props {type=router} adds key NE.type with value router beside the bean
                // properties, so rules address device properties by that prefixed name.
                ne.forEach((key, value) -> resourceProps.put("NE." + key, value));
            }
            return resourceProps;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException exception) {
            throw new MonitorException("monitor.resource.parser.failed.", "get resource map failed.", exception);
        }
    }

    public TemplateResourceFilter getResourceFilter() {
        return resourceFilter;
    }

    public List<TemplateFilterRule> getFilterRules() {
        return filterRules;
    }

    public void setResourceFilter(TemplateResourceFilter resourceFilter) {
        this.resourceFilter = resourceFilter;
    }

    public ResourceFilterService(TemplateResourceFilter resourceFilter, List<TemplateFilterRule> filterRules) {
        this.resourceFilter = resourceFilter;
        this.filterRules = filterRules;
    }
}
