/*
 * Query description holding a list of filter elements, a volatile flag and an expression string.
 * The constructor starts filters as an empty mutable list, so getFilters() returns non-null unless
 * setFilters is given null. The list it returns is the live one, so adding to it changes this
 * query.
 */
package com.huawei.nce.model.http;

import java.util.ArrayList;
import java.util.List;

public class QueryContext {

    private List<QFilterElement> filters;

    private boolean isVolatile;

    private String expression;

    public QueryContext() {
        this.filters = new ArrayList<>();
    }

    public List<QFilterElement> getFilters() {
        return filters;
    }

    public boolean isVolatile() {
        return isVolatile;
    }

    public String getExpression() {
        return expression;
    }

    public void setFilters(final List<QFilterElement> filters) {
        this.filters = filters;
    }

    public void setVolatile(final boolean isVolatile) {
        this.isVolatile = isVolatile;
    }

    public void setExpression(final String expression) {
        this.expression = expression;
    }
}
