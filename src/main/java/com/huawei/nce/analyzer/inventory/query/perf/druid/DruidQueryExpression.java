/*
 * A single filter expression sent to Druid, made of an id, a column name, an operator string and a
 * value text. One constructor renders a collection as a parenthesized list of quoted values; the
 * other takes the value text as it is.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.analyzer.inventory.query.EnumExpressionOperator;

import java.util.Collection;

@JsonIgnoreProperties
public class DruidQueryExpression {
    private final String id;
    private final String name;
    private final EnumExpressionOperator operator;
    private String value;

    public DruidQueryExpression(String id, String name, EnumExpressionOperator operator, Collection<String> values) {
        this.id = id;
        this.name = name;
        this.operator = operator;

        initValues(values);
    }

    // 拼成 ('v1','v2',...) 形式
    private void initValues(Collection<String> values) {
        // For example, values a and b give ('a','b'), and an empty collection gives ().
        StringBuilder builder = new StringBuilder("(");

        boolean first = true;

        for (String tmpValue : values) {
            if (!first) {
                builder.append(',');
            }
            first = false;
            builder.append('\'').append(tmpValue).append('\'');
        }

        builder.append(')');

        this.value = builder.toString();
    }

    /**
     * Serialized as the operator's string form, or as null when no operator was given.
     */
    public String getOperator() {
        return null == operator ? null : operator.getOperStr();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores the value text verbatim, without the quotes and parentheses that initValues adds.
     */
    public DruidQueryExpression(String id, String name, EnumExpressionOperator operator, String value) {
        this.id = id;
        this.name = name;
        this.operator = operator;
        this.value = value;
    }
}
