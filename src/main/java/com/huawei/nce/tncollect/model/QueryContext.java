/*
 * Filter part of an alarm query, holding a list of QFilterElement filters, a volatile flag and an
 * expression string.
 */
package com.huawei.nce.tncollect.model;

import com.huawei.nce.model.http.QFilterElement;

import java.util.ArrayList;
import java.util.List;

public class QueryContext {

    /**
     * 过滤器列表
     */
    private List<QFilterElement> filters = new ArrayList<>();

    /**
     * 超时收集
     */
    private boolean isVolatile;

    /**
     * 表达式
     */
    private String expression;

    public List<QFilterElement> getFilters() {
        return filters;
    }

    public boolean isVolatile() {
        return isVolatile;
    }

    public String getExpression() {
        return expression;
    }

    public void setFilters(List<QFilterElement> filters) {
        this.filters = filters;
    }

    /**
     * The isVolatile/setVolatile pair follows the bean naming for a boolean property called
     * "volatile".
     */
    public void setVolatile(boolean aVolatile) {
        isVolatile = aVolatile;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
