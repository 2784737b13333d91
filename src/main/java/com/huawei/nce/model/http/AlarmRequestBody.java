/*
 * Request bean for an alarm query: a query context, a page size, a paging iterator string and the
 * list of fields to return. A new instance asks for pages of 500 rows, while query, iterator and
 * fields start null.
 */
package com.huawei.nce.model.http;

import java.util.List;

public class AlarmRequestBody {
    private static final int DEFAULT_PAGE_SIZE = 500;

    /**
     * 精准查询
     */
    private QueryContext query;

    /**
     * 查询分页大小
     */
    private int size;

    /**
     * 查询结果分页标识
     */
    private String iterator;

    /**
     * 返回字段
     */
    private List<String> fields;

    public AlarmRequestBody() {
        // This default applies until setSize overrides it, and setSize does no range check on the
        // new value.
        this.size = DEFAULT_PAGE_SIZE;
    }

    public QueryContext getQuery() {
        return query;
    }

    public int getSize() {
        return size;
    }

    public String getIterator() {
        return iterator;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setQuery(final QueryContext query) {
        this.query = query;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    public void setIterator(final String iterator) {
        this.iterator = iterator;
    }

    public void setFields(final List<String> fields) {
        this.fields = fields;
    }
}
