/*
 * Validates an inventory filter; a null filter is accepted as no filter at all. Otherwise the
 * operator must be set, and each filter expression must be complete and refer to a property the
 * injected PropertyUtil knows. PropertyUtil decides which property names exist and which of them
 * allow ordering comparisons, and RelationalOpUtil decides which operators are ordering
 * comparisons. Failures are logged and thrown as AnlyServiceException at the first bad field.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

import com.huawei.cloudsop.anlyidn5gservice.model.FilterExpression;
import com.huawei.cloudsop.anlyidn5gservice.model.InventoryFilter;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * InventoryFilter's checker
 */
public final class InventoryFilterChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(InventoryFilterChecker.class);

    /**
     * Supplies the known property names and tells which of them are comparable; every expression
     * check relies on it.
     */
    private PropertyUtil propertyUtil;

    /**
     * check inventoryFilter
     */
    public void check(InventoryFilter inventoryFilter) throws AnlyServiceException {
        if (inventoryFilter == null) {
            return;
        }
        // 1.check op not null
        checkInventoryFilterOp(inventoryFilter.getOp());
        // 2. check filterExpressions
        if (inventoryFilter.getFilterExpressions() != null) {
            for (FilterExpression filterExpression : inventoryFilter.getFilterExpressions()) {
                checkFilterExpression(filterExpression);
            }
        }
    }

    private void checkInventoryFilterOp(InventoryFilter.OpEnum op) throws AnlyServiceException {
        if (op == null) {
            LOGGER.error("inventory op is null.");
            throw new AnlyServiceException("unknown inventory op.");
        }
    }

    private void checkFilterExpression(FilterExpression filterExpression) throws AnlyServiceException {
        if (filterExpression == null) {
            LOGGER.error("filterExpression is null.");
            throw new AnlyServiceException("inventoryFilter's filterExpressions parsed failed.");
        }
        if (filterExpression.getExpressionOp() == null) {
            LOGGER.error("filterExpression.expressionOp is null.");
            throw new AnlyServiceException("inventoryFilter's expressionOp parsed failed.");
        }
        if (filterExpression.getValue() == null) {
            LOGGER.error("filterExpression.value is null.");
            throw new AnlyServiceException("inventoryFilter's value parsed failed.");

        }
        // This null check must come before the PropertyUtil lookups below, which receive the name
        // directly.
        if (filterExpression.getPropertyName() == null) {
            LOGGER.error("filterExpression.propertyName is null.");
            throw new AnlyServiceException("inventoryFilter's propertyName parsed failed.");
        }
        if (!propertyUtil.hasPropertyName(filterExpression.getPropertyName())) {
            LOGGER.error("filterExpression.propertyName is invalid: {}.", filterExpression.getPropertyName());
            throw new AnlyServiceException("inventoryFilter's propertyName is invalid.");
        }
        // Ordering operators are allowed only on comparable properties. On a non-comparable
        // property, GT is rejected, while EQUAL or LIKE pass because isComparableOp is false for
        // them.
        if (!propertyUtil.isComparableProperty(filterExpression.getPropertyName()) && RelationalOpUtil
                .isComparableOp(filterExpression.getExpressionOp())) {
            LOGGER.error("filterExpression.expressionOp is not allowed here. propertyName: {}, op: {}.",
                    filterExpression.getPropertyName(), filterExpression.getExpressionOp());
            throw new AnlyServiceException("filterExpression.expressionOp is not allowed here.");
        }
    }

    public InventoryFilterChecker(PropertyUtil propertyUtil) {
        this.propertyUtil = propertyUtil;
    }
}
