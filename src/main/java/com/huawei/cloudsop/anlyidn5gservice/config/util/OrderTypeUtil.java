/*
 * Looks up OrderType constants by their type string, ignoring the case of the input.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

import com.huawei.cloudsop.anlyidn5gservice.config.constants.OrderType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Looks up order types by name.
 */
public final class OrderTypeUtil {

    /**
     * Built once from every OrderType, keyed by getType(). Lookups uppercase the input, so a
     * constant can be found only if its type string is uppercase.
     */
    private static final Map<String, OrderType> NAME_TO_TYPE = new HashMap<>();

    static {
        for (OrderType orderType : OrderType.values()) {
            NAME_TO_TYPE.put(orderType.getType(), orderType);
        }
    }

    /**
     * hasOrderType
     *
     * @param orderType orderType
     * @return hasOrderType
     */
    public static boolean hasOrderType(String orderType) {
        if (orderType == null) {
            return false;
        }
        // Locale.ENGLISH keeps the uppercasing independent of the default locale.
        return NAME_TO_TYPE.containsKey(orderType.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Null falls back to ASC, but an unrecognized name gets null from the map; hasOrderType lets
     * callers rule that case out first.
     */
    public static OrderType getOrderTypeByStr(String orderType) {
        if (orderType == null) {
            return OrderType.ASC;
        }
        return NAME_TO_TYPE.get(orderType.toUpperCase(Locale.ENGLISH));
    }

}
