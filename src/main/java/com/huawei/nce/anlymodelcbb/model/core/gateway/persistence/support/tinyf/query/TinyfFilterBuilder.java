/*
 * Builds a filter expression string for inventory queries by appending parenthesised clauses to
 * one StringBuilder. Each clause method qualifies the property name with the resource type, quotes
 * the value, and returns this for chaining. toString returns the accumulated text. Clauses are
 * appended back to back with no operator between them, so several conditions are combined by
 * passing finished expression strings to and() or or().
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.support.tinyf.query;

import java.util.Collection;
import java.util.Objects;
import java.util.StringJoiner;

import org.springframework.util.StringUtils;

/**
 * 用于库存查询时，拼接tinyf请求参数
 *
 */
public class TinyfFilterBuilder {
    private static final String EQUAL = "==";
    private static final String NOT_EQUAL = "!=";
    private static final String OR = "||";
    private static final String AND = "&&";
    /**
     * LIKE and ISIS carry surrounding spaces because they are words. The symbolic operators are
     * written without spaces, e.g. Port.name=="a".
     */
    private static final String LIKE = " like ";
    private static final String GE = ">=";
    private static final String ISIS = " is ";
    private static final String LEFT = "(";
    private static final String RIGHT = ")";
    /**
     * Prefix added to bare property names. An empty value means no prefix is added.
     */
    private String resourceType;
    /**
     * Accumulates all clauses in call order. Nothing here resets it, so an instance is built up
     * once and then read with toString.
     */
    private StringBuilder filterBuilder = new StringBuilder();

    /**
     * 默认构造方法
     */
    public TinyfFilterBuilder() {
        this.resourceType = "";
    }

    /**
     * 根据资源类型初始化
     *
     * @param resourceType 资源类型
     */
    public TinyfFilterBuilder(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * in过滤
     *
     * @param propertyName 属性名称
     * @param values       属性值集合
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder in(String propertyName, Collection<?> values) {
        // Joins one equality per value with ||. E.g. resource type Port with values [1, 2] gives
        // (Port.id=="1"||Port.id=="2"). An empty collection gives (), and a null collection throws
        // when iterated.
        StringJoiner joiner = new StringJoiner(OR, LEFT, RIGHT);
        for (Object value : values) {
            joiner.add(this.toTypePropertyName(propertyName) + EQUAL + this.toStrValue(value));
        }
        filterBuilder.append(joiner.toString());
        return this;
    }

    /**
     * like过滤
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder like(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(this.toTypePropertyName(propertyName))
                .append(LIKE)
                .append(this.toLikeStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * equal过滤
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder equal(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(this.toTypePropertyName(propertyName))
                .append(EQUAL)
                .append(this.toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * not equal过滤
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder notEqual(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(this.toTypePropertyName(propertyName))
                .append(NOT_EQUAL)
                .append(this.toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * greater or equal过滤
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder ge(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(this.toTypePropertyName(propertyName))
                .append(GE)
                .append(this.toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * and过滤
     *
     * @param expressions 表达式集合
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder and(Collection<String> expressions) {
        // Expressions are inserted verbatim and wrapped once more, so [X, Y] becomes (X&&Y). An
        // empty collection gives ().
        StringJoiner joiner = new StringJoiner(AND, LEFT, RIGHT);
        for (String expression : expressions) {
            joiner.add(expression);
        }
        filterBuilder.append(joiner.toString());
        return this;
    }

    /**
     * or过滤
     *
     * @param expressions 表达式集合
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder or(Collection<String> expressions) {
        // Works like and() but joins with ||, so [X, Y] becomes (X||Y).
        StringJoiner joiner = new StringJoiner(OR, LEFT, RIGHT);
        for (String expression : expressions) {
            joiner.add(expression);
        }
        filterBuilder.append(joiner.toString());
        return this;
    }

    private String toStrValue(Object value) {
        // A null value returns null, which StringBuilder.append writes as the text null, e.g.
        // (name==null). Otherwise the value's toString is wrapped in double quotes, and inner
        // quotes are not escaped.
        return Objects.isNull(value) ? null : "\"" + value + "\"";

    }

    private String toLikeStrValue(Object value) {
        return value == null ? null : "\"%" + value + "%\"";
    }

    private String toTypePropertyName(String propertyName) {
        // A null or empty name yields an empty string, so the clause holds only the operator and
        // the value.
        if (StringUtils.isEmpty(propertyName)) {
            return "";
        }
        //如果属性名称中已经带了点号，那么原样返回
        if (propertyName.contains(".")) {
            return propertyName;
        }

        // E.g. resource type Port and name id give Port.id. With the default constructor the name
        // stays id.
        return StringUtils.isEmpty(this.resourceType) ? propertyName : this.resourceType + "."
                + propertyName;
    }

    /**
     * is过滤
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return TinyfFilterBuilder
     */
    public TinyfFilterBuilder is(String propertyName, Object value) {
        // Uses the spaced is operator with a quoted value, e.g. (Port.state is "x").
        filterBuilder.append(LEFT);
        filterBuilder.append(this.toTypePropertyName(propertyName))
                .append(ISIS)
                .append(this.toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    @Override
    public String toString() {
        return filterBuilder.toString();
    }
}
