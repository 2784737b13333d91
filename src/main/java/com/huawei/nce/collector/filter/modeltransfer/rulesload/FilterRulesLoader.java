/*
 * Reads each child of a filter rule element and registers one filter on the controller's filter
 * manager, choosing the kind of filter by the child's tag name. All four attributes are read up
 * front, but only a replace rule uses all of them. The match, over and less rules take just the
 * field name and the value.
 */
package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;

import java.util.List;

import org.dom4j.Element;

/**
 * 该类用于过滤规则的加载
 *
 */
public class FilterRulesLoader implements RulesLoadParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FilterRulesLoader.class);

    @Override
    public void loadTransferRules(Element element, ModelTransferController modelTransferController) {
        List<Element> filterElements = element.elements();
        if (filterElements == null) {
            LOGGER.warn("Empty filter rules");
            return;
        }
        for (Element filterElement : filterElements) {
            String filterName = filterElement.getName();
            if (filterName == null) {
                LOGGER.warn("Empty filter rules name, skip it");
                continue;
            }
            // 过滤的字段类型
            String filterType = filterElement.attributeValue("type");
            // 过滤字段的名称
            String fieldName = filterElement.attributeValue("name");
            // 过滤替换原字符串
            String pattern = filterElement.attributeValue("pattern");
            // 过滤字段的值
            String value = filterElement.attributeValue("value");
            // Tag names must match exactly, case included. Any other name, such as Replace, is
            // logged and skipped, and the remaining children are still processed. A missing
            // attribute reaches the filter manager as null.
            switch (filterName) {
                case "replace":
                    // The arguments go in the order field, type, pattern, value, which is not the
                    // order in which the attributes are read above.
                    modelTransferController.getFilterManager().addReplaceFilter(fieldName, filterType, pattern, value);
                    break;
                case "match":
                    modelTransferController.getFilterManager().addMatchFilter(fieldName, value);
                    break;
                case "over":
                    modelTransferController.getFilterManager().addCompareOverFilter(fieldName, value);
                    break;
                case "less":
                    modelTransferController.getFilterManager().addCompareLessFilter(fieldName, value);
                    break;
                default:
                    LOGGER.warn("Unknown filter name : {}", filterName);
                    break;
            }
        }
    }
}
