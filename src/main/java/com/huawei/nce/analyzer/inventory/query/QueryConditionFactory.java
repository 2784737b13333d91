/*
 * Static shortcuts that build an InExpression condition from a property name and its values, given
 * either as a collection or as varargs; the private constructor blocks instantiation.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.Collection;

public final class QueryConditionFactory {
    private QueryConditionFactory() {}

    public static <T> IQueryCondition inExpression(String propertyName, Collection<T> values) {
        return new InExpression(propertyName, values);
    }

    @SafeVarargs
    public static <T> IQueryCondition inExpression(String propertyName, T... values) {
        return new InExpression(propertyName, values);
    }
}
