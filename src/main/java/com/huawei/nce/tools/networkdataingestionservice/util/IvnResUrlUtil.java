/*
 * Builds JSON query strings for resource lookups. One is a filter that matches any of several
 * values of a single property, using case-insensitive equality terms joined by OR. The other is a
 * selector listing the columns to return. Both methods serialize through JsonUtil.marshal and
 * return null after logging if marshalling throws IOException. The filter builder also returns
 * null, with a warning, when the value list is empty. The class keeps no state besides its logger.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.Condition;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.EnumPropertyFilterConditionOperator;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.FilterCondition;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.PropertyFilterCondition;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.EnumFilterConditionOperator;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class IvnResUrlUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(IvnResUrlUtil.class);

    private IvnResUrlUtil() {
    }

    /**
     * Assemble query condition
     *
     * @param conditionValueList value list of query condition item
     * @param conditionItemName query condition item name
     * @return Query condition
     */
    public static String assembleQueryCondition(List<String> conditionValueList, String conditionItemName) {
        // An empty list gives null here rather than a filter with no terms, so every caller
        // receives null for this case as well as for a marshalling failure.
        if (CollectionUtil.isEmpty(conditionValueList)) {
            LOGGER.warn("{} list is empty", conditionItemName);
            return null;
        }
        List<PropertyFilterCondition> simple = new ArrayList<>();
        // Each value becomes one equality term on the same property; for example, values ["a","b"]
        // with name "neName" give two terms, neName EQUAL a and neName EQUAL b, both
        // case-insensitive.
        for (String conditionValue : conditionValueList) {
            PropertyFilterCondition propertyFilterCondition = new PropertyFilterCondition();
            propertyFilterCondition.setName(conditionItemName);
            propertyFilterCondition.setValue(conditionValue);
            propertyFilterCondition.setCaseSensitive(false);
            propertyFilterCondition.setOperator(EnumPropertyFilterConditionOperator.EQUAL.getValue());
            simple.add(propertyFilterCondition);
        }

        Condition condition = new Condition();
        condition.setSimple(simple);
        // OR makes the filter match a record equal to any one of the listed values, not all of
        // them at once.
        condition.setLogOp(EnumFilterConditionOperator.OR.getValue());

        // The condition is nested inside a FilterCondition, and that outer object is what gets
        // serialized.
        FilterCondition filterCondition = new FilterCondition();
        filterCondition.setFilter(condition);
        try {
            return JsonUtil.marshal(filterCondition);
        } catch (IOException e) {
            LOGGER.error("Fail to marshal filter condition to string", e);
            return null;
        }
    }

    /**
     * Assemble content selector
     *
     * @param columnList column list to query.
     * @return Content selector
     */
    public static String assembleContentSelector(String[] columnList) {
        // Stays null when marshalling fails, so the failure path returns null after logging the
        // exception.
        String contentSelector = null;
        try {
            contentSelector = JsonUtil.marshal(columnList);
        } catch (IOException e) {
            LOGGER.error("Fail to marshal content selector to string!", e);
        }
        return contentSelector;
    }
}
