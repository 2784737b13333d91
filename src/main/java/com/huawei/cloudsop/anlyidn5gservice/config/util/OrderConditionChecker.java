/*
 * Validates a list of sort conditions. A null list is accepted, but any null entry is rejected, as
 * is any order type that OrderTypeUtil does not recognize and any property name the injected
 * PropertyUtil does not know. The first failing entry is logged and thrown as
 * AnlyServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

import com.huawei.cloudsop.anlyidn5gwebsite.model.OrderCondition;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

/**
 * orderByChecker. check if order is valid
 */
public final class OrderConditionChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(OrderConditionChecker.class);

    /**
     * Decides which property names may be sorted on.
     */
    private PropertyUtil propertyUtil;

    /**
     * check orderByClause
     * @param orders orderByClause
     * @throws AnlyServiceException AnlyServiceException
     */
    public void check(List<OrderCondition> orders) throws AnlyServiceException {
        if (orders == null) {
            return;
        }
        for (OrderCondition order : orders) {
            checkOrderCondition(order);
        }
    }

    private void checkOrderCondition(OrderCondition order) throws AnlyServiceException {
        if (order == null) {
            LOGGER.error("orderCondition is null.");
            throw new AnlyServiceException("orderCondition parsed failed.");
        }
        // The order type is matched without regard to case, and a null type is rejected because
        // hasOrderType returns false for it.
        if (!OrderTypeUtil.hasOrderType(order.getOrderType())) {
            LOGGER.error("orderCondition's orderType is invalid: {}.", order.getOrderType());
            throw new AnlyServiceException("orderCondition's orderType is invalid.");
        }
        if (!propertyUtil.hasPropertyName(order.getPropertyName())) {
            LOGGER.error("orderCondition's propertyName is invalid: {}.", order.getPropertyName());
            throw new AnlyServiceException("orderCondition's propertyName is invalid.");
        }
    }

    public OrderConditionChecker(PropertyUtil propertyUtil) {
        this.propertyUtil = propertyUtil;
    }
}
