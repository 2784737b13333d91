/*
 * Tests one resource property against a regular expression taken from a single TemplateFilterRule:
 * the rule's field names the key read from the resource map and its value supplies the pattern.
 */
package com.huawei.nce.pm.auto.strategy.filter;

import com.huawei.baize.base.regex.RegexMatchUtils;
import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;

import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegexResourceFilter implements MonitorResourceFilter {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegexResourceFilter.class);

    private TemplateFilterRule filterRule;

    /**
     * resource是否匹配规则
     *
     * @param resourceMap 资源Map
     * @return 是否匹配
     */
    @Override
    public boolean match(Map<String, String> resourceMap) {
        String regex = filterRule.getValue();
        boolean isMatch;
        try {
            // A field absent from the resource map passes null as the input string to
            // RegexMatchUtils.matches.
            isMatch = RegexMatchUtils.matches(regex, resourceMap.get(filterRule.getField()));
        } catch (PatternSyntaxException exception) {
            LOGGER.error("filter regex {} invalid.", regex);
            isMatch = false;
        }
        return isMatch;
    }

    public RegexResourceFilter(TemplateFilterRule filterRule) {
        this.filterRule = filterRule;
    }
}
