/*
 * Mutable request body for an alarm query, holding a QueryContext filter, a result count and an
 * iterator string, each read and written through a plain getter and setter.
 */
package com.huawei.nce.tncollect.model;

public class AlarmRequestBody {
    /**
     * Page size used until setSize is called; setSize accepts any int without a range check.
     */
    private static final int DEFAULT_PAGE_SIZE = 500;

    /**
     * 过滤器
     */
    private QueryContext query;

    /**
     * 返回结果数量
     */
    private int size = DEFAULT_PAGE_SIZE;

    /**
     * 滚动频标
     */
    private String iterator;

    public QueryContext getQuery() {
        return query;
    }

    public int getSize() {
        return size;
    }

    public String getIterator() {
        return iterator;
    }

    public void setQuery(QueryContext query) {
        this.query = query;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIterator(String iterator) {
        this.iterator = iterator;
    }
}
