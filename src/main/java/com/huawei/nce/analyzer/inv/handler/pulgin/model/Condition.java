/*
 * Holds a resource's preprocessor expression, the Filter compiled from it and an IMethod slot.
 * Calling setPreprocessor replaces any filter set earlier, so a call to setFilter only lasts if it
 * comes after the preprocessor is set.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.model;

import com.huawei.nce.analyzer.inv.handler.pulgin.processor.property.IMethod;

public class Condition {
    /**
     * preprocessor表示某些资源从RSS传递过来的数值，需要经过预处理才能使用，
     * 例如：getByFlag(data,'administeredstate')=true
     */
    private String preprocessor;

    /**
     * An object of IMethod, which do the method of preprocessor.
     */
    private IMethod method;

    /**
     * 过滤器
     */
    private Filter filter;

    /* setter */
    public void setPreprocessor(String preprocessor) {
        this.preprocessor = preprocessor;
        // The filter is rebuilt on every call so getFilter always evaluates the current
        // expression. An empty expression compiles to a filter that matches everything. Until this
        // runs, the filter field stays null.
        this.filter = new Filter(preprocessor);
    }

    /* getter */
    public String getPreprocessor() {
        return preprocessor;
    }

    public IMethod getMethod() {
        return method;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setMethod(IMethod method) {
        this.method = method;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
