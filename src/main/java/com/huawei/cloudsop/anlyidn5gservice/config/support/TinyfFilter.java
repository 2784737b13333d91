package com.huawei.cloudsop.anlyidn5gservice.config.support;

import java.util.Collection;
import java.util.StringJoiner;

/**
 * Filter for tinyf query
 */
public class TinyfFilter {
    /**
     * 等于
     */
    private static final String EQUAL = "==";
    /**
     * 不等于
     */
    private static final String NOT_EQUAL = "!=";

    /**
     * 或
     */
    private static final String OR = "||";
    /**
     * 且
     */
    private static final String AND = "&&";
    /**
     * like
     */
    private static final String LIKE = " like ";
    /**
     * >=
     */
    private static final String GE = ">=";

    /**
     * 右括号
     */
    private static final String RIGHT = ")";
    /**
     * 左括号
     */
    private static final String LEFT = "(";

    /**
     * resource type
     */
    private String resourceType;

    /**
     * Every method appends to this builder with no separator between calls, so chaining two calls
     * joins their texts directly. Build parts separately and combine them with and/or.
     */
    private StringBuilder filterBuilder;

    /**
     * Constructor
     */
    public TinyfFilter() {
        this.filterBuilder = new StringBuilder();
        // With an empty resource type, property names begin with a dot, for example ".name".
        this.resourceType = "";
    }

    /**
     * Constructor
     *
     * @param resourceType resource type in Tinyf
     */
    public TinyfFilter(String resourceType) {
        this.filterBuilder = new StringBuilder();
        this.resourceType = resourceType;
    }

    /**
     * IN 值转为filter
     *
     * @param propertyName 属性名称
     * @param values       属性值
     * @return Filter
     */
    public TinyfFilter in(String propertyName, Collection<?> values) {
        // Example: in("id", [1, 2]) with type "Dev" gives Dev.id=="1"||Dev.id=="2". Unlike the
        // other methods, it adds no parentheses. An empty collection appends nothing.
        StringJoiner result = new StringJoiner(OR);

        for (Object value : values) {
            result.add(toTypePropertyName(propertyName) + EQUAL + toStrValue(value));
        }
        filterBuilder.append(result.toString());
        return this;
    }

    /**
     * Like 值转为filter
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return Filter
     */
    public TinyfFilter like(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        // " like " carries its own spaces. Example: like("name", "ab") gives (Dev.name like
        // "%ab%").
        filterBuilder.append(toTypePropertyName(propertyName)).append(LIKE).append(toLikeStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * 等与值转为filter
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return Filter
     */
    public TinyfFilter equal(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(toTypePropertyName(propertyName)).append(EQUAL).append(toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * 不等于
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return Filter
     */
    public TinyfFilter notEqual(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(toTypePropertyName(propertyName)).append(NOT_EQUAL).append(toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * 大于等于
     *
     * @param propertyName 属性名称
     * @param value        属性值
     * @return Filter
     */
    public TinyfFilter ge(String propertyName, Object value) {
        filterBuilder.append(LEFT);
        filterBuilder.append(toTypePropertyName(propertyName)).append(GE).append(toStrValue(value));
        filterBuilder.append(RIGHT);
        return this;
    }

    /**
     * 多个表达式 AND 连接
     *
     * @param expressions 表达式列表
     * @return Filter
     */
    public TinyfFilter and(Collection<String> expressions) {
        // Example: and(["a", "b"]) gives (a&&b). An empty collection gives "()".
        StringJoiner result = new StringJoiner(AND, LEFT, RIGHT);

        for (String expression : expressions) {
            result.add(expression);
        }
        filterBuilder.append(result.toString());
        return this;
    }

    /**
     * 多个表达式 OR 连接
     *
     * @param expressions 表达式列表
     * @return Filter
     */
    public TinyfFilter or(Collection<String> expressions) {
        // Example: or(["a", "b"]) gives (a||b). An empty collection gives "()".
        StringJoiner result = new StringJoiner(OR, LEFT, RIGHT);

        for (String expression : expressions) {
            result.add(expression);
        }
        filterBuilder.append(result.toString());
        return this;
    }

    private String toStrValue(Object value) {
        // Values are wrapped in double quotes. A null value returns null, which is then appended
        // as the bare text null.
        return null == value ? null : "\"" + value + "\"";
    }

    private String toLikeStrValue(Object value) {
        // Adds % on both sides for a contains-style match. Example: 5 becomes "%5%".
        return null == value ? null : "\"%" + value + "%\"";
    }

    private String toTypePropertyName(String propertyName) {
        return resourceType + "." + propertyName;
    }

    @Override
    public String toString() {
        return filterBuilder.toString();
    }
}
