/*
 * Builds the internal InventoryFilter, either empty or by copying the API model's filter.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.cloudsop.anlyidn5gservice.config.util.RelationalOpUtil;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.FilterExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class InventoryFilterFactory {

    private static final String AND = "AND";

    private static final String OR = "OR";

    /**
     * 私有化构造器
     */
    private InventoryFilterFactory() {
    }

    /**
     * 获取空的InventoryFilter
     *
     * @return 空的InventoryFilter
     */
    public static InventoryFilter emptyInventoryFilter() {
        InventoryFilter filter = new InventoryFilter();
        filter.setFilterExpressions(new ArrayList<>());
        // An empty filter still carries "AND", so readers never see a null operator.
        filter.setOp(AND);
        return filter;
    }

    /**
     * 构建对象
     *
     * @param inventoryfilter 过滤条件
     * @return 构建后的过滤条件
     */
    public static InventoryFilter build(
        com.huawei.cloudsop.anlyidn5gservice.model.InventoryFilter inventoryfilter) {
        InventoryFilter result = new InventoryFilter();

        List<FilterExpression> filterExpressions = new ArrayList<>();
        // A null expression list in the model gives an empty list here, not null.
        if (inventoryfilter.getFilterExpressions() != null) {
            inventoryfilter.getFilterExpressions().forEach(modelExpression -> {
                FilterExpression expression = new FilterExpression();
                // Each model expression needs a non-null property name. It is uppercased with
                // Locale.ENGLISH so the result does not depend on the default locale, for example
                // "nodeName" becomes "NODENAME".
                expression.setPropertyName(modelExpression.getPropertyName().toUpperCase(Locale.ENGLISH));
                expression.setValue(modelExpression.getValue());
                // The model operator is mapped by RelationalOpUtil.build; the value is copied as
                // given.
                expression.setExpressionOp(RelationalOpUtil.build(modelExpression.getExpressionOp()));
                filterExpressions.add(expression);
            });
        }

        result.setFilterExpressions(filterExpressions);

        // A null operator, and any enum constant other than OR, both become "AND"; only OpEnum.OR
        // gives "OR". The identity comparison is sound because enum constants are singletons.
        if (inventoryfilter.getOp() == null) {
            result.setOp(AND);
        } else {
            if (inventoryfilter.getOp() == com.huawei.cloudsop.anlyidn5gservice.model.InventoryFilter.OpEnum.OR) {
                result.setOp(OR);
            } else {
                result.setOp(AND);
            }
        }

        return result;
    }
}
