/*
 * An IN condition: one property name and its distinct values, both checked non-empty at
 * construction.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 基础属性筛选条件
 *
 */
public class InExpression implements IQueryCondition {
    private final String propertyName;
    private final List<?> values;

    InExpression(String propertyName, Collection<?> values) {
        Assert.notEmpty(propertyName, "propertyName is empty.{}", propertyName);
        Assert.notEmpty(values, "values is empty.{}", values);
        this.propertyName = propertyName;
        // Passing the values through a LinkedHashSet drops duplicates but keeps first-seen order,
        // e.g. 3, 1, 3 gives [3, 1].
        this.values = new ArrayList<>(new LinkedHashSet<>(values));
    }

    InExpression(String propertyName, Object... values) {
        Assert.notEmpty(propertyName, "propertyName is empty.{}", propertyName);
        Assert.notEmpty(values, "values is empty.{}", values);
        this.propertyName = propertyName;
        // Does the same dedupe as the collection constructor, but by hand; a null value is kept
        // once like any other value.
        Set<Object> tmpValues = new LinkedHashSet<>();
        for (Object value : values) {
            tmpValues.add(value);
        }
        this.values = new ArrayList<>(tmpValues);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public List<?> getValues() {
        return values;
    }
}
